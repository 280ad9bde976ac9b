package com.minovio.health.utils;

/** The in-memory cache of ConfigCache under the name some screens use. */
public class AppCache {
    public static Object get(String key) {
        return ConfigCache.get(key);
    }

    public static String getString(String key) {
        return ConfigCache.getString(key);
    }

    public static void put(String key, Object value) {
        ConfigCache.put(key, value);
    }
}
