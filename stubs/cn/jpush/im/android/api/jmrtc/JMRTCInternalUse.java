/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.android.api.jmrtc;

import android.content.Context;

import cn.jpush.im.android.api.model.LocalIm;

public class JMRTCInternalUse {

    /** The application context JMessageClient.init was given. */
    public static Context getApplicationContext() {
        return LocalIm.getContext();
    }
}
