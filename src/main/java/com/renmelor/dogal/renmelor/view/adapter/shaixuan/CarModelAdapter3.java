/*
 * Displays detailed model entries (CarModelDeatilBean.DataBean) as rows of three text fields:
 * series name, model year and manufacturer guide price. The host supplies the list through
 * setmList and can register a click listener that receives the tapped row's position.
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

import java.util.ArrayList;
import java.util.List;

public class CarModelAdapter3 extends RecyclerView.Adapter<CarModelAdapter3.ViewHolder> {
    private Context mContext;
    /**
     * Initialized to an empty list so the adapter can be attached before data arrives. setmList
     * replaces the reference without notifying.
     */
    private List<CarModelDeatilBean.DataBean> mList = new ArrayList<>();
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public CarModelAdapter3(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setmList(List<CarModelDeatilBean.DataBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_model3, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        CarModelDeatilBean.DataBean dataBean = mList.get(i);
        viewHolder.mItemCarModelSel22Name.setText(dataBean.getP_chexi());
        viewHolder.mItemCarModelSel22Num.setText(dataBean.getP_niankuan());
        // The three getters are passed straight to setText with no formatting or fallback for
        // missing values.
        viewHolder.mItemCarModelSel22Price.setText(dataBean.getP_changshangzhidaojia_yuan());
    }

    @Override
    public int getItemCount() {
        // A null list passed to setmList is reported as zero rows.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mItemCarModelSel22Price;
        TextView mItemCarModelSel22Num;
        TextView mItemCarModelSel22Name;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemCarModelSel22Price = view.findViewById(R.id.item_car_model_sel22_price);
            mItemCarModelSel22Num = view.findViewById(R.id.item_car_model_sel22_num);
            mItemCarModelSel22Name = view.findViewById(R.id.item_car_model_sel22_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time and can be -1 (NO_POSITION) if the
                    // row is being removed or the data changed before the next layout.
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
