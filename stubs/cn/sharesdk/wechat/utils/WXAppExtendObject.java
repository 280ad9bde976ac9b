/* Stand-in for ShareSDK (cn.sharesdk, by Mob): no platform app is reachable, so a platform's account is this device's own on it; authorizing, its user and sharing complete. */
package cn.sharesdk.wechat.utils;

/** App-defined data that WeChat hands back to the app. */
public class WXAppExtendObject {
    public String extInfo;
}
