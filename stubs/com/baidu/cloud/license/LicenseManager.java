/* Stand-in for the Baidu Cloud player licence SDK (com.baidu.cloud.license): there is no licence server, and no licence is ever granted. */
package com.baidu.cloud.license;

import android.content.Context;

/** Holds the context the player SDK was set up with; nothing sets it up here, so it is null. */
public class LicenseManager {
    private static Context context;

    public static Context getContext() {
        return context;
    }
}
