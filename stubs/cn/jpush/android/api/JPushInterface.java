/* Stand-in for JPush (cn.jpush.android, by Jiguang): calls succeed locally; there is no push server, so no push ever arrives. */
package cn.jpush.android.api;

import android.content.Context;

/** Push on/off is kept in the process; nothing is registered with a server. */
public class JPushInterface {
    private static volatile boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
