/*
 * Places visible children left to right in one row, pulling each one after the first left by
 * mPileWidth so it covers the edge of the one before. onMeasure and onLayout apply the same rule,
 * so the measured width matches the span the children take. GONE children are skipped in both and
 * add no overlap. Margins are honoured through MarginLayoutParams, which the params overrides give
 * every child.
 */
package com.renmelor.dogal.renmelor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (avatars) in one row, each overlapping the previous one.
 */
public class PileLayout extends ViewGroup {

    /** How far each child overlaps the previous one, in px. */
    private int mPileWidth;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 10 dp converted to px for this screen, e.g. 30 px at a density of 3.
        mPileWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 1 with no padding or margins: three 40 px children give 40 + (40 -
        // 10) + (40 - 10) = 100 px.
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (count > 0) {
                width -= mPileWidth;
            }
            // Height is the tallest child plus its vertical margins; onLayout top-aligns every
            // child rather than centring it.
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            count++;
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (count > 0) {
                left -= mPileWidth;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = getPaddingTop() + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // The next child starts after this one's right margin and is then pulled back by
            // mPileWidth, mirroring the width sum in onMeasure.
            left = childLeft + child.getMeasuredWidth() + lp.rightMargin;
            count++;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // The MarginLayoutParams casts in onMeasure and onLayout rely on these overrides
        // converting any other params type.
        return p instanceof MarginLayoutParams;
    }
}
