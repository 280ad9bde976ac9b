package com.minovio.health.utils;

/** The in-memory cache of ConfigCache under the name the network code uses. */
public class AppPrefs {
    public static Object get(String key) {
        return ConfigCache.get(key);
    }

    public static String getString(String key) {
        return ConfigCache.getString(key);
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        return ConfigCache.getTyped(key, clazz);
    }

    public static void put(String key, Object value) {
        ConfigCache.put(key, value);
    }
}
