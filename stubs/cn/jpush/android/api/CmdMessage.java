/* Stand-in for JPush (cn.jpush.android, by Jiguang): calls succeed locally; there is no push server, so no push ever arrives. */
package cn.jpush.android.api;

/** The result of a command sent to the push service. */
public class CmdMessage {
}
