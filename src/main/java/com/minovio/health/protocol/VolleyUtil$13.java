package com.minovio.health.protocol;

import com.android.volley.Response;

/**
 * Success listener bound to one url. It forwards the body unchanged and leaves the loading dialog
 * alone.
 */
final class VolleyUtil$13 implements Response.Listener<String> {
    final String url;
    final VolleyUtil.ResponseCallback callback;

    VolleyUtil$13(String str, VolleyUtil.ResponseCallback responseCallback) {
        this.url = str;
        this.callback = responseCallback;
    }

    @Override
    public void onResponse(String str) {
        VolleyUtil.printResponse(this.url, str);
        this.callback.onResponse(this.url, str);
    }
}
