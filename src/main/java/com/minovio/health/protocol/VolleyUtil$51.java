package com.minovio.health.protocol;

import com.android.volley.Response;

/**
 * Bound success listener: no status check and no dialog handling. The body is passed on as
 * received.
 */
final class VolleyUtil$51 implements Response.Listener<String> {
    final String url;
    final VolleyUtil.ResponseCallback callback;

    VolleyUtil$51(String str, VolleyUtil.ResponseCallback responseCallback) {
        this.url = str;
        this.callback = responseCallback;
    }

    @Override
    public void onResponse(String str) {
        VolleyUtil.printResponse(this.url, str);
        this.callback.onResponse(this.url, str);
    }
}
