/*
 * Lists the entries of one configuration group, showing getCn_name as the title and getValue as
 * the value of each row. Taps are forwarded with the row position to an optional listener.
 * CanShuPeiZhiAdapter creates one of these per bound group row and hands it the list.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment1;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.CarModelPeiZhiBean;

import java.util.ArrayList;
import java.util.List;

public class CanShuPeiZhiAdapter2 extends RecyclerView.Adapter<CanShuPeiZhiAdapter2.ViewHolder> {

    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Starts as an empty list, so the count is 0 before setmList is called. setmList replaces the
     * reference, and getItemCount also treats a null list as 0.
     */
    private List<CarModelPeiZhiBean.DataBeanX.DataBean> mList = new ArrayList<>();

    private Context mContext;

    public CanShuPeiZhiAdapter2(Context context) {
        mContext = context;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setmList(List<CarModelPeiZhiBean.DataBeanX.DataBean> mList) {
        this.mList = mList;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mCanshuPeizhiTitle;
        TextView mCanshuPeizhiValue;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            mCanshuPeizhiTitle = view.findViewById(R.id.canshu_peizhi_title);
            mCanshuPeizhiValue = view.findViewById(R.id.canshu_peizhi_value);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; without one, a tap on the row has no effect here.
                    if (mOnItemClickListener != null) {

                        //此处回传View与点击事件整个Item的位置，方面调用。

                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

        }

    }

    @Override
    public CanShuPeiZhiAdapter2.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_canshu_peizhi, viewGroup, false);
        CanShuPeiZhiAdapter2.ViewHolder viewHolder = new CanShuPeiZhiAdapter2.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CanShuPeiZhiAdapter2.ViewHolder viewHolder, int i) {
        // Reads the entry at the bound position directly, so i must be within the list that was
        // last set.
        CarModelPeiZhiBean.DataBeanX.DataBean dataBean = mList.get(i);
        viewHolder.mCanshuPeizhiTitle.setText(dataBean.getCn_name());
        viewHolder.mCanshuPeizhiValue.setText(dataBean.getValue());
        
    }

    @Override
    public int getItemCount() {
        // Guards the case where setmList was passed null.
        return mList == null ? 0 : mList.size();
    }


}
