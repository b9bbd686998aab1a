/*
 * Shows open price-inquiry entries in a RecyclerView from a list given through setmList, inflating
 * item_xun_price for each row. onBindViewHolder fills the brand logo, car name and creation time
 * from one FindPricesBean and makes the row's inner layout visible. The ViewHolder wires its tap
 * listeners once per holder. The list and both listeners start null and are set from outside.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment4.XunPriceList1Bean;

import java.util.List;

/**
 * Lists price-inquiry entries. A row tap goes to mOnItemClickListener and a tap on the cancel view
 * goes to mOnCancelClickListener, both with the adapter position.
 */
public class XunPriceListAdapter1 extends RecyclerView.Adapter<XunPriceListAdapter1.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, so removeData edits the caller's list. It may be null, and getItemCount
     * reports that as no rows.
     */
    private List<XunPriceList1Bean.DataBean.FindPricesBean> mList;
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public OnCancelClickListener mOnCancelClickListener = null;

    //自定义的Item点击监听事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnCancelClickListener {
        void onItemClick(View view, int position);
    }

    //构造函数
    public XunPriceListAdapter1(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.mOnCancelClickListener = listener;
    }

    /**
     * Needs a non-null list and a position in 0..size-1. The full notifyDataSetChanged after
     * notifyItemRemoved rebinds every row, so positions after the removed one are refreshed.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView, so call notifyDataSetChanged afterwards for the new rows
     * to be drawn.
     */
    public void setmList(List<XunPriceList1Bean.DataBean.FindPricesBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xun_price, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        XunPriceList1Bean.DataBean.FindPricesBean dataBean = mList.get(i);
        // Glide loads the logo asynchronously into the reused ImageView and replaces any image
        // left from a previous binding.
        Glide.with(mContext).load(dataBean.getP_pinpai_logo()).into(viewHolder.mItemXunPriceImg);//品牌图片
        viewHolder.mItemXunPriceTitle.setText(dataBean.getCar_name());//标题
        viewHolder.mItemXunPriceTime.setText(dataBean.getCreat_time());//时间
        // Set visible on each bind because holders are reused between rows.
        viewHolder.mItemXunPriceLl.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 自定义ViewHolder类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView mItemXunPriceImg;
        TextView mItemXunPriceTitle;
        TextView mItemXunPriceStatus;
        TextView mItemXunPriceTime;
        TextView mItemXunPriceCancel;
        LinearLayout mItemXunPriceLl;


        /**
         * Views are found once here. The listeners below read getAdapterPosition at tap time, so a
         * reused holder reports its current row, or NO_POSITION during a pending removal.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemXunPriceImg = view.findViewById(R.id.item_xun_price_img);
            mItemXunPriceTitle = view.findViewById(R.id.item_xun_price_title);
            mItemXunPriceStatus = view.findViewById(R.id.item_xun_price_status);
            mItemXunPriceTime = view.findViewById(R.id.item_xun_price_time);
            mItemXunPriceCancel = view.findViewById(R.id.item_xun_price_cancel);
            mItemXunPriceLl = view.findViewById(R.id.item_xun_price_ll);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

            mItemXunPriceCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCancelClickListener != null) {
                        mOnCancelClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
