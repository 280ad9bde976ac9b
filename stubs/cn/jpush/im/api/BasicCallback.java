/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.api;

/** Result of an IM call: responseCode 0 is success. */
public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
