/* Stand-in for ShareSDK (cn.sharesdk, by Mob): no account or sharing service is reachable, so authorizing and sharing end in the error callback. */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
