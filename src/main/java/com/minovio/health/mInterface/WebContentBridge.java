/*
 * Sizes a WebView's height to its content through methods marked @JavascriptInterface, so they can
 * be exposed to page script. One shared instance keeps the current FragmentActivity, whose UI
 * thread applies each layout change. onGetWebContentHeight measures the view itself and uses that
 * height, while resizeWebView takes the height from its caller. Both paths replace the view's
 * layout params with new LinearLayout params: parent width and the computed pixel height.
 */
package com.minovio.health.mInterface;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * Only the latest activity passed to getInstance is kept. Later calls return the same instance,
 * rebound to the activity passed in.
 */
public class WebContentBridge {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static WebContentBridge instance;
    /**
     * Activity used for runOnUiThread; it is overwritten by each getInstance call.
     */
    private FragmentActivity activity;

    private WebContentBridge(FragmentActivity activity) {
        this.activity = activity;
    }

    public static WebContentBridge getInstance(FragmentActivity activity) {
        // The outer null check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (WebContentBridge.class) {
                if (instance == null) {
                    instance = new WebContentBridge(activity);
                }
            }
        }
        // The activity is rebound under the class lock even when the instance was just created,
        // which leaves it unchanged in that case.
        synchronized (WebContentBridge.class) {
            instance.activity = activity;
        }
        return instance;
    }

    /**
     * Full parent width with the given integer pixel height; these are the same params that
     * applyWebViewHeight builds from a float.
     */
    private static void setWebViewHeight(WebView webView, int height) {
        final LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height
                );
        webView.setLayoutParams(linearParams);
    }

    // 测量高度并设置（延迟执行）
    private void applyMeasuredHeight(WebView mWebView) {
        // Zero is MeasureSpec UNSPECIFIED with size zero for both axes, so the view reports the
        // height it wants with no limit from its parent.
        mWebView.measure(0, 0);
        final int measuredHeight = mWebView.getMeasuredHeight();
        Log.i("zzz", "measuredHeight=" + measuredHeight);

        // The height is read before the hop, then the params are set on the activity's UI thread.
        activity.runOnUiThread(() -> setWebViewHeight(mWebView, measuredHeight));
    }

    private static void applyWebViewHeight(WebView webView, float contentHeight) {
        // The cast truncates toward zero, so 312.8 becomes 312; the value is used as raw pixels
        // with no density scaling.
        final int heightInPixels = (int) contentHeight;

        final LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        heightInPixels
                );
        webView.setLayoutParams(linearParams);
    }

    @JavascriptInterface
    public void onGetWebContentHeight(WebView webView) {
        Log.i("zzz", "onGetWebContentHeight=");
        // Posted to the view's queue, so measuring runs on the UI thread after work already queued
        // there.
        webView.post(() -> applyMeasuredHeight(webView));
    }

    @JavascriptInterface
    public void resizeWebView(final WebView webView, final float contentHeight) {
        // JavaScript interface calls arrive off the UI thread, and layout params must change on
        // it, hence the hop.
        activity.runOnUiThread(() -> applyWebViewHeight(webView, contentHeight));
    }

}
