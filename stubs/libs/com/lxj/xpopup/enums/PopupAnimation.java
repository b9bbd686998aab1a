// Stand-in for XPopup (com.lxj.xpopup): the stand-in popups show and hide without animation, so
// the value is accepted and ignored.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter
}
