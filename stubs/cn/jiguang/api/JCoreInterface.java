/* Stand-in for JPush (cn.jpush.android, by Jiguang): calls succeed locally; there is no push server, so no push ever arrives. */
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    /** Waking other apps' push services is off in any case here. */
    public static void setWakeEnable(Context context, boolean enable) {
    }
}
