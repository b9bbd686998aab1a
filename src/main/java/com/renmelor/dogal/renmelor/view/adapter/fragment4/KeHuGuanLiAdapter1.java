/*
 * A RecyclerView adapter that inflates one image cell per string in its list and has Glide load
 * that string into the cell's ImageView. The list comes from setmList and is read again on each
 * bind, so it must not change size without a notify call. Taps on a cell go from its ViewHolder to
 * the one listener the adapter holds, together with the holder's current adapter position.
 */
package com.renmelor.dogal.renmelor.view.adapter.fragment4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.R;

import java.util.List;

/**
 * Grid of pictures given as URLs, one image per cell. Not the customer list (that is
 * KeHuGuanLi1Adapter).
 */
public class KeHuGuanLiAdapter1 extends RecyclerView.Adapter<KeHuGuanLiAdapter1.ViewHolder> {
    private Context mContext;
    private List<String> mList;
    /**
     * Public, so it can also be assigned directly; while it is null, taps on cells do nothing.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public KeHuGuanLiAdapter1(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Keeps the reference and does not notify, so the caller must refresh after setting.
     */
    public void setmList(List<String> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the cell itself; the parent is
        // passed only so the layout params are made for it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kehu_guanli_img, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Only reached when getItemCount is above zero, so mList is non-null here; Glide replaces
        // any earlier request on a reused ImageView.
        Glide.with(mContext).load(mList.get(position)).into(viewHolder.mItemKehuGuanliImgIv);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setmList is called.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView mItemKehuGuanliImgIv;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemKehuGuanliImgIv = view.findViewById(R.id.item_kehu_guanli_img_iv);

            // One listener is set per holder and reads the position at tap time, so it stays
            // correct when a holder is rebound to another row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // While changes wait for layout, getAdapterPosition gives
                        // RecyclerView.NO_POSITION (-1), and that value reaches the listener as
                        // is.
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
