// Stand-in for XPopup (com.lxj.xpopup), 1.8-style Builder: the settings and popups the app uses.
// popupAnimation and hasStatusBarShadow are accepted and have no effect (no animation, no
// status bar shade). See core.BasePopupView for how popups show.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {

    public static class Builder {

        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();
        private boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether a confirm or list popup dismisses itself after its confirm or row tap. */
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        /**
         * PopupPosition here defines only Right, and every drawer without it opens from the left;
         * XPopup's enum also has Left, Top and Bottom.
         */
        public Builder popupPosition(PopupPosition popupPosition) {
            popupInfo.popupPosition = popupPosition;
            return this;
        }

        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            return this;
        }

        public ConfirmPopupView asConfirm(String title, String content, String cancelText, String confirmText,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener,
                                          boolean isHideCancel) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, isHideCancel, autoDismiss);
            popupInfo.applyTo(popupView);
            return popupView;
        }

        public BottomListPopupView asBottomList(String title, String[] items, OnSelectListener selectListener) {
            BottomListPopupView popupView = new BottomListPopupView(context, title, items, selectListener, autoDismiss);
            popupInfo.applyTo(popupView);
            return popupView;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupInfo.applyTo(popupView);
            return popupView;
        }

        /** srcView is not used: the viewer opens without an animation from it. */
        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context, url, imageLoader);
            popupInfo.applyTo(popupView);
            return popupView;
        }
    }
}
