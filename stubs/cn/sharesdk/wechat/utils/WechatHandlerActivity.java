/* Stand-in for ShareSDK (cn.sharesdk, by Mob): no platform app is reachable, so a platform's account is this device's own on it; authorizing, its user and sharing complete. */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat opens to hand a request to the app. No WeChat app talks to this build, so there
 * is never a request to pass on: it closes at once.
 */
public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
