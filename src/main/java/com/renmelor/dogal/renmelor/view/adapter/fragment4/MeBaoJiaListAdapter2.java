/*
 * Binds finished offer records to rows of the same item_main_xun_car2 layout used for open offers.
 * Each row shows a status label, and the cancel button is hidden. The caller supplies the list
 * through setmList, and RecyclerView drives getItemCount, onCreateViewHolder and onBindViewHolder.
 * A row tap opens XunCheDeatilActivity for the record's find-car id, and removeData deletes one
 * record from the shared list and redraws.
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
import com.renmelor.dogal.renmelor.bean.fragment4.MeBaoJiaBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.XunCheDeatilActivity;

import java.util.List;

public class MeBaoJiaListAdapter2 extends RecyclerView.Adapter<MeBaoJiaListAdapter2.ViewHolder> {
    /**
     * The caller's own list is kept, not a copy; it stays null until setmList, which getItemCount
     * treats as empty.
     */
    private List<MeBaoJiaBean.DataBean.OffersOverBean> mList;
    /**
     * Used for inflation and startActivity; without an Activity context the intent would need
     * FLAG_ACTIVITY_NEW_TASK, which is not set.
     */
    private Context mContext;


    public MeBaoJiaListAdapter2(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * onBindViewHolder replaces the row listener that calls this, so a tap on a bound row opens
     * the detail screen instead.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The cancel view is hidden on every bind, so this callback has no visible button to fire it.
     */
    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.mOnCancelClickListener = listener;
    }


    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public OnCancelClickListener mOnCancelClickListener = null;

    //RecyclerView的Item点击事件的接口回调
    public interface OnRecyclerViewItemClickListener {
        /**
         * The position is from getAdapterPosition and can be NO_POSITION (-1) once the row has
         * left the adapter.
         */
        void onItemClick(View v, int position);
    }

    public interface OnCancelClickListener {
        void onItemClick(View v, int position);
    }


    /**
     * Needs a non-null list and an in-range position. The follow-up full refresh rebinds the rows
     * after the removed one, so each tap handler captures the record now at its new position.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Nothing is notified here; the caller must refresh the adapter after setting the list.
     */
    public void setmList(List<MeBaoJiaBean.DataBean.OffersOverBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is shared with the open-offer adapter; attachToRoot is false because
        // RecyclerView adds the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_main_xun_car2, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final MeBaoJiaBean.DataBean.OffersOverBean dataBean = mList.get(position);
        Glide.with(mContext).load(dataBean.getP_pinpai_logo()).into(holder.mItemMainCarMerchantImg);
        holder.mItemMainXunCheTitle.setText(dataBean.getCar_name());
        // A null or empty inner colour shows the outer colour alone; otherwise both are shown as
        // "outer/inner".
        if (!TextUtils.isEmpty(dataBean.getInner_color())) {
            holder.mItemMainXunCheYanse.setText(dataBean.getColor() + "/" + dataBean.getInner_color());
        } else {
            holder.mItemMainXunCheYanse.setText(dataBean.getColor());
        }

        holder.mItemMainXunCheTime.setText(dataBean.getSave_time());

        holder.mItemMainXunCheAddress.setText(dataBean.getProvince() + "-" + dataBean.getCity());
        // The offer has the 万 unit appended, so 8 becomes "我的报价：8万".
        holder.mItemMainXunCheBaojia.setText("我的报价：" + dataBean.getPrice_offer() + "万");
        holder.mItemMainXunCheZhidaoPrice.setVisibility(View.VISIBLE);
        holder.mItemMainXunCheZhidaoPrice.setText("指导价：" + dataBean.getP_changshangzhidaojia_yuan());

        // state1 "0" with overdue "1" shows the expired label. state1 "0" with any other overdue
        // value leaves the status view untouched. Any other state1 shows the cancelled label. Both
        // getters must be non-null, since equals is called on them.
        if (dataBean.getState1().equals("0")) {
            if (dataBean.getOverdue().equals("1")) {
                holder.mItemMainXunCheStatus.setText("已失效");
                holder.mItemMainXunCheStatus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mItemMainXunCheStatus.setText("已取消");
            holder.mItemMainXunCheStatus.setVisibility(View.VISIBLE);
        }

        // Hidden for every finished offer, although the cancel listener from the ViewHolder stays
        // attached.
        holder.mItemMainXunCheCancel.setVisibility(View.GONE);

        // This replaces the row listener from the ViewHolder constructor; the handler captures
        // this bind's dataBean.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, XunCheDeatilActivity.class);
                intent.putExtra("xunCheID", dataBean.getFind_car_id());
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so binding never runs before setmList.
        return mList == null ? 0 : mList.size();
    }

    /**
     * No fix field exists here, so the layout's fix view is never looked up or wired.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        ImageView mItemMainCarMerchantImg;
        TextView mItemMainXunCheTitle;
        TextView mItemMainXunCheYanse;
        TextView mItemMainXunCheAddress;
        TextView mItemMainXunCheTime;
        TextView mItemMainXunCheStatus;
        TextView mItemMainXunCheBaojia;
        TextView mItemMainXunCheCancel;
        TextView mItemMainXunCheZhidaoPrice;
        View view;

        public ViewHolder(View v) {
            super(v);

            // Kept so onBindViewHolder can attach the row tap handler on each bind.
            view = v;
            mItemMainCarMerchantImg = view.findViewById(R.id.item_main_car_merchant_img);
            mItemMainXunCheTitle = view.findViewById(R.id.item_main_xun_che_title);
            mItemMainXunCheStatus = view.findViewById(R.id.item_main_xun_che_status);
            mItemMainXunCheYanse = view.findViewById(R.id.item_main_xun_che_yanse);
            mItemMainXunCheAddress = view.findViewById(R.id.item_main_xun_che_address);
            mItemMainXunCheTime = view.findViewById(R.id.item_main_xun_che_time);
            mItemMainXunCheBaojia = view.findViewById(R.id.item_main_xun_che_baojia);
            mItemMainXunCheCancel = view.findViewById(R.id.item_main_xun_che_cancel);
            mItemMainXunCheZhidaoPrice = view.findViewById(R.id.item_main_xun_che_zhidao_price);

            // Installed once per holder; it reads the callback field when clicked, so a later
            // setOnItemClickListener still counts until a bind replaces it.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            // Passes the cancel view and the adapter position, if a callback is set.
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
