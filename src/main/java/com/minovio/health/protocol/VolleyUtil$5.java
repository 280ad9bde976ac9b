package com.minovio.health.protocol;

import com.android.volley.Response;

/**
 * Success listener holding one url and callback. It hands every body through without parsing its
 * status.
 */
final class VolleyUtil$5 implements Response.Listener<String> {
    final String url;
    final VolleyUtil.ResponseCallback callback;

    VolleyUtil$5(String str, VolleyUtil.ResponseCallback responseCallback) {
        this.url = str;
        this.callback = responseCallback;
    }

    @Override
    public void onResponse(String str) {
        VolleyUtil.printResponse(this.url, str);
        this.callback.onResponse(this.url, str);
    }
}
