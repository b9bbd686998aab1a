/*
 * Feeds a grid from a list of hot series taken from the home data. getItemCount sizes the grid
 * from that list, and onBindViewHolder fills each item_car_model2 cell by position and installs a
 * click listener that launches the series-selection screen with four extras. The list is shared by
 * reference, so it must not change between setmList and the caller's refresh, or positions and
 * counts disagree.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment1;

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
import com.renmelor.dogal.renmelor.bean.fragment1.MainBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarModelSelActivity;

import java.util.List;

/**
 * Home "热销车型" grid: series picture, name and reference price. Tapping a cell opens
 * CarModelSelActivity for that series without addNewCar, i.e. the plain browsing flow.
 */
public class HotCarModelAdapter extends RecyclerView.Adapter<HotCarModelAdapter.ViewHolder> {

    /**
     * Used for inflation, Glide loads and startActivity; Glide ties each image request to this
     * context's lifecycle.
     */
    private Context mContext;

    /**
     * Null until setmList is called; getItemCount then reports 0, so onBindViewHolder never reads
     * a null list.
     */
    private List<MainBean.DataBean.HotSeriesBean> mList;

    public HotCarModelAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the list; the caller calls notifyDataSetChanged afterwards.
     */
    public void setmList(List<MainBean.DataBean.HotSeriesBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so its layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_model2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final MainBean.DataBean.HotSeriesBean dataBean = mList.get(i);
        viewHolder.mItemCarBrandSel1Name.setText(dataBean.getP_chexi());
        Glide.with(mContext).load(dataBean.getP_chexizhanshitu()).into(viewHolder.mItemCarBrandSel1Img);
        // TextUtils.isEmpty treats null and "" alike, so both get the placeholder; a value such as
        // "12.5" is shown as is, with no unit added.
        if (!TextUtils.isEmpty(dataBean.getPrice_refer()))
            viewHolder.mItemCarBrandSel1Price.setText("" + dataBean.getPrice_refer());
        else
            viewHolder.mItemCarBrandSel1Price.setText("暂无");
        // Each bind replaces the previous listener, so a recycled cell always opens the series it
        // currently shows.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same extras as CarModelAdapter2, minus addNewCar.
                Intent intent = new Intent(mContext, CarModelSelActivity.class);
                intent.putExtra("carID", dataBean.getP_chexi_id());
                intent.putExtra("carName", dataBean.getP_chexi());
                intent.putExtra("carLogo", dataBean.getP_chexizhanshitu());
                // The raw price_refer goes along even when empty; the placeholder exists only on
                // screen.
                intent.putExtra("carPrice", dataBean.getPrice_refer());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mItemCarBrandSel1Img;
        TextView mItemCarBrandSel1Name;
        TextView mItemCarBrandSel1Price;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemCarBrandSel1Img = view.findViewById(R.id.item_car_brand_sel1_img);
            mItemCarBrandSel1Name = view.findViewById(R.id.item_car_brand_sel1_name);
            mItemCarBrandSel1Price = view.findViewById(R.id.item_car_brand_sel1_price);
        }
    }
}
