/*
 * Shows car-series search results as RecyclerView rows with an image, a series name and a labelled
 * reference price. The caller provides rows through setmList and receives taps through
 * setOnItemClickListener. Each ViewHolder forwards taps with the current adapter position.
 */
package com.renmelor.dogal.renmelor.view.adapter.shaixuan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment1.ShaiXuanSearchContentBean2;

import java.util.ArrayList;
import java.util.List;

public class ShaiXuanCarListAdapter extends RecyclerView.Adapter<ShaiXuanCarListAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Starts as an empty list so the adapter can be attached before any data arrives.
     */
    private List<ShaiXuanSearchContentBean2.DataBeanX.DataBean> mList = new ArrayList<>();
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public ShaiXuanCarListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public void setmList(List<ShaiXuanSearchContentBean2.DataBeanX.DataBean> mList) {
        // Can replace the empty default with null; getItemCount still treats that as zero rows. No
        // notify call is made here.
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_model2,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ShaiXuanSearchContentBean2.DataBeanX.DataBean dataBean = mList.get(i);
        Glide.with(mContext).load(dataBean.getP_chexizhanshitu()).into(viewHolder.mItemCarBrandSel1Img);
        viewHolder.mItemCarBrandSel1Name.setText(dataBean.getP_chexi());
        // The fixed label is prepended to the value, and a null value appears as the text "null".
        viewHolder.mItemCarBrandSel1Price.setText("指导价："+dataBean.getPrice_refer());
    }

    @Override
    public int getItemCount() {
        // Keeps the null guard because setmList can store null over the initial empty list.
        return mList == null ? 0:mList.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mItemCarBrandSel1Img;
        TextView mItemCarBrandSel1Name,mItemCarBrandSel1Price;
        View view;
        public ViewHolder(final View itemView) {
            super(itemView);
            view = itemView;
            mItemCarBrandSel1Img = view.findViewById(R.id.item_car_brand_sel1_img);
            mItemCarBrandSel1Name = view.findViewById(R.id.item_car_brand_sel1_name);
            mItemCarBrandSel1Price = view.findViewById(R.id.item_car_brand_sel1_price);
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null){
                        // The position can be -1 if the row was removed before the tap was
                        // handled.
                        mOnItemClickListener.onItemClick(v,getAdapterPosition());
                    }
                }
            });
        }
    }

}
