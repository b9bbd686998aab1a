// Stand-in for XPopup (com.lxj.xpopup): a drawer over the full window height, on the side given
// by Builder.popupPosition (left by default). See BasePopupView.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }
}
