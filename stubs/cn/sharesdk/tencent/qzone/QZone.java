/* Stand-in for ShareSDK (cn.sharesdk, by Mob): no account or sharing service is reachable, so authorizing and sharing end in the error callback. */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
