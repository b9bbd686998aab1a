/*
 * Lists one merchant's on-sale cars in item_shaixuan_car_list rows. setmList stores the cars and
 * the viewer's userType together, and onBindViewHolder uses that userType to pick which price each
 * row shows. getItemCount sizes the list, and each row's tap passes the car id and model id to the
 * car detail screen. Both values must be set before the caller's refresh, as nothing here
 * notifies.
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
import com.renmelor.dogal.renmelor.bean.fragment1.MerchangCarListZaiShouBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarDetailActivity;

import java.util.List;

/**
 * One merchant's cars on sale (MerchantCarListActivity), rows like ShaiXuanCarXiAdapter: photo,
 * name, price by user type, guide price and colour. Tapping opens CarDetailActivity for the car.
 */
public class MerchantCarListAdapter extends RecyclerView.Adapter<MerchantCarListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until setmList; getItemCount turns that into 0 rows.
     */
    private List<MerchangCarListZaiShouBean.DataBeanX.DataBean> mList;
    /**
     * "1" (merchant) shows price_delivery; anything else, null included, shows price_customer.
     */
    private String userType;

    public MerchantCarListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only stores; the caller calls notifyDataSetChanged afterwards.
     */
    public void setmList(List<MerchangCarListZaiShouBean.DataBeanX.DataBean> mList, String userType) {
        // List and userType arrive in one call, so a refresh never shows a new list with an old
        // price rule.
        this.mList = mList;
        this.userType = userType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Same layout as the filter result list, so its views keep that list's ids.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shaixuan_car_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final MerchangCarListZaiShouBean.DataBeanX.DataBean dataBean = mList.get(i);
        Glide.with(mContext).load(dataBean.getPic_car_arr()).into(viewHolder.mItemShaixuanCarImg);
        viewHolder.mItemShaixuanCarTitle.setText(dataBean.getCar_name());
        // isEmpty is checked first, so a null userType falls to the else branch instead of failing
        // in equals; e.g. userType "1" with price_delivery "15.8" shows "15.8万".
        if (!TextUtils.isEmpty(userType) && userType.equals("1")) {
            viewHolder.mItemShaixuanCarXianchePrice.setText(dataBean.getPrice_delivery() + "万");
        } else {
            // Customers and unknown types see price_customer, with the same 万 suffix and no
            // formatting.
            viewHolder.mItemShaixuanCarXianchePrice.setText(dataBean.getPrice_customer() + "万");
        }
        // The guide price is shown as received, after the 指导价： prefix, with no unit added.
        viewHolder.mItemShaixuanCarZhidaoPrice.setText("指导价：" + dataBean.getP_changshangzhidaojia_yuan());
        // The merchant is the same for every row here, so this line shows the colour instead.
        viewHolder.mItemShaixuanCarMerchant.setText("颜色：" + dataBean.getColor());
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                // Two extras go under carID and cheXingID, the car's own id and its model id; the
                // receiver reads both by name.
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mItemShaixuanCarImg;
        TextView mItemShaixuanCarTitle, mItemShaixuanCarXianchePrice, mItemShaixuanCarZhidaoPrice, mItemShaixuanCarMerchant;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemShaixuanCarImg = view.findViewById(R.id.item_shaixuan_car_img);
            mItemShaixuanCarTitle = view.findViewById(R.id.item_shaixuan_car_title);
            mItemShaixuanCarXianchePrice = view.findViewById(R.id.item_shaixuan_car_xianche_price);
            mItemShaixuanCarZhidaoPrice = view.findViewById(R.id.item_shaixuan_car_zhidao_price);
            mItemShaixuanCarMerchant = view.findViewById(R.id.item_shaixuan_car_merchant);
        }
    }
}
