/*
 * Lists merchants in a RecyclerView. Each card shows a rounded head image, the name, the distance,
 * the introduce text and an address line, and tapping a card opens the merchant detail screen.
 * setmList only stores the list reference and does not notify the RecyclerView, so the caller must
 * trigger a refresh after setting or changing data. Every bind and count reads that same list.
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
import com.renmelor.dogal.renmelor.bean.fragment1.AllMerchantBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarMerchantDetailActivity;

import java.util.List;

public class AllMerchantBAdapter extends RecyclerView.Adapter<AllMerchantBAdapter.ViewHolder> {

    /**
     * Null until setOnItemClickListener is called, and the ViewHolder's click handler checks for
     * null before calling it.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;


    private Context mContext;

    /**
     * Held by reference, not copied. It stays null until setmList is called, and getItemCount then
     * reports 0, so no bind runs.
     */
    private List<AllMerchantBean.DataBean> mList;

    public AllMerchantBAdapter(Context context) {
        mContext = context;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setmList(List<AllMerchantBean.DataBean> mList) {
        this.mList = mList;

    }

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

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row
                        // is being removed or just after the data changed. The listener receives
                        // that value unchanged.
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());

                    }
                }
            });
        }

    }

    @Override
    public AllMerchantBAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_car_merchant, viewGroup, false);
        return new AllMerchantBAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllMerchantBAdapter.ViewHolder viewHolder, int i) {
        final AllMerchantBean.DataBean dataBean = mList.get(i);
        // Glide loads the head image asynchronously and crops it with 10-pixel rounded corners.
        // Loading into the same ImageView again cancels any earlier request, so a recycled row
        // does not show the previous merchant's picture.
        Glide.with(mContext).load(dataBean.getPic_head())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(viewHolder.mItemMainCarMerchantImg);

        viewHolder.mItemMainCarMerchantTitle.setText(dataBean.getBusiness_name());
        // The raw distance value is shown with "km" appended, so a dis of 3.5 becomes "3.5km".
        viewHolder.mItemMainCarMerchantJuli.setText(dataBean.getDis() + "km");
        viewHolder.mItemMainCarMerchantZhuying.setText(dataBean.getIntroduce());
        // Province, city and county are joined with no separator after the fixed address label.
        viewHolder.mItemMainCarMerchantDetailContent.setText("地址：" + dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty());

        // A new listener is attached on every bind, so the captured dataBean always matches the
        // row the holder currently shows after recycling.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CarMerchantDetailActivity.class);
                // The merchant id is passed to the detail screen under the "sidNew" extra key.
                intent.putExtra("sidNew", dataBean.getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
