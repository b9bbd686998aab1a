/*
 * Turns XunCheListBBean.DataBean items into car-search rows showing brand logo, car name, colour,
 * creation time, region and the number of merchant quotes. The list comes in through setmList,
 * which does not notify, and getItemCount and onBindViewHolder read it. A row tap opens the search
 * detail screen with the item's fid. The rows have no cancel or long-press handling, and
 * removeData is the only way to take a row out.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment4;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment4.XunCheListBBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.XunCheDeatilActivity;

import java.util.List;

public class XunCheListAdapter2 extends RecyclerView.Adapter<XunCheListAdapter2.ViewHolder> {


    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private Context mContext;
    private List<XunCheListBBean.DataBean> mList;

    public XunCheListAdapter2(Context context) {
        mContext = context;

    }

    /* 外界点击监听 */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener orvil) {
        mOnItemClickListener = orvil;
    }

    //删除数据
    public void removeData(int position) {
        // Requires a list from setmList, and removes from the caller's list object;
        // notifyItemRemoved animates the row away and notifyDataSetChanged rebinds every remaining
        // row.
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Stores the reference only; the caller refreshes the adapter afterwards.
     */
    public void setmList(List<XunCheListBBean.DataBean> mList) {
        this.mList = mList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_xun_car, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final XunCheListBBean.DataBean dataBean = mList.get(position);
        Glide.with(mContext).load(dataBean.getP_pinpai_logo()).into(holder.mItemMainCarMerchantImg);
        holder.mItemMainXunCheTitle.setText(dataBean.getCar_name());
        holder.mItemMainXunCheYanse.setText(dataBean.getColor());
        holder.mItemMainXunCheTime.setText(dataBean.getCreat_time());
        // Province and city are joined directly, with no space between them.
        holder.mItemMainXunCheAddress.setText(dataBean.getProvince() + dataBean.getCity());
        // num is a String here, so only exactly "0" shows the waiting text; for example "2" shows
        // "已有2家参与报价" in the other colour with compound drawables cleared.
        if (dataBean.getNum().equals("0")) {
            holder.mItemMainXunCheBaojia.setText("正在等待商家报价");
            holder.mItemMainXunCheBaojia.setTextColor(mContext.getResources().getColor(R.color.text_color_6));
        } else {
            holder.mItemMainXunCheBaojia.setText("已有" + dataBean.getNum() + "家参与报价");
            holder.mItemMainXunCheBaojia.setTextColor(mContext.getResources().getColor(R.color.text_color_r));
            holder.mItemMainXunCheBaojia.setCompoundDrawables(null, null, null, null);
        }
        // Replaces the click listener from the ViewHolder constructor on the same view, and
        // captures the item so a shifted position still opens the right search.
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
        // Gives 0 rows until setmList supplies a list.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Looks up the row views once per holder; the position passed to mOnItemClickListener is
     * getAdapterPosition(), which can be NO_POSITION (-1) during a pending update.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mItemMainCarMerchantImg;
        TextView mItemMainXunCheTitle;//寻车标题
        TextView mItemMainXunCheYanse;//颜色
        TextView mItemMainXunCheTime;//寻车时间
        TextView mItemMainXunCheAddress;//寻车地址
        TextView mItemMainXunCheBaojia;//报价

        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemMainCarMerchantImg = view.findViewById(R.id.item_main_car_merchant_img);
            mItemMainXunCheTitle = view.findViewById(R.id.item_main_xun_che_title);
            mItemMainXunCheYanse = view.findViewById(R.id.item_main_xun_che_yanse);
            mItemMainXunCheTime = view.findViewById(R.id.item_main_xun_che_time);
            mItemMainXunCheAddress = view.findViewById(R.id.item_main_xun_che_address);
            mItemMainXunCheBaojia = view.findViewById(R.id.item_main_xun_che_baojia);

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
