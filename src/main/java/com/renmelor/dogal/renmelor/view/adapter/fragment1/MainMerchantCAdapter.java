/*
 * Shows the home hot businesses as text-only item_main_car_merchant_c rows and opens the merchant
 * detail screen on tap. getItemCount and onBindViewHolder both read the list set through setmList,
 * the latter position by position, so the caller's refresh must follow each setmList.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment1;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment1.MainBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarMerchantDetailActivity;

import java.util.List;

/**
 * Home hot merchants for consumers: text-only rows like AllMerchantCAdapter (name, distance,
 * introduce); tapping opens the same detail screen as MainMerchantBAdapter.
 */
public class MainMerchantCAdapter extends RecyclerView.Adapter<MainMerchantCAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Same element type as MainMerchantBAdapter, so one home list can feed either adapter.
     */
    private List<MainBean.DataBean.HotBusinessBean> mList;

    public MainMerchantCAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the list; the caller calls notifyDataSetChanged afterwards.
     */
    public void setmList(List<MainBean.DataBean.HotBusinessBean> mList) {
        this.mList = mList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mItemMainCarMerchantCTitle;
        TextView mItemMainCarMerchantCPingfen;
        TextView mItemMainCarMerchantJuli;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            mItemMainCarMerchantCTitle = view.findViewById(R.id.item_main_car_merchant_c_title);
            mItemMainCarMerchantCPingfen = view.findViewById(R.id.item_main_car_merchant_c_pingfen);
            // Shares its id with the distance view of MainMerchantBAdapter's row layout.
            mItemMainCarMerchantJuli = view.findViewById(R.id.item_main_car_merchant_juli);
        }
    }

    @Override
    public MainMerchantCAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // This layout has no image, so unlike the B variant nothing is loaded through Glide.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_car_merchant_c, viewGroup, false);
        return new MainMerchantCAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainMerchantCAdapter.ViewHolder viewHolder, int i) {
        final MainBean.DataBean.HotBusinessBean dataBean = mList.get(i);

        viewHolder.mItemMainCarMerchantCTitle.setText(dataBean.getBusiness_name());
        // Distance is shown as received with a km suffix, e.g. "0.8" gives "0.8km".
        viewHolder.mItemMainCarMerchantJuli.setText(dataBean.getDis() + "km");
        // The view with the pingfen id shows the introduce text here; no score field is read.
        viewHolder.mItemMainCarMerchantCPingfen.setText(dataBean.getIntroduce());

        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CarMerchantDetailActivity.class);
                // Same extra key and id as MainMerchantBAdapter, so both lead to the same detail
                // page for a merchant.
                intent.putExtra("sidNew", dataBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // 0 until a list is set.
        return mList == null ? 0 : mList.size();
    }
}
