package com.renmelor.dogal.renmelor.utils;

import android.view.View;
import android.view.ViewGroup;

public class SetTopMargin {

    /**
     * Sets the view's top margin to the given px value (used to push a header below a
     * transparent status bar).
     */
    public static void setTopMargin(View view, int topMargin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin = topMargin;
        view.setLayoutParams(lp);
    }
}
