/*
 * Shows car models, one row each. A row carries the brand logo, model name, guide price and number
 * of related shops, plus a nested vertical list of in-stock cars drawn by Fragment2CarAdapter2.
 * setmList supplies the models together with a user type, which is handed down to each nested
 * adapter so it can choose which price to show. Each bind creates a fresh nested adapter and fills
 * it with a copy of that model's store entries. Tapping the row opens CarMerchantListActivity for
 * the model.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment2.Fragment2Car;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarMerchantListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型展示适配器
 */
public class Fragment2CarAdapter extends RecyclerView.Adapter<Fragment2CarAdapter.ViewHolder> {

    /**
     * Null until setmList is called, and getItemCount then reports 0.
     */
    private List<Fragment2Car.DataBeanX> mList;
    private Context mContext;
    /**
     * Not used by this adapter itself. It is only forwarded to each nested adapter on bind.
     */
    private String userType;

    public Fragment2CarAdapter(Context context) {
        mContext = context;
    }

    ////item事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public void setmList(List<Fragment2Car.DataBeanX> mList, String userType) {
        this.mList = mList;
        this.userType = userType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment2_fujin_car, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Holds only the nested adapter made by the most recent bind. Every bind overwrites it, so it
     * cannot be used to reach a particular row.
     */
    private Fragment2CarAdapter2 mAdapterTag;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final Fragment2Car.DataBeanX dataBean = mList.get(i);
        Glide.with(mContext).load(dataBean.getP_pinpai_logo()).into(viewHolder.mItemFragment2FujinCarImg);
        viewHolder.mItemFragment2FujinCarName.setText(dataBean.getP_chexingmingcheng());
        // The value is shown as the getter returns it. For example, "15.98" becomes "指导价：15.98".
        viewHolder.mItemFragment2FujinCarPrice.setText("指导价：" + dataBean.getP_changshangzhidaojia_yuan());
        // For example, a count of 3 yields "相关店铺3家".
        viewHolder.mItemFragment2FujinCarShop.setText("相关店铺" + dataBean.getCount() + "家");

        // With nested scrolling off, the inner list does not scroll on its own and drags move the
        // outer list instead. Fixed size tells RecyclerView that changes to the inner content do
        // not resize the inner view itself.
        viewHolder.mItemFragment2FujinCarRv.setHasFixedSize(true);
        viewHolder.mItemFragment2FujinCarRv.setNestedScrollingEnabled(false);
        viewHolder.mItemFragment2FujinCarRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A new adapter is created on every bind, including when a recycled holder is rebound.
        // This way no store rows from a previous model carry over.
        viewHolder.mItemFragment2FujinCarRv.setAdapter(mAdapterTag = new Fragment2CarAdapter2(mContext));

        ArrayList<Fragment2Car.DataBeanX.DataBean> storeList = new ArrayList<>();
        // Copies the model's store entries into a new list. getData() must be non-null, or the
        // loop throws.
        for (int j = 0; j < mList.get(i).getData().size(); j++) {
            storeList.add(mList.get(i).getData().get(j));
        }

        // A view keeps only one click listener, so this replaces the one set in the ViewHolder
        // constructor. After binding, a row tap opens CarMerchantListActivity with the model id
        // under the key "cheXingID".
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,CarMerchantListActivity.class);
                intent.putExtra("cheXingID", dataBean.getP_chexing_id());
                mContext.startActivity(intent);
            }
        });
        // Passes the copied store rows and the user type, so each nested row picks its price by
        // user type.
        mAdapterTag.setmList(storeList, userType);

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView mItemFragment2FujinCarImg;//LOGO
        TextView mItemFragment2FujinCarName;//车型名称
        TextView mItemFragment2FujinCarPrice;//厂商指导价
        TextView mItemFragment2FujinCarShop;//相关店铺
        RecyclerView mItemFragment2FujinCarRv;//同城现车RV

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemFragment2FujinCarImg = view.findViewById(R.id.item_fragment2_fujin_car_img);
            mItemFragment2FujinCarName = view.findViewById(R.id.item_fragment2_fujin_car_name);
            mItemFragment2FujinCarPrice = view.findViewById(R.id.item_fragment2_fujin_car_price);
            mItemFragment2FujinCarShop = view.findViewById(R.id.item_fragment2_fujin_car_shop);
            mItemFragment2FujinCarRv = view.findViewById(R.id.item_fragment2_fujin_car_rv);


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
