/*
 * Feeds a RecyclerView with search results held as MainBean.DataBean items, inflating item_search
 * for each row and caching its seven child views in a ViewHolder. The list is supplied later
 * through setmList rather than the constructor, and the item count stays zero until then. Clicks
 * and long clicks on a row are forwarded, with the row's adapter position, to listeners the host
 * registers. removeData changes the same list object the caller passed in.
 */
package com.renmelor.dogal.renmelor.view.adapter.search;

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

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until setmList is called. The adapter keeps the caller's list object, so removals made
     * here are visible to the caller and the other way round.
     */
    private List<MainBean.DataBean> mList;
    /**
     * Public and optional. Both listeners can be replaced at any time, because the row callbacks
     * read these fields again on each click.
     */
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public OnRecyclerViewLongItemClickListener mOnLongItemClickListener = null;

    public SearchAdapter(Context context) {
        mContext = context;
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
        // Requires setmList to have been given a non-null list and 0 <= position < size, otherwise
        // it throws. notifyItemRemoved reports the single removal, and the following
        // notifyDataSetChanged then makes RecyclerView treat every row as changed and rebind it.
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so call it before the adapter is attached or follow it with a notify call
     * so the RecyclerView picks up the new items.
     */
    public void setmList(List<MainBean.DataBean> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent.
        // The parent is still passed so the layout params declared in item_search apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        MainBean.DataBean dataBean = mList.get(i);
        RequestOptions options = new RequestOptions().circleCrop();
    }

    @Override
    public int getItemCount() {
        // A missing list counts as empty, which lets the adapter be attached before any data
        // arrives.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView mItemSearchImg;
        TextView mItemSearchTitle;
        TextView mItemSearchTitle2;
        TextView mItemSearchZhidaoPrice;
        TextView mItemSearch;
        TextView mItemSearchXianchePrice;
        TextView mItemSearchDistance;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mItemSearchImg = view.findViewById(R.id.item_search_img);
            mItemSearchTitle = view.findViewById(R.id.item_search_title);
            mItemSearchTitle2 = view.findViewById(R.id.item_search_title2);
            mItemSearchZhidaoPrice = view.findViewById(R.id.item_search_zhidao_price);
            mItemSearch = view.findViewById(R.id.item_search_);
            mItemSearchXianchePrice = view.findViewById(R.id.item_search_xianche_price);
            mItemSearchDistance = view.findViewById(R.id.item_search_distance);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update
                        // is pending, so listeners should check it before indexing the list.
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
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire, even when no long-click listener is set.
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
