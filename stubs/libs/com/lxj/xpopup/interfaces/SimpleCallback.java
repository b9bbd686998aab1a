// Stand-in for XPopup (com.lxj.xpopup): the popup callback set with Builder.setPopupCallback.
// onShow runs after every show, onDismiss after every dismiss; onBackPressed returning true
// swallows the back key instead of dismissing the popup.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {

    public void onShow() {
    }

    public void onDismiss() {
    }

    public boolean onBackPressed() {
        return false;
    }
}
