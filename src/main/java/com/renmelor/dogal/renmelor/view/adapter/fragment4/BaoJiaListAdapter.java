/*
 * Lists the quotes made for one car request and binds each quote's dealer name, price, region,
 * expiry and remarks. A guide price and the revoked and overdue flags are supplied once for the
 * whole list through setmList. A row's action bar is shown only while the request is neither
 * revoked nor overdue. The phone button opens the dialer with the dealer's number, and tapping a
 * row opens the quote detail screen with the quote id and the guide price.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment4.XunCheDetailListBean;
import com.renmelor.dogal.renmelor.utils.ToastUtil;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.BaoJiaDeatailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报价---报价列表
 */
public class BaoJiaListAdapter extends RecyclerView.Adapter<BaoJiaListAdapter.ViewHolder> {

    /**
     * Starts empty, so nothing is bound before setmList is called. setmList may later replace it
     * with null, which getItemCount treats as empty.
     */
    private List<XunCheDetailListBean.DataBeanX.DataBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * These three strings apply to every row rather than being read per quote. state1 and overdue
     * must be non-null whenever the list has rows, because onBindViewHolder calls equals on them.
     */
    private String zhiDaoJia;
    private String state1;
    private String overdue;


    public BaoJiaListAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Stores the list reference and the flags without notifying RecyclerView, so the caller
     * refreshes afterwards.
     */
    public void setmList(List<XunCheDetailListBean.DataBeanX.DataBean> mList, String zhiDaoJia, String state1, String overdue) {
        this.mList = mList;
        this.zhiDaoJia = zhiDaoJia;
        this.state1 = state1;
        this.overdue = overdue;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_baojia_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaoJiaListAdapter.ViewHolder viewHolder, int i) {
        final XunCheDetailListBean.DataBeanX.DataBean dataBean = mList.get(i);
        viewHolder.mItemBaojiaListName.setText(dataBean.getUsername());
        // Prices are shown in units of ten thousand, so "12.5" becomes "12.5万". Province and city
        // are joined with no separator.
        viewHolder.mItemBaojiaListPrice.setText(dataBean.getPrice_offer() + "万");
        viewHolder.mItemBaojiaListZhidaoPrice.setText("指导价：" + zhiDaoJia);
        viewHolder.mItemBaojiaListJuli.setText(dataBean.getBusiness_province() + dataBean.getBusiness_city());
        viewHolder.mItemBaojiaListDaoqiTime.setText(dataBean.getOffer_overdue_time() + "到期");
        viewHolder.mItemBaojiaListBeizhu.setText(dataBean.getRemarks());

        // Trace: state1 "0" with overdue "0" leaves the action bar visible. state1 "0" with
        // overdue "1" makes it visible and then hides it. Any other state1 hides it whatever
        // overdue holds.
        if (state1.equals("0")) {
            //未撤销
            viewHolder.mItemBaojiaListLl.setVisibility(View.VISIBLE);
            if (overdue.equals("1")) {
                //已过期
                viewHolder.mItemBaojiaListLl.setVisibility(View.GONE);
            }
        } else {
            //已撤销
            viewHolder.mItemBaojiaListLl.setVisibility(View.GONE);
        }


        // Captured at bind time so the click handler dials the number of the row it was bound to.
        final String phone = dataBean.getBusiness_phone();
        viewHolder.mItemBaojiaListPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. FLAG_ACTIVITY_NEW_TASK lets it start when mContext is not
                // an Activity. A null or empty number shows a toast instead.
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, "无法查询该用户联系方式");
                }

            }
        });

        viewHolder.mItemBaojiaListLianxiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
            }
        });

        // view is itemView, so this replaces the constructor's listener, and a row tap opens the
        // detail screen instead of calling mOnItemClickListener.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BaoJiaDeatailActivity.class);
                intent.putExtra("baoJiaID", dataBean.getId());
                intent.putExtra("zhiDaoPrice", zhiDaoJia);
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
        TextView mItemBaojiaListName;//姓名
        TextView mItemBaojiaListPrice;//价格
        TextView mItemBaojiaListZhidaoPrice;//指导价
        TextView mItemBaojiaListJuli;//距离

        TextView mItemBaojiaListDaoqiTime;//到期时间
        TextView mItemBaojiaListBeizhu;//备注
        TextView mItemBaojiaListPhoneBtn;//电话
        TextView mItemBaojiaListLianxiBtn;//联系
        LinearLayout mItemBaojiaListLl;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemBaojiaListName = view.findViewById(R.id.item_baojia_list_name);
            mItemBaojiaListPrice = view.findViewById(R.id.item_baojia_list_price);
            mItemBaojiaListZhidaoPrice = view.findViewById(R.id.item_baojia_list_zhidao_price);
            mItemBaojiaListJuli = view.findViewById(R.id.item_baojia_list_juli);
            mItemBaojiaListDaoqiTime = view.findViewById(R.id.item_baojia_list_daoqi_time);
            mItemBaojiaListBeizhu = view.findViewById(R.id.item_baojia_list_beizhu);
            mItemBaojiaListPhoneBtn = view.findViewById(R.id.item_baojia_list_phone_btn);
            mItemBaojiaListLianxiBtn = view.findViewById(R.id.item_baojia_list_lianxi_btn);
            mItemBaojiaListLl = view.findViewById(R.id.item_baojia_ll);
            // Forwards getAdapterPosition, which can be RecyclerView.NO_POSITION (-1) while the
            // row is being removed.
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
