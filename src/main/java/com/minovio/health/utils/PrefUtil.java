package com.minovio.health.utils;

import android.content.Context;

/** The app's settings file (see SharedPrefUtils). */
public class PrefUtil {
    public static String getStringOr(Context context, String key, String defValue) {
        return SharedPrefUtils.getString(context, key, defValue);
    }
}
