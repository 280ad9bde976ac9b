/* Stand-in for ShareSDK (cn.sharesdk, by Mob): no account or sharing service is reachable, so authorizing and sharing end in the error callback. */
package cn.sharesdk.wechat.utils;

/** A message from WeChat; mediaObject is its payload, e.g. a WXAppExtendObject. */
public class WXMediaMessage {
    public Object mediaObject;
}
