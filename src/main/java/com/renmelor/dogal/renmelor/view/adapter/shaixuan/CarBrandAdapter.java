/*
 * Lists car manufacturer entries (CarModelBean.CarlistBean) in two row styles chosen from each
 * entry's getP_changshang value. One style is a plain text row; the other is a card showing the
 * image, series name and reference price of the entry's first data element. getItemViewType parses
 * that value to pick the style, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills whichever holder class it receives. Every row, of either style, opens
 * CarDetailActivity on click and passes the entry's getP_changshang value as the carID extra.
 */
package com.renmelor.dogal.renmelor.view.adapter.shaixuan;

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
import com.renmelor.dogal.renmelor.bean.CarModelBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CarBrandAdapter extends RecyclerView.Adapter {
    private List<CarModelBean.CarlistBean> mList;
    private Context mContext;
    /**
     * View-type codes returned by getItemViewType. TYPE_CHUJING matches the parsed value 2, and
     * every other value maps to TYPE_GUONEI.
     */
    private final int TYPE_CHUJING = 2;
    private final int TYPE_GUONEI = 3;

    public CarBrandAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list without copying and does not notify.
     */
    public void setmList(List<CarModelBean.CarlistBean> mList) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_CHUJING gets the card layout, so an unknown code still
        // produces a ZhouBianHolder.
        if (viewType == TYPE_CHUJING) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tv1, parent, false);
            holder = new ChuJingHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_car_model, parent, false);
            holder = new ZhouBianHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final CarModelBean.CarlistBean dataBean = mList.get(position);
        List<CarModelBean.CarlistBean.DataBean> mList = new ArrayList<>();
        // The holder's class, not the position, decides the branch. This stays consistent because
        // onCreateViewHolder built the holder from the view type reported for the same position.
        if (viewHolder instanceof CarBrandAdapter.ChuJingHolder) {
            ChuJingHolder chuJingHolder = (ChuJingHolder) viewHolder;
            chuJingHolder.mTv1.setText(dataBean.getP_changshang());

        } else {
            ZhouBianHolder zhouBianHolder = (ZhouBianHolder) viewHolder;
            // Requires getData() to hold at least one element, and only element 0 is shown. For
            // example, a price_refer of "25" makes the price text "25元".
            Glide.with(mContext).load(dataBean.getData().get(0).getP_chexizhanshitu()).into(zhouBianHolder.mItemCarModelImg);
            zhouBianHolder.mItemCarModelName.setText(dataBean.getData().get(0).getP_chexi());
            zhouBianHolder.mItemCarModelPrice.setText(dataBean.getData().get(0).getPrice_refer() + "元");
        }

        // A new listener is set on every bind, replacing the one from the holder's previous item,
        // so a recycled row always opens the entry it currently shows. dataBean is final so the
        // anonymous class can capture it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                intent.putExtra("carID", dataBean.getP_changshang());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id. This only takes effect if setHasStableIds(true)
        // is called, and the ids then shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value must be a decimal integer string. "2" gives TYPE_CHUJING, "7" gives
        // TYPE_GUONEI, and a non-numeric or null value throws NumberFormatException.
        int type = Integer.valueOf(mList.get(position).getP_changshang()).intValue();

        if (type == 2) {
            return TYPE_CHUJING;
        } else
            return TYPE_GUONEI;
    }

    public class ChuJingHolder extends RecyclerView.ViewHolder {
        TextView mTv1;
        private View view;

        public ChuJingHolder(View itemView) {
            super(itemView);
            view = itemView;
            mTv1 = view.findViewById(R.id.tv1);
        }
    }

    public class ZhouBianHolder extends RecyclerView.ViewHolder {
        ImageView mItemCarModelImg;
        TextView mItemCarModelName;
        TextView mItemCarModelPrice;
        TextView mItemCarModelOther;
        private View view;

        public ZhouBianHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemCarModelImg = view.findViewById(R.id.item_car_model_img);
            mItemCarModelName = view.findViewById(R.id.item_car_model_name);
            mItemCarModelPrice = view.findViewById(R.id.item_car_model_price);
            mItemCarModelOther = view.findViewById(R.id.item_car_model_other);
        }
    }
}
