/*
 * Binds MyLiveList items to SuperButton chips, any number of which can be selected at once. The
 * selection lives in each bean's select flag. multipleChoose flips that flag on the caller's own
 * object and refreshes all rows. onBindViewHolder reads the flag back to pick a filled or outlined
 * style. Clicks report the adapter position to the listener, which can pass it on to
 * multipleChoose.
 */
package com.renmelor.dogal.renmelor.view.adapter.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allen.library.SuperButton;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment4.MyLiveList;

import java.util.ArrayList;
import java.util.List;

public class SuperTextViewAdapterMore extends RecyclerView.Adapter<SuperTextViewAdapterMore.ViewHolder> {
    private List<MyLiveList> mList = new ArrayList<>();
    private Context mContext;
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public SuperTextViewAdapterMore(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Keeps the caller's list reference and refreshes. Later changes to that list appear only
     * after another notify.
     */
    public void setmList(List<MyLiveList> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index, such as one received in onItemClick. Calling this twice for
     * the same position restores the original state.
     */
    public void multipleChoose(int position) {
        MyLiveList listItemBean = mList.get(position);
        if (listItemBean.isSelect()) {
            listItemBean.setSelect(false);
        } else {
            listItemBean.setSelect(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tv_super9, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Selected beans get round_shape_m with text_color_f, and the rest get biankuang_btn_g
        // with text_color_0. Both branches set both properties, so a recycled button never keeps
        // the previous row's style.
        if (mList.get(position).isSelect()) {
            viewHolder.mTvSuper9.setBackground(mContext.getResources().getDrawable(R.drawable.round_shape_m));
            viewHolder.mTvSuper9.setTextColor(mContext.getResources().getColor(R.color.text_color_f));
        } else {
            viewHolder.mTvSuper9.setBackground(mContext.getResources().getDrawable(R.drawable.biankuang_btn_g));
            viewHolder.mTvSuper9.setTextColor(mContext.getResources().getColor(R.color.text_color_0));
        }

        viewHolder.mTvSuper9.setText(mList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        SuperButton mTvSuper9;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            mTvSuper9 = view.findViewById(R.id.tv_super9);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // getAdapterPosition may be RecyclerView.NO_POSITION (-1), and passing
                        // that to multipleChoose would make List.get throw.
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int pos);
    }
}
