/*
 * Adapts a Volley string success to VolleyUtil.ResponseCallback. Each body goes first to
 * VolleyUtil.printResponse, then to callback.onResponse together with the url captured at
 * construction.
 */
package com.minovio.health.protocol;

import com.android.volley.Response;

final class VolleyUtil$51 implements Response.Listener<String> {
    final String url;
    final VolleyUtil.ResponseCallback callback;

    VolleyUtil$51(String url, VolleyUtil.ResponseCallback responseCallback) {
        this.url = url;
        this.callback = responseCallback;
    }

    @Override
    public void onResponse(String response) {
        VolleyUtil.printResponse(this.url, response);
        this.callback.onResponse(this.url, response);
    }
}
