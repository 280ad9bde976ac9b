/* Stand-in for ShareSDK (cn.sharesdk, by Mob): no account or sharing service is reachable, so authorizing and sharing end in the error callback. */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
