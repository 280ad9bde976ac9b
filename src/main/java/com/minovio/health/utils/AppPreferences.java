package com.minovio.health.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings file (see SharedPrefUtils). */
public class AppPreferences {
    private static final AppPreferences INSTANCE = new AppPreferences();

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences getPreferences() {
        return SharedPrefUtils.getPrefs();
    }

    public String getString(String key, String defValue) {
        return SharedPrefUtils.getString(null, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPrefUtils.putValue(context, key, value);
    }
}
