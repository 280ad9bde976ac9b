package com.minovio.health.protocol;

import com.android.volley.Response;

/**
 * Bound success listener: the body goes unchanged to callback together with the url given at
 * construction.
 */
final class VolleyUtil$38 implements Response.Listener<String> {
    final String url;
    final VolleyUtil.ResponseCallback callback;

    VolleyUtil$38(String str, VolleyUtil.ResponseCallback responseCallback) {
        this.url = str;
        this.callback = responseCallback;
    }

    @Override
    public void onResponse(String str) {
        VolleyUtil.printResponse(this.url, str);
        this.callback.onResponse(this.url, str);
    }
}
