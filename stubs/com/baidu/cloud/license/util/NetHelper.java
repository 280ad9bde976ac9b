/* Stand-in for the Baidu Cloud player licence SDK (com.baidu.cloud.license): there is no licence server, and no licence is ever granted. */
package com.baidu.cloud.license.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetHelper {

    /** Whether the device has a connected network; without a context that cannot be known, so false. */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
