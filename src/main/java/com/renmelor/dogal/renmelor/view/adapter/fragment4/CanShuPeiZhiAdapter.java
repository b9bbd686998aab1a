/*
 * Lists the shops that took part in a quote round, with each entry's save time and a revoked or
 * expired label. The shop id stored under "sid" is read on every bind. A row whose offering
 * business matches it shows the full user name, and any other row shows only the first character
 * followed by asterisks. Taps are passed only to the optional item listener.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment4.XunCheDetailListBean;
import com.renmelor.dogal.renmelor.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class CanShuPeiZhiAdapter extends RecyclerView.Adapter<CanShuPeiZhiAdapter.ViewHolder> {

    /**
     * Starts empty. setmList keeps the caller's reference, and a null list counts as empty.
     */
    private List<XunCheDetailListBean.DataBeanX.DataBean> mList = new ArrayList<>();

    private Context mContext;

    public CanShuPeiZhiAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setmList(List<XunCheDetailListBean.DataBeanX.DataBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_canshu_peizhi, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        XunCheDetailListBean.DataBeanX.DataBean dataBean = mList.get(i);
        // Read on every bind, so a change to the stored "sid" appears once the rows rebind.
        String sid = SPUtil.GetShareString(mContext, "sid");
        // With a null or empty user name the title is not set during this bind.
        if (!TextUtils.isEmpty(dataBean.getUsername())) {
            if (!TextUtils.isEmpty(sid) && sid.equals(dataBean.getOffer_business_id())) {
                viewHolder.mCanshuPeizhiTitle.setText(dataBean.getUsername());
            } else {
                //非本店报价只显示名字首字
                String name = dataBean.getUsername().substring(0, 1);
                if (dataBean.getUsername().length() == 2) {
                    viewHolder.mCanshuPeizhiTitle.setText(name + "*(已参与此次报价)");
                } else {
                    viewHolder.mCanshuPeizhiTitle.setText(name + "**(已参与此次报价)");
                }

            }

        }

        // The save time is set here and again at the end of the method. The status label is then
        // reset to hidden, so a recycled holder does not keep another row's label.
        viewHolder.mCanshuPeizhiValue.setText(dataBean.getSave_time());
        // getState1 and getOverdue must not be null. State "0" with overdue "1" shows the expired
        // label, and any state other than "0" shows the revoked label; a live quote shows none.
        viewHolder.mCanshuPeizhiStatus.setVisibility(View.GONE);
        if (dataBean.getState1().equals("0")) {
            if (dataBean.getOverdue().equals("1")) {
                viewHolder.mCanshuPeizhiStatus.setText("(已过期)");
                viewHolder.mCanshuPeizhiStatus.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.mCanshuPeizhiStatus.setText("(已撤销)");
            viewHolder.mCanshuPeizhiStatus.setVisibility(View.VISIBLE);
        }

        viewHolder.mCanshuPeizhiValue.setText(dataBean.getSave_time());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setmList is called.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mCanshuPeizhiTitle;
        TextView mCanshuPeizhiStatus;
        TextView mCanshuPeizhiValue;//时间

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mCanshuPeizhiTitle = view.findViewById(R.id.canshu_peizhi_title);
            mCanshuPeizhiStatus = view.findViewById(R.id.canshu_peizhi_status);
            mCanshuPeizhiValue = view.findViewById(R.id.canshu_peizhi_value);
            // onBindViewHolder adds no click handler, so this listener stays in place. It forwards
            // getAdapterPosition, which may be NO_POSITION (-1).
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

        }
    }

}
