/*
 * Shows car listings offered by merchants as RecyclerView rows, each with a picture, merchant
 * name, a price chosen by user type and a distance in km. The caller creates the adapter with a
 * Context and then hands it the rows and user type through setmList. onBindViewHolder fills each
 * row from the list. Tapping a bound row starts CarDetailActivity with that car's id.
 */
package com.renmelor.dogal.renmelor.view.adapter.shaixuan;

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
import com.renmelor.dogal.renmelor.bean.fragment1.CarModelXianCheListBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarDetailActivity;

import java.util.List;

public class SelCarMerchantListAdapter extends RecyclerView.Adapter<SelCarMerchantListAdapter.ViewHolder>{
    private Context mContext;
    private List<CarModelXianCheListBean.DataBeanX.DataBean> mList;
    /**
     * Stays null until setOnItemClickListener is called; the ViewHolder checks for null before
     * using it.
     */
    public SelCarMerchantListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Set together with the list in setmList. Only the exact value "1" selects the delivery price;
     * null, empty or any other value selects the customer price.
     */
    String userType;

    public SelCarMerchantListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(SelCarMerchantListAdapter.OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }

    /**
     * Stores the caller's list reference itself and does not notify the adapter. Rows change on
     * screen only after the caller calls notifyDataSetChanged or attaches the adapter.
     */
    public void setmList(List<CarModelXianCheListBean.DataBeanX.DataBean> mList, String userType) {
        this.mList = mList;
        this.userType = userType;
    }

    @Override
    public SelCarMerchantListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xianche_shaixuan,viewGroup,false);
        SelCarMerchantListAdapter.ViewHolder viewHolder = new SelCarMerchantListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SelCarMerchantListAdapter.ViewHolder viewHolder, int i) {
        // Declared final so the click listener created below can capture this row's item.
        final CarModelXianCheListBean.DataBeanX.DataBean dataBean = mList.get(i);
        Glide.with(mContext).load(dataBean.getPic_car_arr()).into(viewHolder.mItemXiancheShaixuanImg);
        viewHolder.mItemXiancheShaixuanShopName.setText(dataBean.getBusiness_name());
        // isEmpty guards against null before equals. For example, "1" shows getPrice_delivery(),
        // while null or "2" shows getPrice_customer().
        if (!TextUtils.isEmpty(userType) && userType.equals("1")){
            viewHolder.mItemXiancheShaixuanPrice.setText(dataBean.getPrice_delivery());
        }else {
            viewHolder.mItemXiancheShaixuanPrice.setText(dataBean.getPrice_customer());
        }

        // The unit is appended directly, so a distance of 3.2 displays as "3.2km".
        viewHolder.mItemXiancheShaixuanJuli.setText(dataBean.getDis()+"km");
        // A View keeps only one click listener, so this replaces the one installed in the
        // ViewHolder constructor. Bound rows therefore open the detail screen rather than calling
        // mOnItemClickListener.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                intent.putExtra("carID",dataBean.getCar_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set, so onBindViewHolder never reads a null mList.
        return mList == null ? 0:mList.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mItemXiancheShaixuanImg;
        TextView mItemXiancheShaixuanPrice, mItemXiancheShaixuanShopName, mItemXiancheShaixuanJuli;
        View view;
        public ViewHolder(final View itemView) {
            super(itemView);
            view = itemView;
            mItemXiancheShaixuanImg = view.findViewById(R.id.item_xianche_shaixuan_img);
            mItemXiancheShaixuanPrice = view.findViewById(R.id.item_xianche_shaixuan_price);
            mItemXiancheShaixuanShopName = view.findViewById(R.id.item_xianche_shaixuan_shop_name);
            mItemXiancheShaixuanJuli = view.findViewById(R.id.item_xianche_shaixuan_juli);
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null){
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row was
                        // removed or a layout is pending, so listeners should check for it.
                        mOnItemClickListener.onItemClick(v,getAdapterPosition());
                    }
                }
            });
        }
    }
}
