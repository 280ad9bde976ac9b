package com.minovio.health.utils;

import android.content.Context;

/**
 * The settings file of SpHelper under the name some screens use; every method is SpHelper's.
 */
public class ObjectCacheUtil {
    /** The device token the blood sugar server gave the meter. */
    public static final String BLE_HTTP_DATA_DEVICETOKEN = "ble_http_data_devicetoken";

    public static void clearAll(Context context) {
        SpHelper.clearAll(context);
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return SpHelper.getBoolean2(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SpHelper.putBoolean(context, key, value);
    }

    public static int getInt2(String key, int defValue) {
        return SpHelper.getInt2(key, defValue);
    }

    public static void putIntAppDefault(String key, int value) {
        SpHelper.putIntAppDefault(key, value);
    }

    public static void putFloatAppDefault(String key, float value) {
        SpHelper.putFloatAppDefault(key, value);
    }

    public static float getFloat2(String key, float defValue) {
        return SpHelper.getFloat2(key, defValue);
    }

    public static long getLong2(Context context, String key, long defValue) {
        return SpHelper.getLong2(context, key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SpHelper.putLong(context, key, value);
    }

    public static String getString(Context context, String key) {
        return SpHelper.getStringOr(context, key, "");
    }

    public static String getStringOr(Context context, String key, String defValue) {
        return SpHelper.getStringOr(context, key, defValue);
    }

    public static String getStringLogged(Context context, String key) {
        return SpHelper.getStringLogged(context, key);
    }

    public static void putString(Context context, String key, String value) {
        SpHelper.putString(context, key, value);
    }

    public static void putStringAppDefault(String key, String value) {
        SpHelper.putStringAppDefault(key, value);
    }

    public static void putObjectByClass(Context context, Object obj) {
        SpHelper.putObjectByClass(context, obj);
    }

    public static <T> T getObjectByClass(Context context, Class<T> clazz) {
        return SpHelper.getObjectByClass(context, clazz);
    }
}
