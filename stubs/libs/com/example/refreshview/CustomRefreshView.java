// Stand-in for the CustomRefreshView module (com.example.refreshview), which is not published
// anywhere: a SwipeRefreshLayout around a RecyclerView, with a load-more footer and an empty text.
package com.example.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomRefreshView extends FrameLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mFooterView;
    private TextView mEmptyView;

    private RecyclerView.Adapter mAdapter;
    private OnLoadListener mOnLoadListener;
    private String mEmptyText;
    private boolean mLoadingMore;
    private boolean mNoMore;

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateViews();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateViews();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateViews();
        }
    };

    public CustomRefreshView(Context context) {
        this(context, null);
    }

    public CustomRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mSwipeRefreshLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setTextColor(Color.GRAY);
        mFooterView.setTextSize(14);
        mFooterView.setVisibility(View.GONE);
        content.addView(mFooterView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mEmptyView = new TextView(context);
        mEmptyView.setTextColor(Color.GRAY);
        mEmptyView.setTextSize(15);
        mEmptyView.setVisibility(View.GONE);
        addView(mEmptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts the list again, so "no more" is cleared.
                mNoMore = false;
                mLoadingMore = false;
                updateViews();
                if (mOnLoadListener != null) {
                    mOnLoadListener.onRefresh();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    /** Calls onLoadMore() once when the list is at its end and nothing else is running. */
    private void checkLoadMore() {
        if (mOnLoadListener == null || mLoadingMore || isRefreshing()
                || getItemCount() == 0 || mRecyclerView.canScrollVertically(1)) {
            return;
        }
        mLoadingMore = true;
        updateViews();
        mOnLoadListener.onLoadMore();
    }

    private int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    private void updateViews() {
        int count = getItemCount();
        if (mLoadingMore) {
            mFooterView.setText("正在加载...");
            mFooterView.setVisibility(View.VISIBLE);
        } else if (mNoMore && count > 0) {
            mFooterView.setText("没有更多了");
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            mFooterView.setVisibility(View.GONE);
        }
        mEmptyView.setVisibility(mEmptyText != null && count == 0 ? View.VISIBLE : View.GONE);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        mRecyclerView.setAdapter(adapter);
        updateViews();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    public void setRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public boolean isRefreshing() {
        return mSwipeRefreshLayout.isRefreshing();
    }

    /** Ends the refresh indicator and any load-more in progress. */
    public void complete() {
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadingMore = false;
        updateViews();
    }

    public void stopLoadingMore() {
        mLoadingMore = false;
        updateViews();
    }

    /** Shows the "no more" footer; load-more is still offered at the end of the list. */
    public void onNoMore() {
        mNoMore = true;
        mLoadingMore = false;
        updateViews();
    }

    /** The text shows only while the adapter has no rows. */
    public void setEmptyView(String text) {
        mEmptyText = text;
        mEmptyView.setText(text);
        updateViews();
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }
}
