/*
 * A RecyclerView adapter that shows one text row per city bean, using its getCity value. setmList
 * stores the caller's list, and both getItemCount and onBindViewHolder read it, so the caller must
 * notify after any change. Each ViewHolder passes taps on its row to the adapter's one listener,
 * with the row's adapter position, which indexes the same list.
 */
package com.renmelor.dogal.renmelor.view.adapter.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.fragment1.ShaiXuanSearchContentBean;

import java.util.List;

/**
 * City list of one province (right side of the region dropdown), one getCity per row.
 */
public class SingleTextAdapter11 extends RecyclerView.Adapter<SingleTextAdapter11.ViewHolder> {
    private Context mContext;
    /**
     * The row type is nested three levels deep in ShaiXuanSearchContentBean; it is used here only
     * for getCity.
     */
    private List<ShaiXuanSearchContentBean.DataBeanXX.CityBean.DataBeanX> mList;
    /**
     * Public and null by default; while no listener is set, taps are ignored.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public SingleTextAdapter11(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Keeps the reference and does not notify, so the caller must refresh after setting.
     */
    public void setmList(List<ShaiXuanSearchContentBean.DataBeanXX.CityBean.DataBeanX> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated with the parent for layout params but not attached; the RecyclerView
        // attaches them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tv3_height_44, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // position is below getItemCount, so the list is non-null and the index is in range.
        viewHolder.mTv3.setText(mList.get(position).getCity());
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setmList is given a non-null list, so no row is bound before that.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mTv3;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mTv3 = view.findViewById(R.id.tv3);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position is read when the tap happens; it is NO_POSITION (-1) while
                        // an update waits for layout, and it is passed on unchecked.
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * item点击事件接口
     */
    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, int position);
    }
}
