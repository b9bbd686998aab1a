/*
 * Fills item_main_car grid cells with a merchant's on-sale cars: photo, name, colour, and one
 * price chosen by the viewer's userType. setmList stores the list and userType without refreshing;
 * getItemCount and onBindViewHolder then read them, and each cell's tap sends the car id and model
 * id to the car detail screen.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment1;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment1.MerchangCarListZaiShouBean;
import com.renmelor.dogal.renmelor.utils.RatioImageView;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarDetailActivity;

import java.util.List;

/**
 * Car grid on a merchant's detail page (CarMerchantDetailActivity), cells like
 * CarDetailTuiJianAdapter. Same data as MerchantCarListAdapter; tapping opens CarDetailActivity.
 */
public class MerchantHotCarModelAdapter extends RecyclerView.Adapter<MerchantHotCarModelAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Null until setmList, which getItemCount reports as 0 rows.
     */
    private List<MerchangCarListZaiShouBean.DataBeanX.DataBean> mList;

    /**
     * "1" (merchant) shows price_delivery; anything else, null included, shows price_customer.
     */
    String userType;

    public MerchantHotCarModelAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only stores; the caller calls notifyDataSetChanged afterwards.
     */
    public void setmList(List<MerchangCarListZaiShouBean.DataBeanX.DataBean> mList, String userType) {
        this.mList = mList;
        this.userType = userType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        /**
         * Must be an ImageView subclass, since Glide's into loads the car photo into it.
         */
        RatioImageView mItemMainCarImg;
        TextView mItemMainCarTitle;
        /**
         * This view receives the price chosen by userType in onBindViewHolder.
         */
        TextView mItemMainCarZhidaoPrice;
        TextView mItemMainCarYanse;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            mItemMainCarImg = view.findViewById(R.id.item_main_car_img);
            mItemMainCarTitle = view.findViewById(R.id.item_main_car_title);
            mItemMainCarZhidaoPrice = view.findViewById(R.id.item_main_car_zhidao_price);
            mItemMainCarYanse = view.findViewById(R.id.item_main_car_yanse);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // item_main_car is the grid cell layout; attachToRoot false leaves attaching to
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_car, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final MerchangCarListZaiShouBean.DataBeanX.DataBean dataBean = mList.get(i);
        Glide.with(mContext).load(dataBean.getPic_car_arr()).into(viewHolder.mItemMainCarImg);

        viewHolder.mItemMainCarTitle.setText(dataBean.getCar_name());
        viewHolder.mItemMainCarYanse.setText("颜色：" + dataBean.getColor());
        // Forced visible on every bind, so the colour line shows regardless of the layout's
        // default visibility.
        viewHolder.mItemMainCarYanse.setVisibility(View.VISIBLE);
        // A null userType fails isEmpty first and takes the else branch; e.g. "1" with
        // price_delivery "20" gives "20万", and anything else shows price_customer the same way.
        if (!TextUtils.isEmpty(userType) && userType.equals("1")) {
            viewHolder.mItemMainCarZhidaoPrice.setText(dataBean.getPrice_delivery() + "万");
        } else {
            viewHolder.mItemMainCarZhidaoPrice.setText(dataBean.getPrice_customer() + "万");
        }

        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                // Same two extras as MerchantCarListAdapter, so both lists open the same detail
                // for a car.
                intent.putExtra("carID", dataBean.getId());
                intent.putExtra("cheXingID", dataBean.getP_chexing_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // 0 before setmList, so binding never reads a null list.
        return mList == null ? 0 : mList.size();
    }
}
