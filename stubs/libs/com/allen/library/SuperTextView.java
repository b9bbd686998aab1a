// Stand-in for SuperTextView of com.allen.library (not served by any reachable registry): a
// settings row with a left label (taken from android:text, if the layout sets one), a right text
// and, once the code uses it, a right-hand switch.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {

    private TextView mLeftTextView;
    private TextView mRightTextView;
    private Switch mSwitch;
    private OnSwitchCheckedChangeListener mSwitchCheckedChangeListener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(15);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(50));

        mLeftTextView = new TextView(context);
        mLeftTextView.setTextColor(Color.parseColor("#333333"));
        mLeftTextView.setTextSize(15);
        // Only android:text is read here. A layout that sets the library's own attributes, such as
        // sLeftTextString or sRightTextString, gets empty texts in this stub, whereas the real
        // SuperTextView shows them.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeftTextView.setText(a.getText(0));
        a.recycle();
        addView(mLeftTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        mRightTextView = new TextView(context);
        mRightTextView.setTextColor(Color.parseColor("#999999"));
        mRightTextView.setTextSize(14);
        addView(mRightTextView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** The switch is added the first time the code uses it. */
    private Switch getSwitch() {
        if (mSwitch == null) {
            mSwitch = new Switch(getContext());
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mSwitchCheckedChangeListener != null) {
                        mSwitchCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(10);
            addView(mSwitch, lp);
        }
        return mSwitch;
    }

    public SuperTextView setRightString(String rightString) {
        mRightTextView.setText(rightString);
        return this;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        getSwitch().setChecked(checked);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        mSwitchCheckedChangeListener = listener;
        // Setting a listener adds the switch to the row. In the real class, the switch appears
        // only when the layout asks for it.
        getSwitch();
        return this;
    }

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
