// Stand-in for XPopup (com.lxj.xpopup): a dropdown hanging just under the Builder's atView, with
// the rest of the window below it dimmed; tapping the dimmed part dismisses. See BasePopupView.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }
}
