/*
 * Shows finished price-inquiry entries in a RecyclerView. It uses the same item_xun_price layout
 * as the open-inquiry list but is built from FindPricesOverBean rows. onBindViewHolder fills the
 * logo, car name and time and writes a fixed completed status. Only a row-tap listener is wired,
 * and no cancel view is looked up.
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
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment4.XunPriceList1Bean;

import java.util.List;

public class XunPriceListAdapter2 extends RecyclerView.Adapter<XunPriceListAdapter2.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference and may be null, which counts as no rows. It is set through setmList and
     * edited in place by removeData.
     */
    private List<XunPriceList1Bean.DataBean.FindPricesOverBean> mList;
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //自定义的Item点击监听事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    //构造函数
    public XunPriceListAdapter2(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(XunPriceListAdapter2.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Throws if the list is null or position is outside 0..size-1. The extra notifyDataSetChanged
     * rebinds all rows after the removal is queued.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Only stores the list, so the caller must notify the adapter for the change to appear.
     */
    public void setmList(List<XunPriceList1Bean.DataBean.FindPricesOverBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xun_price, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        XunPriceList1Bean.DataBean.FindPricesOverBean dataBean = mList.get(i);
        Glide.with(mContext).load(dataBean.getP_pinpai_logo()).into(viewHolder.mItemXunPriceImg);//品牌图片
        viewHolder.mItemXunPriceTitle.setText(dataBean.getCar_name());//标题
        viewHolder.mItemXunPriceTime.setText(dataBean.getCreat_time());//时间
        // Every row gets the same status text, set on each bind so that recycled holders show it.
        viewHolder.mItemXunPriceStatus.setText("已完成");//状态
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


        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemXunPriceImg = view.findViewById(R.id.item_xun_price_img);
            mItemXunPriceTitle = view.findViewById(R.id.item_xun_price_title);
            mItemXunPriceStatus = view.findViewById(R.id.item_xun_price_status);
            mItemXunPriceTime = view.findViewById(R.id.item_xun_price_time);
            // The position is looked up when the row is tapped, not when it is bound, so moves and
            // removals are reflected. The callback is skipped while no listener is set.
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
