// Stand-in for XPopup (com.lxj.xpopup): the cancel button listener of asConfirm.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
