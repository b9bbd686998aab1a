/*
 * Adapts a list of MainBean.DataBean rows into RecyclerView rows inflated from item_main_car. The
 * caller supplies the rows through setmList and can register tap and long-press listeners. Each
 * ViewHolder looks up its child views once. A tap on the whole row is forwarded to
 * mOnItemClickListener along with the row's current adapter position. removeData edits the same
 * list the caller passed in and then refreshes the display.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment1.MainBean;

import java.util.List;

public class Fragment2Adapter extends RecyclerView.Adapter<Fragment2Adapter.ViewHolder> {

    /**
     * Stays null until setmList is called. Meanwhile getItemCount reports 0, so no binding runs
     * against a null list.
     */
    private List<MainBean.DataBean> mList;
    private Context mContext;


    public Fragment2Adapter(Context context) {
        mContext = context;
    }

    ////item事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Public, so callers may assign it directly instead of using the setter. While it is null, row
     * taps do nothing.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    //长按事件
    public interface OnRecyclerViewLongItemClickListener {
        void onLongItemClick(View view, int position);
    }

    public OnRecyclerViewLongItemClickListener mOnLongItemClickListener = null;

    public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener listener) {
        mOnLongItemClickListener = listener;
    }

    //刪除數據
    public void removeData(int position) {
        // Removes the row from the caller's own list, since setmList kept that reference. It then
        // signals both the single removal and a full change, so every visible row is rebound with
        // its new position. The position must lie in 0 to size-1, or List.remove throws.
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    /**
     * Keeps the reference without notifying RecyclerView. If the adapter is already attached, the
     * caller must trigger a refresh after changing data.
     */
    public void setmList(List<MainBean.DataBean> mList) {
        this.mList = mList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot leaves adding the view to RecyclerView. The parent is
        // still used to resolve layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_car, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // RecyclerView only binds positions below getItemCount, so mList is non-null here and i is
        // in range.
        MainBean.DataBean dataBean = mList.get(i);
        RequestOptions requestOptions = new RequestOptions().circleCrop();//圆形加载
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView mItemMainCarImg;
        TextView mItemMainCarTitle;
        TextView mItemMainCarPrice;
        TextView mItemMainCarZhidaoPrice;
        TextView mItemMainCarDetail;


        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemMainCarImg = view.findViewById(R.id.item_main_car_img);
            mItemMainCarTitle = view.findViewById(R.id.item_main_car_title);
            mItemMainCarPrice = view.findViewById(R.id.item_main_car_zhidao_price);
            mItemMainCarZhidaoPrice = view.findViewById(R.id.item_main_car_zhidao_price);
            mItemMainCarDetail = view.findViewById(R.id.item_main_car_detail);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // getAdapterPosition returns the row's position at tap time, which can
                        // differ from the bound position after removeData. It is NO_POSITION (-1)
                        // while the adapter is still updating.
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }


                }
            });


        }
    }
}
