/*
 * Keeps a process-wide in-memory key/value map with typed getters, plus helpers that empty the
 * app's cache folders, measure folders and format byte counts. The map lives only as long as the
 * process and starts with one seeded entry, which clearCache removes as well. The file helpers
 * share no state with the map: clearAll walks the cache folders through deleteRecursive, and
 * getFolderSize with formatSize can report the space used.
 */
package com.minovio.health.utils;

public class CacheUtil {
	/**
	 * ArrayMap has no locking, so use from several threads needs outside synchronization.
	 */
	private static final androidx.collection.ArrayMap<String, Object> cache = new androidx.collection.ArrayMap<>();

	static {
		cache.put("SystemConfig_debug", "true");
	}

    public static void clearCache() {
        cache.clear();
    }

	/**
	 * A missing key makes getString return "", and Boolean.valueOf("") is false; only the text
	 * "true", in any letter case, gives true. Example: after clearCache, "SystemConfig_debug"
	 * reads false.
	 */
	public static boolean getBooleanValue(String key) {
		String string = getString(key);
		if (string == null) {
			return false;
		}
		return Boolean.valueOf(string).booleanValue();
	}

	/**
	 * Unchecked cast: a wrong type surfaces as ClassCastException where the caller assigns the
	 * result, not here.
	 */
	public static <T> T getObject(String key) {
		return (T) cache.get(key);
	}
	
	/**
	 * Class.cast throws ClassCastException here when the stored value has another type; a missing
	 * key returns null.
	 */
	public static <T> T getTyped(String key, Class<T> clazz) {
		return clazz.cast(cache.get(key));
	}

	public static String getString(String key) {
		Object string = cache.get(key);
		// Non-string values become text through String.valueOf, and a missing key gives "" rather
		// than null.
		return string != null ? String.valueOf(string) : "";
	}

	public static String getStringOrDefault(String key, String defaultValue) {
		// The value is cast to String, so a key holding another type throws ClassCastException
		// instead of returning the default.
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

    /** Empties the app's cache folders and the image loader's caches. */
    public static void clearAll(android.content.Context context) {
        // getExternalCacheDir can be null when external storage is unavailable, hence the null
        // check; only the folders' contents are deleted, the folders themselves remain.
        java.io.File[] dirs = {context.getCacheDir(), context.getExternalCacheDir()};
        for (java.io.File dir : dirs) {
            if (dir != null && dir.isDirectory()) {
                java.io.File[] children = dir.listFiles();
                if (children != null) {
                    for (java.io.File child : children) {
                        deleteRecursive(child);
                    }
                }
            }
        }
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // The image loader's caches are cleared only once the loader has been initialized.
        if (loader.isInited()) {
            loader.clearMemoryCache();
            loader.clearDiskCache();
        }
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteRecursive(java.io.File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because File.delete fails on a folder that is not empty; the result of
        // each delete is ignored.
        if (file.isDirectory()) {
            java.io.File[] children = file.listFiles();
            if (children != null) {
                for (java.io.File child : children) {
                    deleteRecursive(child);
                }
            }
        }
        file.delete();
    }

    /** The bytes of the file, or of everything in the folder; 0 for none. */
    public static long getFolderSize(java.io.File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        java.io.File[] children = file.listFiles();
        // listFiles returns null for a folder it cannot read, which then counts as 0 bytes.
        if (children != null) {
            for (java.io.File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** A size for people: "0K", "512.00KB", "3.20MB", "1.05GB". */
    public static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        // Anything under 1024 bytes, including negative input, reports "0K".
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            // Locale.US keeps the dot as decimal separator. Example: 1536 bytes is 1.5 KB, so
            // "1.50KB"; 5,000,000 bytes is about 4882.8 KB, then 4.77 MB, so "4.77MB".
            return String.format(java.util.Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(java.util.Locale.US, "%.2fMB", mb);
        }
        return String.format(java.util.Locale.US, "%.2fGB", mb / 1024d);
    }
}
