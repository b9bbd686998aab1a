/*
 * A RecyclerView adapter that shows one text cell per SingleTextBean, using its name, and handles
 * no taps. It keeps its own list, which replaceAll empties, refills from the given list and then
 * redraws in full; binding reads cells from that list by position.
 */
package com.renmelor.dogal.renmelor.view.adapter.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.other.SingleTextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Display-only tags, one SingleTextBean name per cell. No click handling.
 */
public class SingleTextAdapter4 extends RecyclerView.Adapter<SingleTextAdapter4.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty and is only cleared and refilled, never reassigned, so it is never null.
     */
    private List<SingleTextBean> mList = new ArrayList<>();

    public SingleTextAdapter4(Context context) {
        mContext = context;
    }

    /**
     * Copies the items into this adapter's own list, replacing the previous ones.
     */
    public void replaceAll(List<SingleTextBean> list) {
        // Clearing first means old items never mix with new ones: after three items,
        // replaceAll(null) leaves a count of 0.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // A full refresh, since any number of cells may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_single_text4, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.mItemSingleText4Tv.setText(mList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The null branch cannot be taken, because mList is set once and never becomes null.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mItemSingleText4Tv;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemSingleText4Tv = view.findViewById(R.id.item_single_text4_tv);
        }
    }
}
