/*
 * Fills rows of a saved-car list from ShouCangCarListBean.DataBean items: photo, merchant name,
 * distance, car name, a price chosen by user type, and the guide price. The caller passes the list
 * and user type through setmList and then refreshes the adapter, because setmList sends no change
 * notice. getItemCount and onBindViewHolder both read that same list. A tap opens the car detail
 * screen only when state1 is "0". A long press goes to the long-click listener with the row
 * position, which can then call removeData.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment4.ShouCangCarListBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarDetailActivity;

import java.util.List;

public class ShouCangCarListAdapter extends RecyclerView.Adapter<ShouCangCarListAdapter.ViewHolder> {


    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    private Context mContext;
    private List<ShouCangCarListBean.DataBean> mList;
    /**
     * Picks the price that onBindViewHolder shows: "1" selects the delivery price, and any other
     * value, empty or null, selects the customer price.
     */
    String userType;


    public ShouCangCarListAdapter(Context context) {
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
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Stores the list reference and user type but notifies nothing, so call notifyDataSetChanged
     * afterwards for the rows to show the new data.
     */
    public void setmList(List<ShouCangCarListBean.DataBean> mList,String userType) {
        this.mList = mList;
        this.userType = userType;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shoucang_car, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The click handler below captures this item rather than the position, so it still opens
        // the right car after rows shift.
        final ShouCangCarListBean.DataBean dataBean = mList.get(position);
        Glide.with(mContext).load(dataBean.getPic_car_arr()).into(holder.mItemShoucangCarImg);
        holder.mItemShoucangCarMerchant.setText(dataBean.getBusiness_name());
        holder.mItemShoucangCarJuli.setText(dataBean.getDis()+"km");
        holder.mItemShoucangCarTitle.setText(dataBean.getCar_name());
        // Example: userType "1" shows getPrice_delivery(); userType "2", "" or null shows
        // getPrice_customer().
        if(!TextUtils.isEmpty(userType)){
            if(userType.equals("1")){
                holder.mItemShoucangCarXianchePrice.setText(dataBean.getPrice_delivery());
            }else{
                holder.mItemShoucangCarXianchePrice.setText(dataBean.getPrice_customer());
            }
        }else{
            holder.mItemShoucangCarXianchePrice.setText(dataBean.getPrice_customer());
        }
        holder.mItemShoucangCarZhidaoPrice.setText("指导价："+dataBean.getP_changshangzhidaojia_yuan());
        // A View holds one click listener, so this replaces the one set in the ViewHolder
        // constructor, and mOnItemClickListener is not called for bound rows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state1 other than "0" shows a toast saying the model is off sale and the
                // favourite can be deleted with a long press.
                if (dataBean.getState1().equals("0")) {
                    Intent intent = new Intent(mContext,CarDetailActivity.class);
                    intent.putExtra("carID",dataBean.getId());
                    mContext.startActivity(intent);
                }else{
                    Toast.makeText(mContext, "该车型已经下架，长按可删除收藏", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 until setmList supplies a list, so the RecyclerView can be attached before
        // data arrives.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Looks up the row views once at creation so each bind only sets values; getAdapterPosition()
     * can be NO_POSITION (-1) while an update is pending, so listeners should check it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mItemShoucangCarMerchant;//商家名称
        TextView mItemShoucangCarJuli;//距离
        TextView mItemShoucangCarTitle;//标题
        TextView mItemShoucangCarXianchePrice;//现车价格
        TextView mItemShoucangCarZhidaoPrice;//指导价格
        ImageView mItemShoucangCarImg;


        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemShoucangCarMerchant = view.findViewById(R.id.item_shoucang_car_merchant);
            mItemShoucangCarJuli = view.findViewById(R.id.item_shoucang_car_juli);
            mItemShoucangCarImg = view.findViewById(R.id.item_shoucang_car_img);
            mItemShoucangCarTitle = view.findViewById(R.id.item_shoucang_car_title);
            mItemShoucangCarXianchePrice = view.findViewById(R.id.item_shoucang_car_xianche_price);
            mItemShoucangCarZhidaoPrice = view.findViewById(R.id.item_shoucang_car_zhidao_price);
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
                    // Returning true consumes the long press, so no click follows it and neither
                    // the detail screen nor the toast appears.
                    return true ;
                }
            });

        }

    }


}
