package com.renmelor.dogal.renmelor.utils;

import android.content.Context;

import java.util.List;

/**
 * An ordered list of strings stored per preferences file (the search histories).
 */
public interface IPreference {

    PrefHolder prefHolder = new PrefHolder();

    class PrefHolder {
        public IPreference getPreference(Context context, String fileName) {
            return new PreferenceImpl(context, fileName);
        }
    }

    /**
     * Returns the stored list, or null when nothing is stored under the key.
     */
    List<String> getAll(String key);

    /**
     * Replaces the whole list stored under the key.
     */
    void putAll(String key, List<String> list);

    void remove(String key);
}
