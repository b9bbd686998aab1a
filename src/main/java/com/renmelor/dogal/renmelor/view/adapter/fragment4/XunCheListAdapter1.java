/*
 * Turns XunCheList1Bean.DataBean.FindCarsBean items into car-search rows showing brand logo, car
 * name, colours, creation time, region and quote count. Every row gets the same status text and
 * cancel label. The list arrives through setmList, which sends no notice, and is read by
 * getItemCount and onBindViewHolder. A tap on a row opens the search detail screen with the item's
 * fid. A tap on the cancel view goes to the cancel listener with the row position, and the caller
 * can then drop that row through removeData.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment4;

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
import com.renmelor.dogal.renmelor.bean.fragment4.XunCheList1Bean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.XunCheDeatilActivity;

import java.util.List;

/**
 * Lists the user's active car searches. Each row has a separate cancel button whose taps go to the
 * cancel listener.
 */
public class XunCheListAdapter1 extends RecyclerView.Adapter<XunCheListAdapter1.ViewHolder> {


    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Receives taps on the cancel view; its only method is named onItemClick, like the row
     * listener's.
     */
    public OnCancelClickListener mOnCancelClickListener = null;

    private Context mContext;
    private List<XunCheList1Bean.DataBean.FindCarsBean> mList;


    public XunCheListAdapter1(Context context) {
        mContext = context;

    }

    /* 外界点击监听 */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnCancelClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener orvil) {
        mOnItemClickListener = orvil;
    }

    public void setOnCancelClickListener(OnCancelClickListener orvil) {
        mOnCancelClickListener = orvil;
    }

    //删除数据
    public void removeData(int position) {
        // Requires setmList to have been called, and removes from the caller's own list object;
        // notifyItemRemoved animates the row away and notifyDataSetChanged then rebinds all rows.
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Keeps the reference as given and notifies nothing; call notifyDataSetChanged afterwards.
     */
    public void setmList(List<XunCheList1Bean.DataBean.FindCarsBean> mList) {
        this.mList = mList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_xun_car2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final XunCheList1Bean.DataBean.FindCarsBean dataBean = mList.get(position);
        Glide.with(mContext).load(dataBean.getP_pinpai_logo()).into(holder.mItemMainCarMerchantImg);
        holder.mItemMainXunCheTitle.setText(dataBean.getCar_name());
        // TextUtils.isEmpty covers both null and "", so for example color "白" with inner colour
        // "黑" shows "白/黑", and with no inner colour shows "白".
        if (!TextUtils.isEmpty(dataBean.getInner_color())) {
            holder.mItemMainXunCheYanse.setText(dataBean.getColor() + "/" + dataBean.getInner_color());
        }else{
            holder.mItemMainXunCheYanse.setText(dataBean.getColor());
        }

        holder.mItemMainXunCheTime.setText(dataBean.getCreat_time());
        // Province and city are joined with no separator.
        holder.mItemMainXunCheAddress.setText(dataBean.getProvince() + dataBean.getCity());
        // num is an int here; 0 shows the waiting text, and 3 shows "已有3家参与报价" in the other colour
        // with the compound drawables removed.
        if (dataBean.getNum() == 0) {
            holder.mItemMainXunCheBaojia.setText("正在等待商家报价");
            holder.mItemMainXunCheBaojia.setTextColor(mContext.getResources().getColor(R.color.text_color_6));
        } else {
            holder.mItemMainXunCheBaojia.setText("已有" + dataBean.getNum() + "家参与报价");
            holder.mItemMainXunCheBaojia.setTextColor(mContext.getResources().getColor(R.color.text_color_r));
            holder.mItemMainXunCheBaojia.setCompoundDrawables(null, null, null, null);
        }

        // These values are set on every bind because holders are reused between rows.
        holder.mItemMainXunCheAddress.setVisibility(View.VISIBLE);
        holder.mItemMainXunCheStatus.setText("寻车中");
        holder.mItemMainXunCheCancel.setText("取消寻车");
        // Replaces the row listener from the ViewHolder constructor, since a View keeps one click
        // listener; the item is captured rather than its position.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, XunCheDeatilActivity.class);
                intent.putExtra("xunCheID", dataBean.getFid());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reports 0 rows until a list is set.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Finds each row view once per holder; positions handed to listeners come from
     * getAdapterPosition() and may be NO_POSITION (-1) while an update is pending.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mItemMainCarMerchantImg;
        TextView mItemMainXunCheTitle;//寻车标题
        TextView mItemMainXunCheStatus;//寻车状态
        TextView mItemMainXunCheYanse;//颜色
        TextView mItemMainXunCheAddress;//寻车地址
        TextView mItemMainXunCheTime;//寻车时间
        TextView mItemMainXunCheBaojia;//报价
        TextView mItemMainXunCheCancel;//取消寻车

        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemMainCarMerchantImg = view.findViewById(R.id.item_main_car_merchant_img);
            mItemMainXunCheTitle = view.findViewById(R.id.item_main_xun_che_title);
            mItemMainXunCheStatus = view.findViewById(R.id.item_main_xun_che_status);
            mItemMainXunCheYanse = view.findViewById(R.id.item_main_xun_che_yanse);
            mItemMainXunCheAddress = view.findViewById(R.id.item_main_xun_che_address);
            mItemMainXunCheTime = view.findViewById(R.id.item_main_xun_che_time);
            mItemMainXunCheBaojia = view.findViewById(R.id.item_main_xun_che_baojia);
            mItemMainXunCheCancel = view.findViewById(R.id.item_main_xun_che_cancel);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

            // The cancel view keeps this listener because onBindViewHolder only replaces the row's
            // own click listener, so cancel taps always reach mOnCancelClickListener when it is
            // set.
            mItemMainXunCheCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCancelClickListener != null) {
                        mOnCancelClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

        }

    }


}
