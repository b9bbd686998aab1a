/*
 * Lists cars on the car detail screen. Each row shows an image, a name, a colour line and a price
 * whose source depends on userType, and a tap opens CarDetailActivity for that car. setmList
 * stores the list and userType together and refreshes every row. removeData drops a single row
 * with an animation, and long presses go to an optional listener.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment1;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment1.CarDetailBean;
import com.renmelor.dogal.renmelor.utils.RatioImageView;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarDetailActivity;

import java.util.List;

public class CarDetailTuiJianAdapter extends RecyclerView.Adapter<CarDetailTuiJianAdapter.ViewHolder> {

    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public OnRecyclerViewLongItemClickListener mOnLongItemClickListener = null;


    private Context mContext;

    private List<CarDetailBean.DataBean.CarsSameBean> mList;

    /**
     * Set only through setmList. A value of "1" selects the delivery price; any other value,
     * including null or empty, selects the customer price.
     */
    String userType;

    public CarDetailTuiJianAdapter(Context context) {
        mContext = context;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewLongItemClickListener {
        void onLongItemClick(View view, int position);
    }

    public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener listener) {
        this.mOnLongItemClickListener = listener;
    }

    /**
     * Removes from the list passed to setmList itself, so the caller's list changes too. The
     * position must be in range, or remove throws IndexOutOfBoundsException. notifyItemRemoved
     * animates only that row, and every later row moves up by one position.
     */
    public void removeData(int position) {
        mList.remove(position);
        //删除动画
        notifyItemRemoved(position);
    }

    public void setmList(List<CarDetailBean.DataBean.CarsSameBean> mList, String userType) {
        this.mList = mList;
        this.userType = userType;
        // Rebinding all rows makes a new userType apply to rows already on screen as well.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        RatioImageView mItemMainCarImg;
        TextView mItemMainCarTitle;
        TextView mItemMainCarDetail;
        TextView mItemMainCarZhidaoPrice;
        TextView mItemMainCarJuli;
        TextView mItemMainCarYanse;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            mItemMainCarImg = view.findViewById(R.id.item_main_car_img);
            mItemMainCarTitle = view.findViewById(R.id.item_main_car_title);
            mItemMainCarDetail = view.findViewById(R.id.item_main_car_detail);
            mItemMainCarZhidaoPrice = view.findViewById(R.id.item_main_car_zhidao_price);
            mItemMainCarJuli = view.findViewById(R.id.item_main_car_juli);
            mItemMainCarYanse = view.findViewById(R.id.item_main_car_yanse);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {

                        //此处回传View与点击事件整个Item的位置，方面调用。

                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongItemClickListener != null) {

                        //此处回传View与点击事件整个Item的位置，方面调用。

                        mOnLongItemClickListener.onLongItemClick(v, getAdapterPosition());
                    }
                    // Returning true consumes the long press, so no click follows it, whether or
                    // not a listener is set.
                    return true;
                }
            });

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_car, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final CarDetailBean.DataBean.CarsSameBean dataBean = mList.get(i);
        // Glide loads pic_car_arr asynchronously into the RatioImageView and cancels any earlier
        // load into that view when the holder is recycled.
        Glide.with(mContext).load(dataBean.getPic_car_arr()).into(viewHolder.mItemMainCarImg);

        viewHolder.mItemMainCarTitle.setText(dataBean.getCar_name());
        viewHolder.mItemMainCarYanse.setText("颜色：" + dataBean.getColor());
        // The colour line is made visible on every bind, whatever visibility the layout gives it
        // by default.
        viewHolder.mItemMainCarYanse.setVisibility(View.VISIBLE);
        // Example: with userType "1" and a price_delivery of 12.5, the row shows "12.5万". With
        // userType "2" or null, the row shows price_customer with the same suffix.
        if (!TextUtils.isEmpty(userType) && userType.equals("1")) {
            viewHolder.mItemMainCarZhidaoPrice.setText(dataBean.getPrice_delivery() + "万");
        } else {
            viewHolder.mItemMainCarZhidaoPrice.setText(dataBean.getPrice_customer() + "万");
        }

        // Set on each bind so the captured dataBean matches the row's current car after recycling.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                // The car id is passed under the "carID" extra key.
                intent.putExtra("carID", dataBean.getId());
                mContext.startActivity(intent);

            }

        });
    }

    @Override
    public int getItemCount() {
        // Null-safe: the list shows no rows until setmList supplies a list.
        return mList == null ? 0 : mList.size();
    }
}
