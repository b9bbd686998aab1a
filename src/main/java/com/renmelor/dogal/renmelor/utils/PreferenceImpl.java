/*
 * Stores each list as one Gson JSON string under its key, in a private SharedPreferences file
 * named by the caller. getAll parses that string back into a List<String>, putAll overwrites it
 * and remove deletes it. Writes use apply, so they reach disk in the background while later reads
 * of the same preferences see them at once.
 */
package com.renmelor.dogal.renmelor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps each list as one JSON string, so order and duplicates are preserved.
 */
public class PreferenceImpl implements IPreference {

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    public PreferenceImpl(Context context, String fileName) {
        mPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @Override
    public List<String> getAll(String key) {
        String json = mPreferences.getString(key, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the List<String> element type, which a plain
        // List.class would lose.
        return mGson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public void putAll(String key, List<String> list) {
        mPreferences.edit().putString(key, mGson.toJson(list)).apply();
    }

    @Override
    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
