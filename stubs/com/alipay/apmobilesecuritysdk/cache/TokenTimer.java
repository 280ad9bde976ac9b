// Stands in for the class of this name in Alipay's device-token code, which the served Alipay SDK does not hold
// under this name.
package com.alipay.apmobilesecuritysdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

/** The token cache's times, kept in the app's private preferences file "apdid_token_timer". */
final class TokenTimer {

    private TokenTimer() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("apdid_token_timer", Context.MODE_PRIVATE);
    }

    /** The configured cache lifetime in ms; -1 when none is set, so ApdidCache keeps its default. */
    static long getCacheTtl(Context context) {
        return prefs(context).getLong("cache_ttl", -1L);
    }

    /** When the tag's token was last updated, in ms since the epoch; 0 when it never was. */
    static long getLastUpdate(Context context, String tag) {
        return prefs(context).getLong("last_update_" + tag, 0L);
    }
}
