/*
 * Binds a list of open offer records to rows of the item_main_xun_car2 layout, each with a cancel
 * button and a fix button. The caller supplies the list through setmList. RecyclerView then uses
 * getItemCount, onCreateViewHolder and onBindViewHolder to build rows. Each ViewHolder sends
 * cancel and fix taps to optional callbacks, with the holder's adapter position. A row tap opens
 * XunCheDeatilActivity for the record's find-car id, and removeData deletes one record from the
 * shared list and redraws.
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

public class MeBaoJiaListAdapter1 extends RecyclerView.Adapter<MeBaoJiaListAdapter1.ViewHolder> {
    /**
     * The caller's own list is kept, not a copy, so removeData also shrinks the caller's list; it
     * stays null until setmList is called.
     */
    private List<MeBaoJiaBean.DataBean.OffersBean> mList;
    /**
     * Inflates rows and starts the detail activity; a non-Activity context would need
     * FLAG_ACTIVITY_NEW_TASK on the intent, which is not set here.
     */
    private Context mContext;


    public MeBaoJiaListAdapter1(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * The ViewHolder listener reads this field at click time, but onBindViewHolder later replaces
     * that listener on the same view, so a tap on a bound row does not reach this callback.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Taps on the cancel button are passed here with the row's adapter position; while this is
     * null they are ignored.
     */
    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.mOnCancelClickListener = listener;
    }

    public void setOnFixClickListener(OnFixClickListener listener) {
        this.mOnFixClickListener = listener;
    }


    /**
     * Each click handler checks these fields for null before calling them.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public OnCancelClickListener mOnCancelClickListener = null;

    public OnFixClickListener mOnFixClickListener = null;

    //RecyclerView的Item点击事件的接口回调
    public interface OnRecyclerViewItemClickListener {
        /**
         * The position comes from getAdapterPosition, which is RecyclerView.NO_POSITION (-1) if
         * the row left the adapter before the tap was handled.
         */
        void onItemClick(View v, int position);
    }

    public interface OnCancelClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnFixClickListener {
        void onItemClick(View v, int position);
    }


    /**
     * setmList must have been called and position must be in range, or this throws.
     * notifyItemRemoved animates the removal, and the full refresh then rebinds every row.
     * Rebinding matters because each row's tap handler captures its record: after removing index 1
     * of three, the old index 2 becomes index 1 and gets a fresh handler.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Nothing is notified here, so the caller must call notifyDataSetChanged afterwards or the
     * visible rows stay stale.
     */
    public void setmList(List<MeBaoJiaBean.DataBean.OffersBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is passed so the
        // XML layout params still apply.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_main_xun_car2, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final MeBaoJiaBean.DataBean.OffersBean dataBean = mList.get(position);
        // Glide loads the brand logo URL asynchronously into the row's image view.
        Glide.with(mContext).load(dataBean.getP_pinpai_logo()).into(holder.mItemMainCarMerchantImg);
        holder.mItemMainXunCheTitle.setText(dataBean.getCar_name());
        // TextUtils.isEmpty covers both null and "". For example, colour "Red" with inner colour
        // "Black" shows "Red/Black", and with no inner colour shows just "Red".
        if (!TextUtils.isEmpty(dataBean.getInner_color())) {
            holder.mItemMainXunCheYanse.setText(dataBean.getColor() + "/" + dataBean.getInner_color());
        } else {
            holder.mItemMainXunCheYanse.setText(dataBean.getColor());
        }

        holder.mItemMainXunCheTime.setText(dataBean.getSave_time());

        holder.mItemMainXunCheAddress.setText(dataBean.getProvince() + "-" + dataBean.getCity());
        // The offer is followed by the 万 unit, so an offer of 12.5 shows as "我的报价：12.5万".
        holder.mItemMainXunCheBaojia.setText("我的报价：" + dataBean.getPrice_offer() + "万");
        // Visibility is set on every bind because holders are recycled between rows.
        holder.mItemMainXunCheZhidaoPrice.setVisibility(View.VISIBLE);
        holder.mItemMainXunCheZhidaoPrice.setText("指导价：" + dataBean.getP_changshangzhidaojia_yuan());
        // Every row in this list gets the same status and cancel label; no per-record state is
        // read.
        holder.mItemMainXunCheStatus.setText("报价中");
        holder.mItemMainXunCheCancel.setText("取消报价");
        holder.mItemMainXunCheFix.setVisibility(View.VISIBLE);

        // This replaces the listener the ViewHolder constructor put on the same view, so a tap
        // opens the detail screen instead of calling mOnItemClickListener. The handler captures
        // dataBean, which is why rows must be rebound after a removal.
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
        // A null list counts as empty, so nothing is drawn before setmList.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Inner (non-static) so its click handlers can read the adapter's callback fields.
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
        TextView mItemMainXunCheFix;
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
            mItemMainXunCheFix = view.findViewById(R.id.item_main_xun_che_fix);
            mItemMainXunCheZhidaoPrice = view.findViewById(R.id.item_main_xun_che_zhidao_price);

            // Installed once per holder rather than per bind, and it reads the callback field only
            // when clicked.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            // The cancel callback gets the cancel view itself, not the row.
            mItemMainXunCheCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCancelClickListener != null) {
                        mOnCancelClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

            // The fix view exists only in this adapter's holder; its callback also gets the
            // current adapter position.
            mItemMainXunCheFix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFixClickListener != null) {
                        mOnFixClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

        }


    }


}
