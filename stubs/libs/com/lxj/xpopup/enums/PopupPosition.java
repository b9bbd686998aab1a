// Stand-in for XPopup (com.lxj.xpopup): the side a DrawerPopupView opens from. Without it a
// drawer opens from the left.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Right
}
