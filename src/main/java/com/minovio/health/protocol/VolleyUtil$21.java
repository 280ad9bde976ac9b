package com.minovio.health.protocol;

import com.android.volley.Response;

/**
 * Bound success listener: logs through printResponse, then passes the body unchanged to callback
 * with its url.
 */
final class VolleyUtil$21 implements Response.Listener<String> {
    final String url;
    final VolleyUtil.ResponseCallback callback;

    VolleyUtil$21(String str, VolleyUtil.ResponseCallback responseCallback) {
        this.url = str;
        this.callback = responseCallback;
    }

    @Override
    public void onResponse(String str) {
        VolleyUtil.printResponse(this.url, str);
        this.callback.onResponse(this.url, str);
    }
}
