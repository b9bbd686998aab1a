/*
 * Renders one manufacturer's car series, with each row showing the series name, its display image
 * loaded with Glide and a reference price. The owning CarModelAdapter passes the entries and an
 * addNewCar string through setmList. Tapping a row starts CarModelSelActivity with the series id,
 * name, image URL, price and that addNewCar value as extras.
 */
package com.renmelor.dogal.renmelor.view.adapter.shaixuan;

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
import com.renmelor.dogal.renmelor.bean.CarModelBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarModelSelActivity;

import java.util.ArrayList;
import java.util.List;

public class CarModelAdapter2 extends RecyclerView.Adapter<CarModelAdapter2.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty rather than null, so getItemCount returns zero before setmList is called.
     * setmList can still set the list to null, which getItemCount also handles.
     */
    private List<CarModelBean.CarlistBean.DataBean> mList = new ArrayList<>();
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private String addNewCar;

    public CarModelAdapter2(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setmList(List<CarModelBean.CarlistBean.DataBean> mList, String addNewCar) {
        this.mList = mList;
        this.addNewCar = addNewCar;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_model2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final CarModelBean.CarlistBean.DataBean dataBean = mList.get(i);
        viewHolder.mItemCarBrandSel1Name.setText(dataBean.getP_chexi());
        Glide.with(mContext).load(dataBean.getP_chexizhanshitu()).into(viewHolder.mItemCarBrandSel1Img);
        // TextUtils.isEmpty covers both null and "", so either case shows "暂无" instead of a blank
        // price. Otherwise the value is shown as text through the "" + concatenation.
        if (!TextUtils.isEmpty(dataBean.getPrice_refer()))
            viewHolder.mItemCarBrandSel1Price.setText("" + dataBean.getPrice_refer());
        else
            viewHolder.mItemCarBrandSel1Price.setText("暂无");
        // view is the same object as itemView, so this listener replaces the one installed in the
        // ViewHolder constructor. After binding, a tap starts the activity and
        // mOnItemClickListener is not called.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CarModelSelActivity.class);
                intent.putExtra("carID", dataBean.getP_chexi_id());
                intent.putExtra("carName", dataBean.getP_chexi());
                // addNewCar is read when the tap happens, so it carries whatever value the latest
                // setmList stored, possibly null.
                intent.putExtra("addNewCar", addNewCar);
                intent.putExtra("carLogo", dataBean.getP_chexizhanshitu());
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

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reached for a holder whose bind has not yet replaced this listener.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * item点击事件接口
     */
    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, int position);
    }
}
