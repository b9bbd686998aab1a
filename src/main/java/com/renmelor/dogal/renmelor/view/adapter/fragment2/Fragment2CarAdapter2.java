/*
 * Lists the in-stock cars at stores for one car model and is used nested inside a
 * Fragment2CarAdapter row. Each row shows the store name, the number of cars in stock, an in-stock
 * price and the distance. Which price appears depends on the userType handed in with setmList.
 * Tapping a row opens CarDetailActivity with the car id and the model id.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment2.Fragment2Car;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型展示适配器
 */
public class Fragment2CarAdapter2 extends RecyclerView.Adapter<Fragment2CarAdapter2.ViewHolder> {

    /**
     * Starts as an empty list rather than null, so binding before setmList shows no rows. setmList
     * may still set it to null, and getItemCount then reports 0.
     */
    private List<Fragment2Car.DataBeanX.DataBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * "1" selects the delivery price. Any other value, including null or empty, selects the
     * customer price.
     */
    String userType;

    public Fragment2CarAdapter2(Context context) {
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


    public void setmList(List<Fragment2Car.DataBeanX.DataBean> mList, String userType) {
        this.mList = mList;
        this.userType = userType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment2_fujin_car2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final Fragment2Car.DataBeanX.DataBean dataBean = mList.get(i);
        viewHolder.mItemFragment2FujinCar2Title.setText(dataBean.getBusiness_name());
        // For example, a num of 4 shows "(在库现车4台)".
        viewHolder.mItemFragment2FujinCar2Num.setText("(在库现车" + dataBean.getNum() + "台)");

        // isEmpty screens out null before equals is called. For example, userType "1" with a
        // delivery price of 12.5 shows "现车价：12.5万". userType "2" shows the customer price instead.
        if (!TextUtils.isEmpty(userType) && userType.equals("1")) {
            viewHolder.mItemFragment2FujinCar2Price.setText("现车价：" + dataBean.getPrice_delivery() + "万");
        } else {
            viewHolder.mItemFragment2FujinCar2Price.setText("现车价：" + dataBean.getPrice_customer() + "万");
        }
        // The distance is shown as returned, with "km" appended. For example, 2.3 becomes "2.3km".
        viewHolder.mItemFragment2FujinCar2Juli.setText(dataBean.getDis() + "km");
        // This replaces the listener set in the ViewHolder constructor, so after binding a tap
        // starts CarDetailActivity.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids travel as extras under "carID" and "cheXingID". The dataBean captured
                // here is the row's item at bind time.
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                intent.putExtra("carID", dataBean.getCar_id());
                intent.putExtra("cheXingID", dataBean.getP_chexing_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView mItemFragment2FujinCar2Title;//现车标题
        TextView mItemFragment2FujinCar2Num;//现车数量
        TextView mItemFragment2FujinCar2Price;//现车价格
        TextView mItemFragment2FujinCar2Juli;//距离

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemFragment2FujinCar2Title = view.findViewById(R.id.item_fragment2_fujin_car2_title);
            mItemFragment2FujinCar2Num = view.findViewById(R.id.item_fragment2_fujin_car2_num);
            mItemFragment2FujinCar2Price = view.findViewById(R.id.item_fragment2_fujin_car2_price);
            mItemFragment2FujinCar2Juli = view.findViewById(R.id.item_fragment2_fujin_car2_juli);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // This listener only takes effect on a holder that has not yet been bound,
                        // because onBindViewHolder replaces it.
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }


                }
            });


        }
    }
}
