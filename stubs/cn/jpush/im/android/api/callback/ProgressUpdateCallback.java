/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.android.api.callback;

public abstract class ProgressUpdateCallback {

    /** percent runs from 0 to 1. */
    public abstract void onProgressUpdate(double percent);
}
