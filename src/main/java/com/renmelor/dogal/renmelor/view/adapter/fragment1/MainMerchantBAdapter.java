/*
 * Renders the hot businesses from the home data as item_main_car_merchant rows with a rounded
 * logo, name, distance, introduce text and address, and opens the merchant detail screen on tap.
 * setmList only swaps the reference, getItemCount sizes the list from it, and onBindViewHolder
 * reads entry i, so a refresh must follow every setmList.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment1;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment1.MainBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarMerchantDetailActivity;

import java.util.List;

/**
 * Home hot merchants for merchant users (userType "1"): rows like AllMerchantBAdapter; tapping a row
 * opens CarMerchantDetailActivity for that merchant's id.
 */
public class MainMerchantBAdapter extends RecyclerView.Adapter<MainMerchantBAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Null until set; getItemCount turns that into 0 rows.
     */
    private List<MainBean.DataBean.HotBusinessBean> mList;

    public MainMerchantBAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the list; the caller calls notifyDataSetChanged afterwards.
     */
    public void setmList(List<MainBean.DataBean.HotBusinessBean> mList) {
        this.mList = mList;
    }

    /**
     * Caches the five views found once per inflated row, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mItemMainCarMerchantTitle;
        TextView mItemMainCarMerchantJuli;
        TextView mItemMainCarMerchantZhuying;
        TextView mItemMainCarMerchantDetailContent;
        ImageView mItemMainCarMerchantImg;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            mItemMainCarMerchantTitle = view.findViewById(R.id.item_main_car_merchant_title);
            mItemMainCarMerchantJuli = view.findViewById(R.id.item_main_car_merchant_juli);
            mItemMainCarMerchantZhuying = view.findViewById(R.id.item_main_car_merchant_zhuying);
            mItemMainCarMerchantDetailContent = view.findViewById(R.id.item_main_car_merchant_detail_content);
            mItemMainCarMerchantImg = view.findViewById(R.id.item_main_car_merchant_img);
        }
    }

    @Override
    public MainMerchantBAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row its layout params without
        // adding it twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_car_merchant, viewGroup, false);
        return new MainMerchantBAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainMerchantBAdapter.ViewHolder viewHolder, int i) {
        final MainBean.DataBean.HotBusinessBean dataBean = mList.get(i);
        // RoundedCorners(10) rounds the loaded bitmap's corners by a radius of 10 pixels.
        Glide.with(mContext).load(dataBean.getPic_head())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(viewHolder.mItemMainCarMerchantImg);

        viewHolder.mItemMainCarMerchantTitle.setText(dataBean.getBusiness_name());
        // Distance is shown as received plus a unit, e.g. dis "3.2" gives "3.2km"; nothing is
        // rounded or converted.
        viewHolder.mItemMainCarMerchantJuli.setText(dataBean.getDis() + "km");
        viewHolder.mItemMainCarMerchantZhuying.setText(dataBean.getIntroduce());
        // Province, city and county are joined with no separator after the prefix, e.g. values
        // "P", "C", "D" give 地址：PCD.
        viewHolder.mItemMainCarMerchantDetailContent.setText("地址：" + dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty());

        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CarMerchantDetailActivity.class);
                // The merchant id travels under the key sidNew; the detail screen reads it by that
                // name.
                intent.putExtra("sidNew", dataBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows before setmList, which keeps onBindViewHolder off a null list.
        return mList == null ? 0 : mList.size();
    }
}
