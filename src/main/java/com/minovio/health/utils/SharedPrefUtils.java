package com.minovio.health.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.minovio.health.MinoVioApplication;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * The app's settings file ("health_important_data"), shared by SharedPrefUtils, SpHelper,
 * ObjectCacheUtil, PreferenceHelper and the other preference helpers: a value written under a key by one
 * of them is read back by the others. Values are stored with their own type (String, Integer,
 * Boolean, Float, Long); other values as their text. Objects are stored as Gson JSON.
 */
public class SharedPrefUtils {
    public static final String PREFS_NAME = "health_important_data";

    static Context appContext(Context context) {
        if (context != null) {
            return context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return MinoVioApplication.appContext;
    }

    public static SharedPreferences getPrefs(Context context) {
        return appContext(context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return getPrefs(null);
    }

    public static SharedPreferences getPreferences() {
        return getPrefs(null);
    }

    /** Stores value under key with its own type; null removes the key. */
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The value under key, or defValue when there is none. A stored number is returned as the
     * number type of defValue, so an int stored and a long asked for still match.
     */
    public static Object getValue(Context context, String key, Object defValue) {
        Map<String, ?> all = getPrefs(context).getAll();
        Object value = all.get(key);
        if (value == null) {
            return defValue;
        }
        if (defValue != null && !defValue.getClass().isInstance(value)) {
            if (value instanceof Number && defValue instanceof Number) {
                Number n = (Number) value;
                if (defValue instanceof Integer) return n.intValue();
                if (defValue instanceof Long) return n.longValue();
                if (defValue instanceof Float) return n.floatValue();
                if (defValue instanceof Double) return n.doubleValue();
            }
            if (defValue instanceof String) {
                return String.valueOf(value);
            }
        }
        return value;
    }

    public static void put(Context context, String key, Object value) {
        putValue(context, key, value);
    }

    public static Object get(Context context, String key, Object defValue) {
        return getValue(context, key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        putValue(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        Object value = getValue(context, key, defValue);
        return value == null ? null : value.toString();
    }

    public static boolean contains(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    public static boolean hasKey(Context context, String key) {
        return contains(context, key);
    }

    public static void remove(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    public static void clearAll(Context context) {
        getPrefs(context).edit().clear().apply();
    }

    /** Stores obj as JSON under key; null removes the key. */
    public static void putObject(Context context, String key, Object obj) {
        if (obj == null) {
            remove(context, key);
            return;
        }
        putValue(context, key, MinoVioApplication.getInstance().getGson().toJson(obj));
    }

    /** The object stored under key, or null when there is none or it can't be read. */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        return getObject(context, key, (Type) clazz);
    }

    public static <T> T getObject(Context context, String key, Type type) {
        String json = getPrefs(context).getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return MinoVioApplication.getInstance().getGson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
