/*
 * Binds a list of strings to SuperButton chips and highlights a single position. setPosition marks
 * one row but does not refresh, so the caller must notify afterwards. The marked row's look
 * depends on the button's own selected state. Other rows grey their text when the button is
 * disabled. Row clicks report the adapter position to the listener.
 */
package com.renmelor.dogal.renmelor.view.adapter.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allen.library.SuperButton;
import com.renmelor.dogal.renmelor.R;

import java.util.ArrayList;
import java.util.List;

public class SuperTextViewAdapter9 extends RecyclerView.Adapter<SuperTextViewAdapter9.ViewHolder> {
    private Context mContext;
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<String> mList=new ArrayList<>();
    /**
     * -1 matches no row, so nothing is highlighted until setPosition is called.
     */
    private int mPosition=-1;

    public SuperTextViewAdapter9(Context context) {
        this.mContext=context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Keeps the caller's list reference and refreshes every row. A null list leaves the adapter
     * with zero items.
     */
    public void setmList(List<String> mList) {
        this.mList=mList;
        notifyDataSetChanged();
    }

    public void setPosition(int mPosition) {
        this.mPosition=mPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tv_super9, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (mPosition==position){
            // On the marked row, a selected button gets round_shape_g with text_color_0, and an
            // unselected one gets round_shape_m with white text.
            viewHolder.mTvSuper9.setBackground(viewHolder.mTvSuper9.isSelected()? mContext.getResources().getDrawable(R.drawable.round_shape_g):mContext.getResources().getDrawable(R.drawable.round_shape_m));
            viewHolder.mTvSuper9.setTextColor(viewHolder.mTvSuper9.isSelected()? mContext.getResources().getColor(R.color.text_color_0):mContext.getResources().getColor(R.color.white));
        }else {
            // Unmarked rows always use round_shape_g; only the text colour separates enabled
            // buttons (text_color_0) from disabled ones (text_color_9).
            if (viewHolder.mTvSuper9.isEnabled()){
                viewHolder.mTvSuper9.setBackground(mContext.getResources().getDrawable(R.drawable.round_shape_g));
                viewHolder.mTvSuper9.setTextColor(mContext.getResources().getColor(R.color.text_color_0));
            }else {
                viewHolder.mTvSuper9.setBackground(mContext.getResources().getDrawable(R.drawable.round_shape_g));
                viewHolder.mTvSuper9.setTextColor(mContext.getResources().getColor(R.color.text_color_9));
            }

        }

        viewHolder.mTvSuper9.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        SuperButton mTvSuper9;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            mTvSuper9 = view.findViewById(R.id.tv_super9);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position may be RecyclerView.NO_POSITION (-1) if the row is not laid
                        // out, and it is passed on unchecked.
                        mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int pos);
        void onNothingSelected();
    }
}
