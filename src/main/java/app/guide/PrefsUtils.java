/*
 * Stores per-key boolean flags in a private SharedPreferences file named after the app package. A
 * key reads false until putFlag sets it, so isNotShown is true for any key never set.
 */
package app.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {


    public static boolean isNotShown(Activity activity, String key) {

        return !getFlag(activity, key);
    }

    private static boolean getFlag(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public static void putFlag(Context context, String key, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, flag);
        // commit writes synchronously before returning.
        editor.commit();

    }
}
