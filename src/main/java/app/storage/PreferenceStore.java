package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** Strings kept in the app's private SharedPreferences file of the name the caller passes. */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /** Stores every entry of values in the file name in one edit. */
    public static void putStrings(Context context, String name, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    public static void putMap(Context context, String name, Map<String, String> values) {
        putStrings(context, name, values);
    }
}
