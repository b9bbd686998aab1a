/*
 * Builds a two-level list. Each outer row shows one manufacturer title and hosts a nested
 * RecyclerView whose rows, driven by CarModelAdapter2, list that manufacturer's series. setmList
 * supplies both the outer list and the addNewCar string, which is passed down unchanged to each
 * nested adapter. Outer row clicks go to an optional listener together with the row position.
 */
package com.renmelor.dogal.renmelor.view.adapter.shaixuan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.CarModelBean;

import java.util.ArrayList;
import java.util.List;

public class CarModelAdapter extends RecyclerView.Adapter<CarModelAdapter.ViewHolder> {
    private Context mContext;
    private List<CarModelBean.CarlistBean> mList;
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Holds only the nested adapter created by the most recent bind. Earlier rows keep their own
     * instances through their RecyclerViews.
     */
    private CarModelAdapter2 mAdapterTag;
    private String addNewCar;

    public CarModelAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setmList(List<CarModelBean.CarlistBean> mList, String addNewCar) {
        this.mList = mList;
        this.addNewCar = addNewCar;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sel_car_model, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.mItemSelCarModelRv.setHasFixedSize(true);
        viewHolder.mItemSelCarModelRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A fresh CarModelAdapter2 and layout manager are created on every bind, so a recycled row
        // never shows the previous manufacturer's series.
        viewHolder.mItemSelCarModelRv.setAdapter(mAdapterTag = new CarModelAdapter2(mContext));
        viewHolder.mItemSelCarModelTitle.setText(mList.get(position).getP_changshang());
        List<CarModelBean.CarlistBean.DataBean> seriesList = new ArrayList<>();
        // Copies the entries into a new list so the nested adapter does not share the bean's own
        // list. A null getData() would throw here.
        for (int j = 0; j < mList.get(position).getData().size(); j++) {
            seriesList.add(mList.get(position).getData().get(j));
        }
        // The nested adapter's setmList does not notify, so the data is handed over in the same
        // bind call that attached the adapter.
        mAdapterTag.setmList(seriesList, addNewCar);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mItemSelCarModelTitle;
        RecyclerView mItemSelCarModelRv;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemSelCarModelTitle = view.findViewById(R.id.item_sel_car_model_title);
            mItemSelCarModelRv = view.findViewById(R.id.item_sel_car_model_rv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position comes from getAdapterPosition at click time and can be -1
                        // (NO_POSITION) while updates are pending.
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
