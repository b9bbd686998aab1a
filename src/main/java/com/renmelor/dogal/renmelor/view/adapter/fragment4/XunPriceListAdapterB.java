/*
 * Lists price inquiries, each with a user name and phone, in a RecyclerView built from
 * item_xun_price_b. onBindViewHolder fills a row from one DataBean and sets two click actions.
 * Tapping the row opens XunPriceDetailBActivity with the entry's fid under xunJiaID. Tapping the
 * phone button opens the dialer, or shows a toast when there is no number. The listener field and
 * setter take the listener interface declared in XunCheListAdapter2.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment4.XunPriceListBBean;
import com.renmelor.dogal.renmelor.utils.ToastUtil;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.XunPriceDetailBActivity;

import java.util.List;

public class XunPriceListAdapterB extends RecyclerView.Adapter<XunPriceListAdapterB.ViewHolder> {

    private Context mContext;
    /**
     * The reference is kept as given. It stays null until setmList is called and is treated as
     * zero rows.
     */
    private List<XunPriceListBBean.DataBean> mList;
    public XunCheListAdapter2.OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //自定义的Item点击监听事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    //构造函数
    public XunPriceListAdapterB(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(XunCheListAdapter2.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Requires a set list and a valid index. Removal changes the caller's list as well, and
     * notifyDataSetChanged then rebinds every row.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * No notify call here, so refresh the adapter after setting a list.
     */
    public void setmList(List<XunPriceListBBean.DataBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xun_price_b, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final XunPriceListBBean.DataBean dataBean = mList.get(i);
        Glide.with(mContext).load(dataBean.getP_pinpai_logo()).into(viewHolder.mItemXunjiaBImg);//品牌图片
        // Captured as final so that the dial listener uses the number from this bind and not from
        // a later one.
        final String phone = dataBean.getPhone();
        viewHolder.mItemXunjiaBTitle.setText(dataBean.getCar_name());//标题
        viewHolder.mItemXunjiaBName.setText(dataBean.getUsername());//名字
        viewHolder.mItemXunjiaBTime.setText(dataBean.getCreat_time());//时间
        viewHolder.mItemXunjiaBPhone.setText(phone);//电话

        // Set on every bind so that a recycled row opens the entry it currently shows.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, XunPriceDetailBActivity.class);
                intent.putExtra("xunJiaID", dataBean.getFid());
                mContext.startActivity(intent);
            }
        });

        viewHolder.mItemXunjiaBPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and places no call. FLAG_ACTIVITY_NEW_TASK
                // lets the start work when mContext is not an Activity. An empty or null number
                // shows a toast instead.
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showToast(mContext, "无法查询该商家联系方式");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 自定义ViewHolder类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView mItemXunjiaBImg;
        TextView mItemXunjiaBTitle;
        TextView mItemXunjiaBName;
        TextView mItemXunjiaBPhoneBtn;
        TextView mItemXunjiaBPhone;
        TextView mItemXunjiaBTime;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemXunjiaBImg = view.findViewById(R.id.item_xunjia_b_img);
            mItemXunjiaBTitle = view.findViewById(R.id.item_xunjia_b_title);
            mItemXunjiaBName = view.findViewById(R.id.item_xunjia_b_name);
            mItemXunjiaBPhoneBtn = view.findViewById(R.id.item_xunjia_b_phone_btn);
            mItemXunjiaBPhone = view.findViewById(R.id.item_xunjia_b_phone);
            mItemXunjiaBTime = view.findViewById(R.id.item_xunjia_b_time);
            // getAdapterPosition is read at tap time, so the callback gets the current row, or
            // NO_POSITION during a pending change. Nothing runs while mOnItemClickListener is
            // null.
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
