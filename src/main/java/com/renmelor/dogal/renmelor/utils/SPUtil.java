package com.renmelor.dogal.renmelor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own key-value settings (login ids, user type, location, one-shot flags), kept in one
 * private preferences file.
 */
public class SPUtil {

    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key is absent.
     */
    public static String GetShareString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void SetShareString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * Returns false when the key is absent.
     */
    public static boolean GetShareBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static void SetShareBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
