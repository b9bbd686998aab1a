// Stand-in for XPopup (com.lxj.xpopup): the base of every popup. A popup is a FrameLayout shown
// as an overlay on its Activity's window: show() adds it, inside a dimmed full-size layer, to the
// window's decor view, and dismiss() removes it again. A PartShadowPopupView hangs at the top of a
// layer that starts just under the Builder's atView, a DrawerPopupView fills the height on the
// PopupPosition side, a BottomPopupView sits at the bottom and any other popup in the centre.
// show() does its work on the main thread's next turn, so code right after show() runs before the
// popup's content exists. The first showing inflates getImplLayoutId() (if not 0) into the popup
// and calls onCreate() and then initPopupContent(), once per instance. Every show() then calls onShow() and the callback's
// onShow(); every dismiss() calls onDismiss() and the callback's onDismiss(). A dismissed popup
// can be shown again; show() while showing and dismiss() while not showing do nothing. Tapping the
// dimmed layer dismisses unless dismissOnTouchOutside(false); the back key dismisses unless the
// callback's onBackPressed() returns true. There is no animation.
// Besides show() and dismiss() and the protected hooks, nothing here is visible to subclasses: the
// app's popups are inner classes of activities and call the activity's members unqualified.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ImageViewerPopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

public abstract class BasePopupView extends FrameLayout {

    private static final int SHADE_COLOR = 0x80000000;

    PopupInfo popupInfo;
    private boolean contentCreated;
    private boolean showPending;
    /** The dimmed layer holding the popup while it shows; null while it does not. */
    private FrameLayout shade;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected void initPopupContent() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public void show() {
        if (shade != null || showPending) {
            return;
        }
        showPending = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showPending = false;
                showNow();
            }
        });
    }

    private void showNow() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!contentCreated) {
            contentCreated = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            }
            onCreate();
            initPopupContent();
        }

        FrameLayout layer = new FrameLayout(getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                        backPressed();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        layer.setBackgroundColor(SHADE_COLOR);
        layer.setFocusable(true);
        layer.setFocusableInTouchMode(true);
        layer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        // Taps inside the popup must not reach the layer behind it.
        setClickable(true);

        LayoutParams layerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams params;
        if (this instanceof PartShadowPopupView) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
            if (popupInfo.atView != null) {
                int[] location = new int[2];
                popupInfo.atView.getLocationInWindow(location);
                layerParams.topMargin = location[1] + popupInfo.atView.getHeight();
            }
        } else if (this instanceof DrawerPopupView) {
            int side = popupInfo.popupPosition == PopupPosition.Right ? Gravity.RIGHT : Gravity.LEFT;
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, side);
        } else if (this instanceof BottomPopupView) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        } else if (this instanceof ImageViewerPopupView) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            params = new LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }

        ViewGroup decorView = (ViewGroup) activityOf(getContext()).getWindow().getDecorView();
        layer.addView(this, params);
        decorView.addView(layer, layerParams);
        layer.requestFocus();
        shade = layer;

        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
    }

    public void dismiss() {
        if (shade == null) {
            return;
        }
        FrameLayout layer = shade;
        shade = null;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        layer.removeView(this);
        ViewGroup parent = (ViewGroup) layer.getParent();
        if (parent != null) {
            parent.removeView(layer);
        }

        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    private void backPressed() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed()) {
            return;
        }
        dismiss();
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
