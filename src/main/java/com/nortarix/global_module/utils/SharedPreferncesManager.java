package com.nortarix.global_module.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences, shared by the modules. init must run before any other
 * call; the application does it first thing.
 */
public class SharedPreferncesManager {

    private static SharedPreferences sPreferences;

    @SuppressWarnings("deprecation")
    public static void init(Context context) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isInitialised() {
        return sPreferences != null;
    }

    public static SharedPreferences getInstance() {
        return sPreferences;
    }

    public static boolean getBool(String key, boolean defaultValue) {
        return sPreferences.getBoolean(key, defaultValue);
    }

    public static void setBool(String key, boolean value) {
        setBool(key, value, false);
    }

    /**
     * writeNow true commits to disk before returning; false applies in memory at once and writes
     * in the background.
     */
    public static void setBool(String key, boolean value, boolean writeNow) {
        SharedPreferences.Editor editor = sPreferences.edit().putBoolean(key, value);
        if (writeNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static int getInt(String key, int defaultValue) {
        return sPreferences.getInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        sPreferences.edit().putInt(key, value).apply();
    }
}
