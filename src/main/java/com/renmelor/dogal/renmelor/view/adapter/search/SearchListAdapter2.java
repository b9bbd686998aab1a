/*
 * Shows SearchListBean2.Item entries in a RecyclerView using the item_search_list2 layout, writing
 * each item's name and id into two of the row's four text views. The list is taken in the
 * constructor and can be swapped later with setmList. Row clicks and long presses go to optional
 * listeners together with the row position. removeData edits the shared list in place and notifies
 * the view.
 */
package com.renmelor.dogal.renmelor.view.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.SearchListBean2;

import java.util.List;

public class SearchListAdapter2 extends RecyclerView.Adapter<SearchListAdapter2.ViewHolder> {
    private Context mContext;
    private List<SearchListBean2.Item> mList;
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public OnRecyclerViewLongItemClickListener mOnLongItemClickListener = null;

    public SearchListAdapter2(Context context, List<SearchListBean2.Item> dataBeans) {
        mContext = context;
        // Stored by reference. A null here is tolerated by getItemCount, which then reports zero
        // rows.
        mList = dataBeans;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener listener) {
        this.mOnLongItemClickListener = listener;
    }

    /**
     * 在这里面可以去写相关删除功能
     */
    public void removeData(int position) {
        // The position must be valid for the current list or remove throws
        // IndexOutOfBoundsException. After the removal both notifications are sent, and the second
        // one causes every visible row to be rebound.
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the backing list without notifying, so the RecyclerView keeps showing the old rows
     * until the caller sends a notify call.
     */
    public void setmList(List<SearchListBean2.Item> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_list2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        SearchListBean2.Item dataBean = mList.get(i);
        // Only the name and id fields reach the screen. The other two text views found in the
        // ViewHolder keep whatever the layout gives them.
        viewHolder.mItemSearchListPrice2.setText(dataBean.name);
        viewHolder.mItemSearchListType2.setText(dataBean.id);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mItemSearchList2;
        TextView mItemSearchListPrice2;
        TextView mItemSearchListNum2;
        TextView mItemSearchListType2;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemSearchList2 = view.findViewById(R.id.item_search_list2);
            mItemSearchListPrice2 = view.findViewById(R.id.item_search_list_price2);
            mItemSearchListNum2 = view.findViewById(R.id.item_search_list_num2);
            mItemSearchListType2 = view.findViewById(R.id.item_search_list_type2);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position is read when the click happens, not captured at bind time,
                        // so it stays correct after removeData shifts rows. It can be -1
                        // (NO_POSITION) while updates are pending.
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongItemClickListener != null) {
                        mOnLongItemClickListener.onLongItemClick(v, getAdapterPosition());
                    }
                    // true marks the long press as handled, so no ordinary click follows it.
                    return true;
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

    /**
     * item长按点击事件接口
     */
    public interface OnRecyclerViewLongItemClickListener {
        void onLongItemClick(View view, int position);
    }
}
