/*
 * Shows the customer list, where each row gets a circular avatar loaded with Glide, the customer's
 * name and an update time. Tapping a row opens a private RongIM chat that uses the customer's id
 * as the target and the name as the chat title. The list comes in through setmList and is kept by
 * reference, not copied.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment4.KeHuGuanLiBean;

import io.rong.imkit.RongIM;

import java.util.List;

public class KeHuGuanLi1Adapter extends RecyclerView.Adapter<KeHuGuanLi1Adapter.ViewHolder> {

    /**
     * Null until setmList is called, and getItemCount then reports zero rows.
     */
    private List<KeHuGuanLiBean.DataBean> mList;

    private Context mContext;

    public KeHuGuanLi1Adapter(Context context) {
        this.mContext = context;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * No notify call is made here, so the caller refreshes the RecyclerView after setting the
     * list.
     */
    public void setmList(List<KeHuGuanLiBean.DataBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kehu_guanli, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final KeHuGuanLiBean.DataBean dataBean = mList.get(i);

        // circleCrop crops the loaded picture to a circle. Loading into a recycled ImageView
        // through Glide replaces any earlier request for that view.
        RequestOptions options = new RequestOptions().circleCrop();

        Glide
                .with(mContext)
                .load(dataBean.getPic_portrait())
                .apply(options)
                .into(viewHolder.mItemKehuGuanliImg);
        viewHolder.mItemKehuGuanliName.setText(dataBean.getUsername());
        viewHolder.mItemKehuGuanliTime.setText(dataBean.getUpdate_time());

        // view is itemView, so this replaces the listener set in the ViewHolder constructor, and a
        // row tap starts the chat rather than calling mOnItemClickListener.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat starts only when RongIM.getInstance() returns an instance; otherwise
                // the tap does nothing.
                if (RongIM.getInstance() != null)
                    RongIM.getInstance().startPrivateChat(mContext, dataBean.getId(), dataBean.getUsername());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView mItemKehuGuanliImg;//头像
        TextView mItemKehuGuanliName;//姓名
        TextView mItemKehuGuanliTime;//时间
        TextView mItemCarModelOther;//车型

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemKehuGuanliImg = view.findViewById(R.id.item_kehu_guanli_img);
            mItemKehuGuanliName = view.findViewById(R.id.item_kehu_guanli_name);
            mItemKehuGuanliTime = view.findViewById(R.id.item_kehu_guanli_time);
            mItemCarModelOther = view.findViewById(R.id.item_car_model_other);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

        }
    }

}
