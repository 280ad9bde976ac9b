package com.minovio.health.utils;

import android.content.Context;

/**
 * Values and objects in the app's settings file (see SharedPrefUtils). Objects given without a
 * key are kept under their class name and read back by class; other values are kept as they are
 * (strings, numbers, booleans) or as JSON.
 */
public class JsonObjectStore {
    private static void store(Context context, String key, Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            SharedPrefUtils.putValue(context, key, value);
        } else {
            SharedPrefUtils.putObject(context, key, value);
        }
    }

    public static void save(Context context, String key, Object value) {
        store(context, key, value);
    }

    public static void save(String key, Object value) {
        store(null, key, value);
    }

    /** Keeps obj under its class name. */
    public static void save(Context context, Object obj) {
        SpHelper.putObjectByClass(context, obj);
    }

    public static void put(Context context, String key, Object value) {
        store(context, key, value);
    }

    public static void put(Context context, Object obj) {
        SpHelper.putObjectByClass(context, obj);
    }

    public static void putString(Context context, String key, String value) {
        SharedPrefUtils.putValue(context, key, value);
    }

    public static void putString(String key, String value) {
        SharedPrefUtils.putValue(null, key, value);
    }

    public static void putInt(String key, int value) {
        SharedPrefUtils.putValue(null, key, value);
    }

    public static int getInt(String key, int defValue) {
        return (Integer) SharedPrefUtils.getValue(null, key, defValue);
    }

    public static String getString(Context context, String key) {
        return SharedPrefUtils.getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return SharedPrefUtils.getString(context, key, defValue);
    }

    public static String getString(String key, String defValue) {
        return SharedPrefUtils.getString(null, key, defValue);
    }

    /** The object kept under the class name, or null. */
    public static <T> T get(Context context, Class<T> clazz) {
        return SpHelper.getObjectByClass(context, clazz);
    }

    public static <T> T read(Context context, Class<T> clazz) {
        return SpHelper.getObjectByClass(context, clazz);
    }

    public static <T> T getObject(Context context, Class<T> clazz) {
        return SpHelper.getObjectByClass(context, clazz);
    }
}
