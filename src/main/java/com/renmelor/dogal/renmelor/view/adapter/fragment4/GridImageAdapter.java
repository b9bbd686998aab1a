package com.renmelor.dogal.renmelor.view.adapter.fragment4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.renmelor.dogal.renmelor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked photos. While fewer than selectMax photos are shown, one more cell at the end
 * is the "add" cell, whose tap goes to onAddPicClickListener. The delete mark on a photo removes
 * it from the list given to setList (that same list object, not a copy).
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the reference and does not notify, so the caller must refresh after setting.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (isShowAddItem(position)) {
            viewHolder.mItemGridImageAdd.setVisibility(View.VISIBLE);
            viewHolder.mItemGridImageImg.setVisibility(View.GONE);
            viewHolder.mItemGridImageDel.setVisibility(View.GONE);
            Glide.with(mContext).clear(viewHolder.mItemGridImageImg);
        } else {
            viewHolder.mItemGridImageAdd.setVisibility(View.GONE);
            viewHolder.mItemGridImageImg.setVisibility(View.VISIBLE);
            viewHolder.mItemGridImageDel.setVisibility(View.VISIBLE);
            LocalMedia media = list.get(position);
            String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            Glide.with(mContext).load(path).into(viewHolder.mItemGridImageImg);
        }
    }

    @Override
    public int getItemCount() {
        int size = list == null ? 0 : list.size();
        return size < selectMax ? size + 1 : size;
    }

    /**
     * The add cell is the one just after the last photo, present only below selectMax.
     */
    private boolean isShowAddItem(int position) {
        int size = list == null ? 0 : list.size();
        return position == size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView mItemGridImageImg;
        TextView mItemGridImageAdd;
        TextView mItemGridImageDel;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemGridImageImg = view.findViewById(R.id.item_grid_image_img);
            mItemGridImageAdd = view.findViewById(R.id.item_grid_image_add);
            mItemGridImageDel = view.findViewById(R.id.item_grid_image_del);

            mItemGridImageAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            mItemGridImageDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = getAdapterPosition();
                    // NO_POSITION (-1) while a change is pending layout. The add cell has no mark.
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
