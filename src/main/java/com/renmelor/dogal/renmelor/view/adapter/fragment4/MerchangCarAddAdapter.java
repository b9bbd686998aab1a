/*
 * Binds a merchant's car listings to rows of the item_merchant_car_list layout, showing the first
 * photo, name, retail price, a remark or guide price, and an on-sale status. The caller supplies
 * the list through setmList, and RecyclerView drives getItemCount, onCreateViewHolder and
 * onBindViewHolder. A row tap opens KuCunGuanLiDetailActivity with the listing's id, and
 * removeData deletes one listing from the shared list and redraws.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment4;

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
import com.renmelor.dogal.renmelor.bean.fragment4.MerchangCarListBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.KuCunGuanLiDetailActivity;

import java.util.List;

public class MerchangCarAddAdapter extends RecyclerView.Adapter<MerchangCarAddAdapter.ViewHolder> {
    /**
     * The caller's own list is kept, not a copy; it is null until setmList, which getItemCount
     * treats as empty.
     */
    private List<MerchangCarListBean.DataBean> mList;
    private Context mContext;


    public MerchangCarAddAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * The row listener that calls this is replaced in onBindViewHolder, so a tap on a bound row
     * opens the detail screen instead.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }

    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //RecyclerView的Item点击事件的接口回调
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Needs a non-null list and an in-range position. The full refresh after the removal rebinds
     * the rows that shifted up, so their tap handlers point at the right listing ids.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    /**
     * Nothing is notified here, so the caller must refresh the adapter afterwards.
     */
    public void setmList(List<MerchangCarListBean.DataBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_merchant_car_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final MerchangCarListBean.DataBean dataBean = mList.get(position);
        // Only the first photo is shown; the photo list must be non-null and non-empty, or this
        // bind throws.
        Glide.with(mContext).load(dataBean.getPic_car_array().get(0)).into(holder.mItemMerchantCarListImg);
        holder.mItemMerchantCarListTitle.setText(dataBean.getCar_name());
        // Retail price 25.8 displays as "零售价：25.8万元".
        holder.mItemMerchantCarListPrice.setText("零售价：" + dataBean.getPrice_customer() + "万元");
        // A non-empty introduction is shown as the remark; when it is null or empty, the guide
        // price in 元 is shown in its place.
        if (!TextUtils.isEmpty(dataBean.getIntroduce())) {
            holder.mItemMerchantCarListJianjie.setText("备注：" + dataBean.getIntroduce());
        } else {
            holder.mItemMerchantCarListJianjie.setText("指导价：" + dataBean.getP_changshangzhidaojia_yuan() + "元");
        }
        // Only state1 "1" shows the off-sale label; every other value shows on sale. A null state1
        // throws here.
        if (dataBean.getState1().equals("1")) {
            holder.mItemMerchantCarListStatus.setText("已下架");
        } else {
            holder.mItemMerchantCarListStatus.setText("在售");
        }

        // This replaces the ViewHolder's row listener and captures this bind's listing, whose id
        // is sent under the "carID" extra.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, KuCunGuanLiDetailActivity.class);
                intent.putExtra("carID", dataBean.getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind runs before setmList.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        ImageView mItemMerchantCarListImg;
        TextView mItemMerchantCarListTitle;
        TextView mItemMerchantCarListPrice;
        TextView mItemMerchantCarListStatus;
        TextView mItemMerchantCarListJianjie;

        View view;

        public ViewHolder(View v) {
            super(v);

            view = v;
            mItemMerchantCarListImg = view.findViewById(R.id.item_merchant_car_list_img);
            mItemMerchantCarListTitle = view.findViewById(R.id.item_merchant_car_list_title);
            mItemMerchantCarListPrice = view.findViewById(R.id.item_merchant_car_list_price);
            mItemMerchantCarListStatus = view.findViewById(R.id.item_merchant_car_list_status);
            mItemMerchantCarListJianjie = view.findViewById(R.id.item_merchant_car_list_jianjie);

            // Installed once per holder and reads the callback field at click time, until
            // onBindViewHolder replaces it.
            v.setOnClickListener(new View.OnClickListener() {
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
