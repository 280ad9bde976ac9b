package com.minovio.health.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.reflect.Type;

/**
 * Typed access to the app's settings file (see SharedPrefUtils). The "AppDefault" and
 * context-less methods use the application. Objects are stored as JSON, by key or under their
 * class name.
 */
public class SpHelper {
    private static final String TAG = "SpHelper";
    /** The last blood sugar reading of the meter. */
    public static final String BLOOD_SUGAR = "blood_sugar";

    private static SharedPreferences prefs(Context context) {
        return SharedPrefUtils.getPrefs(context);
    }

    public static void put(Context context, String key, Object value) {
        SharedPrefUtils.putValue(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        SharedPrefUtils.putValue(context, key, value);
    }

    public static void putStringAppDefault(String key, String value) {
        SharedPrefUtils.putValue(null, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return SharedPrefUtils.getString(context, key, defValue);
    }

    public static String getStringOr(Context context, String key, String defValue) {
        return SharedPrefUtils.getString(context, key, defValue);
    }

    /** The string under key ("" when there is none), written to the log. */
    public static String getStringLogged(Context context, String key) {
        String value = SharedPrefUtils.getString(context, key, "");
        Log.d(TAG, key + " = " + value);
        return value;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPrefUtils.putValue(context, key, value);
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return (Boolean) SharedPrefUtils.getValue(context, key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPrefUtils.putValue(context, key, value);
    }

    public static long getLong2(Context context, String key, long defValue) {
        return (Long) SharedPrefUtils.getValue(context, key, defValue);
    }

    public static void putInt(String key, int value) {
        SharedPrefUtils.putValue(null, key, value);
    }

    public static void putIntAppDefault(String key, int value) {
        SharedPrefUtils.putValue(null, key, value);
    }

    public static void putFloatAppDefault(String key, float value) {
        SharedPrefUtils.putValue(null, key, value);
    }

    public static float getFloat2(String key, float defValue) {
        return (Float) SharedPrefUtils.getValue(null, key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return (Integer) SharedPrefUtils.getValue(null, key, defValue);
    }

    public static int getInt2(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static void putObject(Context context, String key, Object obj) {
        SharedPrefUtils.putObject(context, key, obj);
    }

    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        return SharedPrefUtils.getObject(context, key, clazz);
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        return SharedPrefUtils.getObject(null, key, clazz);
    }

    public static <T> T getObjectByType(Context context, String key, Type type) {
        return SharedPrefUtils.getObject(context, key, type);
    }

    /** Stores obj under its class name. */
    public static void putObjectByClass(Context context, Object obj) {
        if (obj != null) {
            SharedPrefUtils.putObject(context, obj.getClass().getName(), obj);
        }
    }

    /** The object stored under the class name, or null. */
    public static <T> T getObjectByClass(Context context, Class<T> clazz) {
        return SharedPrefUtils.getObject(context, clazz.getName(), clazz);
    }

    public static void remove(Context context, String key) {
        SharedPrefUtils.remove(context, key);
    }

    public static void clearAll(Context context) {
        prefs(context).edit().clear().apply();
    }
}
