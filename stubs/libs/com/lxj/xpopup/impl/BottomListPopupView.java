// Stand-in for XPopup (com.lxj.xpopup): the bottom sheet of Builder.asBottomList, built in code:
// a title over a scrollable column of rows. Tapping row i calls onSelect(i, items[i]) and then
// dismisses if autoDismiss.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {

    private final String title;
    private final String[] items;
    private final OnSelectListener selectListener;
    private final boolean autoDismiss;

    public BottomListPopupView(Context context, String title, String[] items,
                               OnSelectListener selectListener, boolean autoDismiss) {
        super(context);
        this.title = title;
        this.items = items;
        this.selectListener = selectListener;
        this.autoDismiss = autoDismiss;
    }

    /**
     * Returning 0 makes BasePopupView inflate nothing; the rows are built in code in
     * initPopupContent, while XPopup inflates its own list layout here.
     */
    @Override
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);

        // In this stub the title row is always added, so a null or empty title leaves an empty
        // band above the rows; XPopup hides its title view when the title is empty.
        TextView titleView = row(title);
        titleView.setTextColor(Color.GRAY);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        box.addView(titleView);

        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView rowView = row(items[i]);
            rowView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onSelect(position, items[position]);
                    }
                    if (autoDismiss) {
                        dismiss();
                    }
                }
            });
            rows.addView(rowView);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(rows);
        box.addView(scroll);

        addView(box);
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (14 * getResources().getDisplayMetrics().density + 0.5f);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
