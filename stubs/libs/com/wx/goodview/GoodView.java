// Stand-in for GoodView (com.wx.goodview, not served by any reachable registry): a short text in a
// PopupWindow that rises above the anchor view, fades out and dismisses itself. It takes no touches.
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {

    private static final int DISTANCE_DP = 60;
    private static final long DURATION = 800;

    private final Context mContext;
    private final TextView mTextView;
    private final int mDistance;

    public GoodView(Context context) {
        super(context);
        mContext = context;
        mDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DISTANCE_DP,
                context.getResources().getDisplayMetrics());
        FrameLayout content = new FrameLayout(context);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        content.addView(mTextView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setFocusable(false);
        setClippingEnabled(false);
    }

    /** Text, its colour and its size in sp. */
    public void setTextInfo(String text, int textColor, int textSize) {
        mTextView.setText(text);
        mTextView.setTextColor(textColor);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /** Shows the text centred just above the anchor and lets it float up and fade. */
    public void show(View anchor) {
        mTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mTextView.getMeasuredWidth();
        int height = mTextView.getMeasuredHeight() + mDistance;
        setWidth(width);
        setHeight(height);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0] + (anchor.getWidth() - width) / 2;
        int y = location[1] - height;
        if (isShowing()) {
            dismiss();
        }
        mTextView.animate().cancel();
        mTextView.setTranslationY(0);
        mTextView.setAlpha(1f);
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        mTextView.animate()
                .translationY(-mDistance)
                .alpha(0f)
                .setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
    }
}
