package com.minovio.health.utils;

public class CacheUtil {
	private static final androidx.collection.ArrayMap<String, Object> cache = new androidx.collection.ArrayMap<>();

	static {
		cache.put("SystemConfig_debug", "true");
	}

    public static void clearCache() {
        cache.clear();
    }

	public static boolean getBooleanValue(String key) {
		String string = getString(key);
		if (string == null) {
			return false;
		}
		return Boolean.valueOf(string).booleanValue();
	}

	public static <T> T getObject(String key) {
		return (T) cache.get(key);
	}
	
	public static <T> T getTyped(String key, Class<T> clazz) {
		return clazz.cast(cache.get(key));
	}

	public static String getString(String key) {
		Object string = cache.get(key);
		return string != null ? String.valueOf(string) : "";
	}

	public static String getStringOrDefault(String key, String defaultValue) {
		return cache.get(key) != null ? (String) cache.get(key) : defaultValue;
	}

	public static void putObject(String key, Object data) {
		cache.put(key, data);
	}

	public static void putString(String key, String value) {
		cache.put(key, value);
	}

    public static void removeKey(String key) {
        cache.remove(key);
    }
}
