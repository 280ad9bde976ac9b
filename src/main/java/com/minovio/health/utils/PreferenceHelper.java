/*
 * Reads and writes typed values in one private SharedPreferences file, "health_important_data".
 * getValue picks the getter from the runtime type of the default and putValue the setter from the
 * value's type, and each write goes through EditorApplyHelper, which uses apply when that method
 * exists and commit otherwise. A null context falls back to the application instance in getValue
 * and hasKey, drops the write in putValue, and is not accepted by clearAll or removeKey.
 */
package com.minovio.health.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.minovio.health.MinoVioApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PreferenceHelper {
    public static void clearAll(Context context) {
        android.content.SharedPreferences sp = context.getSharedPreferences("health_important_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // Clearing removes every key in this file, not just ones written by putValue.
        EditorApplyHelper.apply(editor);
    }

    public static boolean hasKey(Context context, String key) {
        if (context == null) {
            context = MinoVioApplication.getInstance();
        }
        android.content.SharedPreferences sp = context.getSharedPreferences("health_important_data", Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * Supported defaults are String, Integer, Boolean, Float and Long; any other type or a null
     * default returns null without reading. A stored value of another type makes SharedPreferences
     * throw ClassCastException: a key saved as 5 read with default "" throws, read with 0 returns
     * 5.
     */
    public static Object getValue(Context context, String key, Object valDefault) {
        if (context == null) {
            context = MinoVioApplication.getInstance();
        }
        android.content.SharedPreferences sp = context.getSharedPreferences("health_important_data", Context.MODE_PRIVATE);
        if (valDefault instanceof String) {
            return sp.getString(key, (String) valDefault);
        }
        if (valDefault instanceof Integer) {
            return sp.getInt(key, ((Integer) valDefault).intValue());
        }
        if (valDefault instanceof Boolean) {
            return sp.getBoolean(key, ((Boolean) valDefault).booleanValue());
        }
        if (valDefault instanceof Float) {
            return sp.getFloat(key, ((Float) valDefault).floatValue());
        }
        if (valDefault instanceof Long) {
            return sp.getLong(key, ((Long) valDefault).longValue());
        }
        return null;
    }

    public static void putValue(Context context, String key, Object value) {
        if (context == null) {
            // There is no application-context fallback here, so a null context loses the write
            // without notice.
            return;
        }
        if (value == null) {
            // Null is stored as "", so a later read with a String default gets "" rather than that
            // default.
            value = "";
        }
        android.content.SharedPreferences sp = context.getSharedPreferences("health_important_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (value instanceof String) {
            editor.putString(key, (String)value);
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer)value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean)value).booleanValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float)value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long)value).longValue());
        } else {
            // Other types, such as Double, are stored as their toString text and read back only
            // with a String default.
            editor.putString(key, value.toString());
        }

        EditorApplyHelper.apply(editor);
    }

    public static void removeKey(Context context, String key) {
        android.content.SharedPreferences sp = context.getSharedPreferences("health_important_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorApplyHelper.apply(editor);
    }

    public static SharedPreferences getPrefs() {
        // Logs at error level on every call and reads the application's static instance field
        // directly, so the application object must already exist.
        Log.e("SharedPreferences", "SPUtils getSP");
        return MinoVioApplication.instance.getSharedPreferences("health_important_data", Context.MODE_PRIVATE);
    }

    private static class EditorApplyHelper {
        /**
         * Looked up once when the helper class loads; null means apply is absent and every write
         * uses commit.
         */
        private static final Method applyMethod = findApplyMethod();

        // Uses apply() when available, otherwise falls back to commit()
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // Reflection failures fall through to commit, so the write still happens, only
                    // synchronously.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }
    }

    /** The "health_important_data" preferences (as getPrefs). */
    public static SharedPreferences get() {
        return getPrefs();
    }
}
