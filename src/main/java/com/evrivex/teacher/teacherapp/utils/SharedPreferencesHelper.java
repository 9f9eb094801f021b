/*
 * Thin wrapper over one private SharedPreferences file named "teacherapp"; a null context falls
 * back to MyApplication.instance.
 */
package com.evrivex.teacher.teacherapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrivex.teacher.teacherapp.MyApplication;

/**
 * 本地存储，都在一个文件里；getInstance(null) 用应用的 Context
 */
public class SharedPreferencesHelper {
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences("teacherapp", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on each call; all wrappers read and write the same file.
     */
    public static SharedPreferencesHelper getInstance(Context context) {
        return new SharedPreferencesHelper(context == null ? MyApplication.instance : context);
    }

    public String getStringValue(String key) {
        // Missing keys give null here and 0 from getIntValue.
        return preferences.getString(key, null);
    }

    public void putStringValue(String key, String value) {
        // apply writes to disk in the background, while reads see the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public int getIntValue(String key) {
        return preferences.getInt(key, 0);
    }

    public void putIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void deleteItem(String key) {
        preferences.edit().remove(key).apply();
    }
}
