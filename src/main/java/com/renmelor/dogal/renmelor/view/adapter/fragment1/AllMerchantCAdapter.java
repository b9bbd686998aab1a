/*
 * Lists merchants as compact text rows showing the name, the distance and the introduce text.
 * Tapping a row opens the merchant detail screen for that entry. setmList only stores the
 * reference and does not notify the RecyclerView, so the caller refreshes it after setting data.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment1;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment1.AllMerchantBean;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarMerchantDetailActivity;

import java.util.List;

public class AllMerchantCAdapter extends RecyclerView.Adapter<AllMerchantCAdapter.ViewHolder> {

    public OnRecyclerViewItemClickListener mOnItemClickListener = null;


    private Context mContext;

    private List<AllMerchantBean.DataBean> mList;

    public AllMerchantCAdapter(Context context) {
        mContext = context;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setmList(List<AllMerchantBean.DataBean> mList) {
        this.mList = mList;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mItemMainCarMerchantCTitle;
        TextView mItemMainCarMerchantCPingfen;
        TextView mItemMainCarMerchantJuli;

        public ViewHolder(View view) {
            super(view);
             // The constructor parameter named view hides the field, and super(view) stores that
             // same object as itemView. The field and the parameter therefore refer to one row
             // view.
             this.view = itemView;

            mItemMainCarMerchantCTitle = view.findViewById(R.id.item_main_car_merchant_c_title);
            mItemMainCarMerchantCPingfen = view.findViewById(R.id.item_main_car_merchant_c_pingfen);
            mItemMainCarMerchantJuli = view.findViewById(R.id.item_main_car_merchant_juli);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position can be RecyclerView.NO_POSITION (-1) if the row is being
                        // removed when tapped.
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public AllMerchantCAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_car_merchant_c, viewGroup, false);
        return new AllMerchantCAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(AllMerchantCAdapter.ViewHolder viewHolder, int i) {
        final AllMerchantBean.DataBean dataBean = mList.get(i);

        viewHolder.mItemMainCarMerchantCTitle.setText(dataBean.getBusiness_name());
        // Distance is the raw value with "km" appended; for example, a dis of 12 shows as "12km".
        viewHolder.mItemMainCarMerchantJuli.setText(dataBean.getDis() + "km");
        // The view with the pingfen id is filled from getIntroduce.
        viewHolder.mItemMainCarMerchantCPingfen.setText(dataBean.getIntroduce());

        // Rebuilt on each bind so the captured dataBean follows the row through recycling. The id
        // is passed under the "sidNew" extra key.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, CarMerchantDetailActivity.class);
                intent.putExtra("sidNew",dataBean.getId());
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        // Null-safe: before setmList, or after it is given null, the list shows no rows.
        return mList == null ? 0 : mList.size();
    }
}
