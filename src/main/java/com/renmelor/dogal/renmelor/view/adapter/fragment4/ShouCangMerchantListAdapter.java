/*
 * Fills rows of a saved-merchant list from ShouCangMerchantListBean.DataBean items: rounded
 * avatar, business name, distance and main business. The caller sets the list through setmList and
 * then refreshes the adapter itself; getItemCount and onBindViewHolder read that list. A tap opens
 * the merchant detail screen when state1 is "0" and shows a toast otherwise. A long press reports
 * the row position to the long-click listener, which can remove the row through removeData.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment4.ShouCangMerchantListBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarMerchantDetailActivity;

import java.util.List;

public class ShouCangMerchantListAdapter extends RecyclerView.Adapter<ShouCangMerchantListAdapter.ViewHolder> {


    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private Context mContext;
    private List<ShouCangMerchantListBean.DataBean> mList;


    public ShouCangMerchantListAdapter(Context context) {
        mContext = context;

    }

    /* 外界点击监听 */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
    /* 外界长按监听 */
    public interface OnRecyclerViewLongItemClickListener {
        void onLongItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener orvil) {
        mOnItemClickListener = orvil;
    }

    /* 定义长按侦听器的地方 */
    public OnRecyclerViewLongItemClickListener mOnLongItemClickListener = null;

    public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener orvil) {
        mOnLongItemClickListener = orvil;
    }
    //删除数据
    public void removeData(int position) {
        // Needs a list from setmList first, and removes from the caller's own list object;
        // notifyItemRemoved animates the row out and notifyDataSetChanged then rebinds all rows.
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given reference without notifying, so the caller must call notifyDataSetChanged
     * for the rows to update.
     */
    public void setmList(List<ShouCangMerchantListBean.DataBean> mList) {
        this.mList = mList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_car_merchant, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ShouCangMerchantListBean.DataBean dataBean = mList.get(position);
        // RoundedCorners takes its radius in pixels, so the avatar corners are 10 px whatever the
        // screen density.
        Glide.with(mContext).load(dataBean.getPic_head()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder.mItemMainCarMerchantImg);
        // The business name fills both the detail-content view and the title view.
        holder.mItemMainCarMerchantDetailContent.setText(dataBean.getBusiness_name());
        holder.mItemMainCarMerchantJuli.setText(dataBean.getDis() + "km");
        holder.mItemMainCarMerchantTitle.setText(dataBean.getBusiness_name());
        // Example: an introduce value of "二手车" shows as "主营：二手车".
        holder.mItemMainCarMerchantZhuying.setText("主营：" + dataBean.getIntroduce());

        // Replaces the click listener the ViewHolder constructor set on the same view, so
        // mOnItemClickListener is not reached for bound rows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler captures this item, not its position, so it opens the right shop
                // after rows shift; any state1 other than "0" shows a toast saying the shop is
                // closed and can be removed with a long press.
                if(dataBean.getState1().equals("0")){
                    Intent intent = new Intent(mContext, CarMerchantDetailActivity.class);
                    intent.putExtra("sidNew", dataBean.getId());
                    mContext.startActivity(intent);
                }else{
                    Toast.makeText(mContext, "该车商店铺已关闭，长按可删除收藏", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Gives 0 rows while no list has been set.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Finds the row views once per holder; the positions passed to listeners come from
     * getAdapterPosition() and can be NO_POSITION (-1) during a pending update.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mItemMainCarMerchantImg;//商家头像
        TextView mItemMainCarMerchantTitle;//商家名称
        TextView mItemMainCarMerchantJuli;//商家距离
        TextView mItemMainCarMerchantZhuying;//商家主营
        TextView mItemMainCarMerchantDetailContent;//商家内容


        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemMainCarMerchantTitle = view.findViewById(R.id.item_main_car_merchant_title);
            mItemMainCarMerchantJuli = view.findViewById(R.id.item_main_car_merchant_juli);
            mItemMainCarMerchantZhuying = view.findViewById(R.id.item_main_car_merchant_zhuying);
            mItemMainCarMerchantDetailContent = view.findViewById(R.id.item_main_car_merchant_detail_content);
            mItemMainCarMerchantImg = view.findViewById(R.id.item_main_car_merchant_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongItemClickListener != null){
                        mOnLongItemClickListener.onLongItemClick(v, getAdapterPosition());
                    }
                    // Returning true consumes the long press, so no tap is delivered after it.
                    return true ;
                }
            });

        }

    }


}
