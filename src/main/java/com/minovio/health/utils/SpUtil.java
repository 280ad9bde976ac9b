package com.minovio.health.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings file (see SharedPrefUtils) under the name the chat screens use. */
public class SpUtil {
    public static void put(Context context, String key, Object value) {
        SharedPrefUtils.putValue(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPrefUtils.putValue(context, key, value);
    }

    /** The value under key, of the type of defValue, or defValue. */
    public static Object get(Context context, String key, Object defValue) {
        return SharedPrefUtils.getValue(context, key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return SharedPrefUtils.getString(context, key, defValue);
    }

    public static SharedPreferences getSharedPreferences() {
        return SharedPrefUtils.getPrefs();
    }

    public static SharedPreferences getPreferences() {
        return SharedPrefUtils.getPrefs();
    }

    public static SharedPreferences getPrefs() {
        return SharedPrefUtils.getPrefs();
    }

    public static SharedPreferences getDefault() {
        return SharedPrefUtils.getPrefs();
    }
}
