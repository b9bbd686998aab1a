/*
 * Shows finished car-search entries in a RecyclerView. setmList hands over the list,
 * onCreateViewHolder inflates item_main_xun_car2, and onBindViewHolder fills each row from one
 * FindCarsOverBean. Each bound row gets a fixed completed status and hides its cancel view.
 * Tapping a bound row opens XunCheDeatilActivity with the entry's fid and an over marker. The
 * ViewHolder also passes taps to the two optional listener fields, which stay null until their
 * setters are called.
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

public class XunCheListAdapter22 extends RecyclerView.Adapter<XunCheListAdapter22.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference and not copied, so removeData changes the caller's list too. It is null
     * until setmList is called, and getItemCount treats that as an empty list.
     */
    private List<XunCheList1Bean.DataBean.FindCarsOverBean> mList;
    /**
     * Both listeners are optional, and the ViewHolder checks each one for null before calling it.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public OnCancelClickListener mOnCancelClickListener = null;

    //自定义的Item点击监听事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnCancelClickListener {
        void onItemClick(View view, int position);
    }

    //构造函数
    public XunCheListAdapter22(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.mOnCancelClickListener = listener;
    }

    /**
     * Precondition: setmList has supplied a non-null list and position is within 0..size-1,
     * otherwise remove throws. notifyDataSetChanged follows notifyItemRemoved and rebinds every
     * visible row, so later rows see their shifted positions.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Only stores the reference and notifies nothing, so the caller must call notifyDataSetChanged
     * or similar before the RecyclerView shows the new rows.
     */
    public void setmList(List<XunCheList1Bean.DataBean.FindCarsOverBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_xun_car2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Final so that the click listener below can capture this row's bean.
        final XunCheList1Bean.DataBean.FindCarsOverBean dataBean = mList.get(i);
        Glide.with(mContext).load(dataBean.getP_pinpai_logo()).into(viewHolder.mItemMainCarMerchantImg);//品牌图片
        viewHolder.mItemMainXunCheTitle.setText(dataBean.getCar_name());//标题
        // When an inner colour is present the text reads outer/inner, e.g. red and black give
        // red/black. An empty or null inner colour shows only the outer colour.
        if (!TextUtils.isEmpty(dataBean.getInner_color())) {
            viewHolder.mItemMainXunCheYanse.setText(dataBean.getColor() + "/" + dataBean.getInner_color());
        } else {
            viewHolder.mItemMainXunCheYanse.setText(dataBean.getColor());
        }
        viewHolder.mItemMainXunCheTime.setText(dataBean.getCreat_time());//时间
        // Province and city are joined with no separator between them.
        viewHolder.mItemMainXunCheAddress.setText(dataBean.getProvince() + dataBean.getCity());//收货城市
        // A count of 0 shows a fixed no-quotes label in text_color_6. Any other count, e.g. 3,
        // gives 已有3家参与报价 in text_color_r and clears the compound drawables.
        if (dataBean.getNum() == 0) {
            viewHolder.mItemMainXunCheBaojia.setText("无商家报价");//报价数量
            viewHolder.mItemMainXunCheBaojia.setTextColor(mContext.getResources().getColor(R.color.text_color_6));
        } else {
            viewHolder.mItemMainXunCheBaojia.setText("已有" + dataBean.getNum() + "家参与报价");//报价数量
            viewHolder.mItemMainXunCheBaojia.setTextColor(mContext.getResources().getColor(R.color.text_color_r));
            viewHolder.mItemMainXunCheBaojia.setCompoundDrawables(null, null, null, null);
        }

        // These are set on every bind because holders are recycled and state from an earlier row
        // must not carry over. Every row in this list is finished, so the status is fixed and the
        // cancel view is hidden.
        viewHolder.mItemMainXunCheAddress.setVisibility(View.VISIBLE);
        viewHolder.mItemMainXunCheStatus.setText("已完成");//状态
        viewHolder.mItemMainXunCheCancel.setVisibility(View.GONE);

        // Starts the detail screen with the entry's fid under xunCheID plus a fixed over extra. A
        // new listener is set on each bind so that a recycled row opens the entry it now shows.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, XunCheDeatilActivity.class);
                intent.putExtra("xunCheID", dataBean.getFid());
                intent.putExtra("over", "over");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setmList is
        // called.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 自定义ViewHolder类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView mItemMainCarMerchantImg;//品牌logo
        TextView mItemMainXunCheTitle;//车辆标题
        TextView mItemMainXunCheStatus;//状态
        TextView mItemMainXunCheYanse;//颜色
        TextView mItemMainXunCheAddress;//收货地址
        TextView mItemMainXunCheTime;//时间
        TextView mItemMainXunCheBaojia;//报价
        TextView mItemMainXunCheCancel;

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

            // getAdapterPosition is read at click time, so the callback gets the row's current
            // position. It gets RecyclerView.NO_POSITION while the row is being removed or laid
            // out again.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

            // Cancel taps go to mOnCancelClickListener with the same click-time position lookup,
            // and nothing happens while no listener is set.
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
