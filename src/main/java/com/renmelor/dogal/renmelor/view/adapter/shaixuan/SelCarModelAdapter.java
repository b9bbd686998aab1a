/*
 * Lists car models as RecyclerView rows showing the model name, a price and a model-year label.
 * The caller supplies rows through setmList and registers a tap callback through
 * setOnItemClickListener. Each ViewHolder forwards taps to that callback with the row's adapter
 * position. onBindViewHolder only sets text and adds no listener of its own.
 */
package com.renmelor.dogal.renmelor.view.adapter.shaixuan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.CarModelDeatilBean;

import java.util.List;

public class SelCarModelAdapter extends RecyclerView.Adapter<SelCarModelAdapter.ViewHolder>{
    private Context mContext;
    private List<CarModelDeatilBean.DataBean> mList;
    /**
     * Null until setOnItemClickListener is called; a tap with no listener does nothing.
     */
    public SelCarModelAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public SelCarModelAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(SelCarModelAdapter.OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }

    /**
     * Keeps the reference without copying or notifying, so the caller must trigger a refresh after
     * calling it.
     */
    public void setmList(List<CarModelDeatilBean.DataBean> mList) {
        this.mList = mList;
    }

    @Override
    public SelCarModelAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sel_car_model2,viewGroup,false);
        SelCarModelAdapter.ViewHolder viewHolder = new SelCarModelAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SelCarModelAdapter.ViewHolder viewHolder, int i) {
        CarModelDeatilBean.DataBean dataBean = mList.get(i);
        viewHolder.mItemSelCarModelTitle.setText(dataBean.getP_chexingmingcheng());
        viewHolder.mItemSelCarModelPrice.setText(dataBean.getP_changshangzhidaojia_yuan());
        // Appends a fixed suffix to the year value, so 2018 is shown as "2018款".
        viewHolder.mItemSelCarModelParam.setText(dataBean.getP_niankuan()+"款");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding cannot start before setmList has been called.
        return mList == null ? 0:mList.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mItemSelCarModelTitle,mItemSelCarModelPrice,mItemSelCarModelParam;
        View view;
        public ViewHolder(final View itemView) {
            super(itemView);
            view = itemView;
            mItemSelCarModelTitle = view.findViewById(R.id.item_sel_car_model_title2);
            mItemSelCarModelPrice = view.findViewById(R.id.item_sel_car_model_price2);
            mItemSelCarModelParam = view.findViewById(R.id.item_sel_car_model_param2);
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null){
                        // The listener gets the position at tap time, which is -1 if the row is no
                        // longer in the adapter.
                        mOnItemClickListener.onItemClick(v,getAdapterPosition());
                    }
                }
            });
        }
    }

}
