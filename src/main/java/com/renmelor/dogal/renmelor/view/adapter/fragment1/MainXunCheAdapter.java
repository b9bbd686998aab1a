/*
 * Turns the find-car requests from the home data into item_main_xun_car rows: brand logo, car
 * name, colour, creation time, place, and a quote-count line whose text and colour depend on how
 * many merchants have quoted. setmList swaps the list without refreshing, getItemCount sizes from
 * it, and onBindViewHolder reads by position and wires a tap to the request's detail screen by its
 * fid.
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
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment1.MainBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.XunCheDeatilActivity;

import java.util.List;

/**
 * Home "商家寻车" section: the same rows as XunCheListAdapter2 (XunCheActivity's full list). Tapping
 * a row opens the find-car detail.
 */
public class MainXunCheAdapter extends RecyclerView.Adapter<MainXunCheAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Null until setmList; getItemCount reports 0 rows then.
     */
    private List<MainBean.DataBean.FindCarsBean> mList;

    public MainXunCheAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the list; the caller calls notifyDataSetChanged afterwards.
     */
    public void setmList(List<MainBean.DataBean.FindCarsBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_xun_car, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MainBean.DataBean.FindCarsBean dataBean = mList.get(position);
        // The cell shows the brand logo, not a photo of the car itself.
        Glide.with(mContext).load(dataBean.getP_pinpai_logo()).into(holder.mItemMainCarMerchantImg);
        holder.mItemMainXunCheTitle.setText(dataBean.getCar_name());
        holder.mItemMainXunCheYanse.setText(dataBean.getColor());
        holder.mItemMainXunCheTime.setText(dataBean.getCreat_time());
        // Province and city are joined directly, e.g. "P" and "C" give "PC".
        holder.mItemMainXunCheAddress.setText(dataBean.getProvince() + dataBean.getCity());
        // Only the exact text "0" counts as no quotes yet.
        if ("0".equals(dataBean.getNum())) {
            holder.mItemMainXunCheBaojia.setText("正在等待商家报价");
            // Both branches set the colour, since a recycled row may still carry the other
            // branch's colour.
            holder.mItemMainXunCheBaojia.setTextColor(mContext.getResources().getColor(R.color.text_color_6));
        } else {
            // Any other value is spliced into the sentence as is, e.g. num "3" gives 已有3家参与报价.
            holder.mItemMainXunCheBaojia.setText("已有" + dataBean.getNum() + "家参与报价");
            holder.mItemMainXunCheBaojia.setTextColor(mContext.getResources().getColor(R.color.text_color_r));
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, XunCheDeatilActivity.class);
                // The request's fid travels under the key xunCheID, which the detail screen reads
                // by name.
                intent.putExtra("xunCheID", dataBean.getFid());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // 0 before setmList, so no bind reaches a null list.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mItemMainCarMerchantImg;
        TextView mItemMainXunCheTitle;//寻车标题
        TextView mItemMainXunCheYanse;//颜色
        TextView mItemMainXunCheTime;//寻车时间
        TextView mItemMainXunCheAddress;//寻车地址
        TextView mItemMainXunCheBaojia;//报价

        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemMainCarMerchantImg = view.findViewById(R.id.item_main_car_merchant_img);
            mItemMainXunCheTitle = view.findViewById(R.id.item_main_xun_che_title);
            mItemMainXunCheYanse = view.findViewById(R.id.item_main_xun_che_yanse);
            mItemMainXunCheTime = view.findViewById(R.id.item_main_xun_che_time);
            mItemMainXunCheAddress = view.findViewById(R.id.item_main_xun_che_address);
            mItemMainXunCheBaojia = view.findViewById(R.id.item_main_xun_che_baojia);
        }
    }
}
