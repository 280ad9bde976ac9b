/*
 * Volley string success listener that first dismisses the shared VolleyUtil.loadingDialog. It then
 * hands the body to printResponse and to callback.onResponse with the url captured at
 * construction.
 */
package com.minovio.health.protocol;

import com.android.volley.Response;

final class VolleyUtil$29 implements Response.Listener<String> {
    final String url;
    final VolleyUtil.ResponseCallback callback;

    VolleyUtil$29(String url, VolleyUtil.ResponseCallback responseCallback) {
        this.url = url;
        this.callback = responseCallback;
    }

    @Override
    public void onResponse(String response) {
        VolleyUtil.loadingDialog.dismiss();
        VolleyUtil.printResponse(this.url, response);
        this.callback.onResponse(this.url, response);
    }
}
