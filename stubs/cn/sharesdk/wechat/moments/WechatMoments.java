/* Stand-in for ShareSDK (cn.sharesdk, by Mob): no platform app is reachable, so a platform's account is this device's own on it; authorizing, its user and sharing complete. */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
