/* Stand-in for ShareSDK (cn.sharesdk, by Mob): no platform app is reachable, so a platform's account is this device's own on it; authorizing, its user and sharing complete. */
package cn.sharesdk.wechat.utils;

/** A message from WeChat; mediaObject is its payload, e.g. a WXAppExtendObject. */
public class WXMediaMessage {
    public Object mediaObject;
}
