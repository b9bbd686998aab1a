package com.renmelor.dogal.renmelor.view.adapter.fragment1;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment1.XunJiaSelMerchantBean;

import java.util.List;

/**
 * Merchants offered for a price inquiry (ReleaseXunJiaActivity), each with a CheckBox
 * item_xunjia_cb. The activity reads the ticks straight from the views, row i being child i of the
 * RecyclerView, so the check state lives only in the row views.
 */
public class XunJiaSelMerchantAdapter extends RecyclerView.Adapter<XunJiaSelMerchantAdapter.ViewHolder> {

    private Context mContext;

    private List<XunJiaSelMerchantBean.DataBean> mList;

    public XunJiaSelMerchantAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores the list; the caller calls notifyDataSetChanged afterwards.
     */
    public void setmList(List<XunJiaSelMerchantBean.DataBean> mList) {
        this.mList = mList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        CheckBox mItemXunjiaCb;
        ImageView mItemXunjiaImg;
        TextView mItemXunjiaTitle;
        TextView mItemXunjiaJuli;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            mItemXunjiaCb = view.findViewById(R.id.item_xunjia_cb);
            mItemXunjiaImg = view.findViewById(R.id.item_xunjia_img);
            mItemXunjiaTitle = view.findViewById(R.id.item_xunjia_title);
            mItemXunjiaJuli = view.findViewById(R.id.item_xunjia_juli);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xunjia_sel_merchant, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final XunJiaSelMerchantBean.DataBean dataBean = mList.get(i);
        Glide.with(mContext).load(dataBean.getPic_head())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(viewHolder.mItemXunjiaImg);
        viewHolder.mItemXunjiaTitle.setText(dataBean.getBusiness_name());
        viewHolder.mItemXunjiaJuli.setText(dataBean.getDis() + "km");
        // A (re)bound row shows a new merchant, so it must not keep an earlier tick.
        viewHolder.mItemXunjiaCb.setChecked(false);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
