/* Stand-in for JPush (cn.jpush.android, by Jiguang): calls succeed locally; there is no push server, so no push ever arrives. */
package cn.jpush.android.api;

/** The result of a tag, alias or mobile-number operation. */
public class JPushMessage {
}
