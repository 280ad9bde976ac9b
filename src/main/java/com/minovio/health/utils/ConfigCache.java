package com.minovio.health.utils;

/**
 * The in-memory cache of the running app (the user's state, week, login status ...), the same
 * one CacheUtil holds. It is empty after a restart; clearCache empties it at logout.
 */
public class ConfigCache {
    public static void clearCache() {
        CacheUtil.clearCache();
    }

    public static Object get(String key) {
        return CacheUtil.getObject(key);
    }

    public static Object getObject(String key) {
        return CacheUtil.getObject(key);
    }

    public static Object getValue(String key) {
        return CacheUtil.getObject(key);
    }

    /** The value as text, "" when there is none. */
    public static String getString(String key) {
        return CacheUtil.getString(key);
    }

    /** True when the value is the text "true". */
    public static boolean getBoolean(String key) {
        return CacheUtil.getBooleanValue(key);
    }

    /** The value as clazz; null when there is none or it is of another type. */
    public static <T> T getTyped(String key, Class<T> clazz) {
        Object value = CacheUtil.getObject(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    public static <T> T getAs(String key, Class<T> clazz) {
        return getTyped(key, clazz);
    }

    public static void put(String key, Object value) {
        CacheUtil.putObject(key, value);
    }

    public static void putObject(String key, Object value) {
        CacheUtil.putObject(key, value);
    }

    public static void putString(String key, String value) {
        CacheUtil.putString(key, value);
    }
}
