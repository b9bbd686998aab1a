package com.renmelor.dogal.renmelor.utils;

/**
 * Guard against repeated submits.
 */
public class OnClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * Returns true when the click is allowed, i.e. at least a second has passed since the last
     * allowed click; the time of an allowed click is recorded.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
