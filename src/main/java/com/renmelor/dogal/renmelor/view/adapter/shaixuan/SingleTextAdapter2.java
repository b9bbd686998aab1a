package com.renmelor.dogal.renmelor.view.adapter.shaixuan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.other.SingleTextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice option grid. A tapped cell becomes the only highlighted one and its position is
 * passed to onItemClick (positions follow the order given to replaceAll). mPosition -1 means no
 * cell is chosen.
 */
public class SingleTextAdapter2 extends RecyclerView.Adapter<SingleTextAdapter2.ViewHolder> {
    private Context mContext;
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<SingleTextBean> mList = new ArrayList<>();
    private int mPosition = -1;

    public SingleTextAdapter2(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Copies the items into this adapter's own list, replacing the previous ones, and refreshes.
     * A choice made among the old items is dropped, which is reported through onNothingSelected.
     */
    public void replaceAll(List<SingleTextBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        boolean hadSelection = mPosition != -1;
        mPosition = -1;
        notifyDataSetChanged();
        if (hadSelection && mOnItemClickListener != null) {
            mOnItemClickListener.onNothingSelected();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_single_text2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (mPosition == position) {
            viewHolder.mItemSingleText2Tv.setBackground(mContext.getResources().getDrawable(R.drawable.round_shape_m));
            viewHolder.mItemSingleText2Tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.mItemSingleText2Tv.setBackground(mContext.getResources().getDrawable(R.drawable.round_shape_g));
            viewHolder.mItemSingleText2Tv.setTextColor(mContext.getResources().getColor(R.color.text_color_0));
        }

        viewHolder.mItemSingleText2Tv.setText(mList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mItemSingleText2Tv;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            mItemSingleText2Tv = view.findViewById(R.id.item_single_text2_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION (-1) while a change is pending layout.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mPosition = position;
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * onItemClick gets each choice; onNothingSelected is called when replaceAll drops a choice.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
        void onNothingSelected();
    }
}
