/*
 * Shows configuration data as groups. Each outer row has a title from getParam_type and an inner
 * vertical RecyclerView, backed by CanShuPeiZhiAdapter2, that lists that group's entries. setmList
 * only stores the outer list and does not notify the RecyclerView, so the caller refreshes it
 * after setting data.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment1;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.CarModelPeiZhiBean;

import java.util.ArrayList;
import java.util.List;

public class CanShuPeiZhiAdapter extends RecyclerView.Adapter<CanShuPeiZhiAdapter.ViewHolder> {

    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private Context mContext;

    /**
     * Holds only the inner adapter created by the most recent bind. Each bind replaces it, so it
     * does not stay tied to any particular row.
     */
    private CanShuPeiZhiAdapter2 mAdapterTag;

    private List<CarModelPeiZhiBean.DataBeanX> mList;


    public CanShuPeiZhiAdapter(Context context) {
        mContext = context;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setmList(List<CarModelPeiZhiBean.DataBeanX> mList) {
        this.mList = mList;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mItemSelCarModelTitle;
        RecyclerView mItemSelCarModelRv;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            mItemSelCarModelTitle = view.findViewById(R.id.item_sel_car_model_title);
            mItemSelCarModelRv = view.findViewById(R.id.item_sel_car_model_rv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {

                        //此处回传View与点击事件整个Item的位置，方面调用。

                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }

    }

    @Override
    public CanShuPeiZhiAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sel_car_model, viewGroup, false);
        CanShuPeiZhiAdapter.ViewHolder viewHolder = new CanShuPeiZhiAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CanShuPeiZhiAdapter.ViewHolder viewHolder, int i) {
        // The layout manager and a fresh inner adapter are set on every bind. A recycled holder
        // therefore drops the previous group's adapter instead of reusing it.
        viewHolder.mItemSelCarModelRv.setHasFixedSize(true);
        viewHolder.mItemSelCarModelRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapterTag = new CanShuPeiZhiAdapter2(mContext);
        viewHolder.mItemSelCarModelRv.setAdapter(mAdapterTag);
        // Outer row i takes its title from the param_type of entry i.
        viewHolder.mItemSelCarModelTitle.setText(mList.get(i).getParam_type());
        // Copies the group's entries into a new list, so the inner adapter holds its own list
        // rather than the bean's. getData must not be null here, or the size call throws.
        List<CarModelPeiZhiBean.DataBeanX.DataBean> paramList = new ArrayList<>();
        for (int j = 0; j < mList.get(i).getData().size(); j++) {
            paramList.add(mList.get(i).getData().get(j));
        }
        mAdapterTag.setmList(paramList);
    }

    @Override
    public int getItemCount() {
        // Null-safe count: with no list set, no outer rows are bound.
        return mList == null ? 0 : mList.size();
    }


}
