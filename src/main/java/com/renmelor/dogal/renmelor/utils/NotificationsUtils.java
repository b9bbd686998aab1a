/*
 * Wraps the support library's NotificationManagerCompat so callers can check the app-wide
 * notification switch with one static call.
 */
package com.renmelor.dogal.renmelor.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationsUtils {

    /**
     * Whether the app's notifications are switched on.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
