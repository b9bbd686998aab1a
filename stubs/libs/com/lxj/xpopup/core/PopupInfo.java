// Stand-in for XPopup (com.lxj.xpopup): the settings an XPopup.Builder hands to its popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {

    /** The view a PartShadowPopupView drops down from. */
    public View atView;
    /** The side a DrawerPopupView opens from; null means the left. */
    public PopupPosition popupPosition;
    public boolean dismissOnTouchOutside = true;
    public SimpleCallback xPopupCallback;

    /** Binds these settings to the popup; a popup without them uses the defaults. */
    public void applyTo(BasePopupView popupView) {
        popupView.popupInfo = this;
    }
}
