/* Stand-in for ShareSDK (cn.sharesdk, by Mob): no account or sharing service is reachable, so authorizing and sharing end in the error callback. */
package cn.sharesdk.wechat.utils;

/** App-defined data that WeChat hands back to the app. */
public class WXAppExtendObject {
    public String extInfo;
}
