/* Stand-in for the Baidu Map SDK (com.baidu.mapapi): no map server is reachable, so the map view shows no tiles; markers and the map status are only kept. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /** There is no key to check and no engine to load. */
    public static void initialize(Context context) {
    }
}
