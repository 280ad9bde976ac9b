package com.minovio.health.utils;

import android.content.Context;

import java.lang.reflect.Type;

/** The app's settings file (see SharedPrefUtils); objects as JSON. */
public class PreferenceUtil {
    public static String getString(Context context, String key, String defValue) {
        return SharedPrefUtils.getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPrefUtils.putValue(context, key, value);
    }

    public static void putObject(Context context, String key, Object obj) {
        SharedPrefUtils.putObject(context, key, obj);
    }

    public static <T> T getObject(Context context, String key, Type type) {
        return SharedPrefUtils.getObject(context, key, type);
    }

    /** The object stored under the class name (see SpHelper.putObjectByClass), or null. */
    public static <T> T getObject(Context context, Class<T> clazz) {
        return SpHelper.getObjectByClass(context, clazz);
    }

    /** Keeps the points rule under its class name, where getObject(context, JifenRule.class) finds it. */
    public static void saveJifenRule(Context context, Object jifenRule) {
        SpHelper.putObjectByClass(context, jifenRule);
    }
}
