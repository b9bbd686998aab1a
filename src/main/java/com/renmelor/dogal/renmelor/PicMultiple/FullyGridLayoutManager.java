package com.renmelor.dogal.renmelor.PicMultiple;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for a RecyclerView placed inside a scroll view: the grid measures all of its rows so the
 * RecyclerView wraps its whole content. GridLayoutManager's auto-measure already lays out every
 * row when the height is wrap_content or unbounded, so nothing needs overriding.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
