/*
 * Shows filtered car offers as RecyclerView rows. Each row has an image, a model name, a price
 * chosen by user type, a labelled reference price, an address and a distance. The caller sets the
 * rows and user type together through setmList. Binding a row installs a tap handler that opens
 * CarDetailActivity with the car, business and model ids.
 */
package com.renmelor.dogal.renmelor.view.adapter.shaixuan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment1.ShaiXuanSearchContentBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarDetailActivity;

import java.util.List;

public class ShaiXuanCarXiAdapter extends RecyclerView.Adapter<ShaiXuanCarXiAdapter.ViewHolder>{
    private Context mContext;
    private List<ShaiXuanSearchContentBean.DataBeanXX.DataBean> mList;
    /**
     * Only "1" picks the delivery price in onBindViewHolder; anything else, including null, picks
     * the customer price.
     */
    private String userType;
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public ShaiXuanCarXiAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }

    /**
     * Stores both values without copying or notifying. The caller must refresh the adapter for new
     * rows or a new user type to show.
     */
    public void setmList(List<ShaiXuanSearchContentBean.DataBeanXX.DataBean> mList, String userType) {
        this.mList = mList;
        this.userType = userType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shaixuan_car_list,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Declared final so the anonymous click listener can read this row's ids.
        final ShaiXuanSearchContentBean.DataBeanXX.DataBean dataBean = mList.get(i);
        Glide.with(mContext).load(dataBean.getPic_car_arr()).into(viewHolder.mItemShaixuanCarImg);
        viewHolder.mItemShaixuanCarTitle.setText(dataBean.getP_chexingmingcheng());

        // For example, userType "1" shows getPrice_delivery(), while "" or null falls through to
        // getPrice_customer().
        if (!TextUtils.isEmpty(userType) && userType.equals("1")){
            viewHolder.mItemShaixuanCarXianchePrice.setText(dataBean.getPrice_delivery());
        }else {
            viewHolder.mItemShaixuanCarXianchePrice.setText(dataBean.getPrice_customer());
        }
        viewHolder.mItemShaixuanCarZhidaoPrice.setText("指导价："+dataBean.getP_changshangzhidaojia_yuan());
        // The view held in the merchant field receives the row's address text.
        viewHolder.mItemShaixuanCarMerchant.setText(dataBean.getAddress());
        // Concatenation adds the unit directly, so 12 shows as "12km".
        viewHolder.mItemShaixuanCarJuli.setText(dataBean.getDis()+"km");
        // Replaces the listener set in the ViewHolder constructor, because a View keeps one click
        // listener. Bound rows therefore never reach mOnItemClickListener.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                intent.putExtra("carID",dataBean.getCar_id());
                // Sends the business and model ids along with the car id, unlike the merchant list
                // adapter, which sends only "carID".
                intent.putExtra("sid",dataBean.getBusiness_id());
                intent.putExtra("cheXingID",dataBean.getP_chexing_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setmList supplies a non-null list.
        return mList == null ? 0:mList.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mItemShaixuanCarImg;
        TextView mItemShaixuanCarTitle,mItemShaixuanCarXianchePrice,mItemShaixuanCarZhidaoPrice,mItemShaixuanCarMerchant,mItemShaixuanCarJuli;
        View view;
        public ViewHolder(final View itemView) {
            super(itemView);
            view = itemView;
            mItemShaixuanCarImg = view.findViewById(R.id.item_shaixuan_car_img);
            mItemShaixuanCarTitle = view.findViewById(R.id.item_shaixuan_car_title);
            mItemShaixuanCarXianchePrice = view.findViewById(R.id.item_shaixuan_car_xianche_price);
            mItemShaixuanCarZhidaoPrice = view.findViewById(R.id.item_shaixuan_car_zhidao_price);
            mItemShaixuanCarMerchant = view.findViewById(R.id.item_shaixuan_car_merchant);
            mItemShaixuanCarJuli = view.findViewById(R.id.item_shaixuan_car_juli);
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null){
                        // getAdapterPosition can be -1 when the row is pending removal.
                        mOnItemClickListener.onItemClick(v,getAdapterPosition());
                    }
                }
            });
        }
    }

}
