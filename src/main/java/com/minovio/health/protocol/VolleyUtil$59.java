package com.minovio.health.protocol;

import com.apkfuns.logutils.LogUtils;
import com.minovio.health.protocol.nohttp.HttpListener;
import com.minovio.health.utils.DialogUtil;
import com.yolanda.nohttp.rest.Response;

/**
 * Wraps another HttpListener. Each outcome first closes the DialogUtil progress dialog and logs,
 * then forwards the same what code and response unchanged to listener.
 */
final class VolleyUtil$59 implements HttpListener<String> {
    final HttpListener<String> listener;

    VolleyUtil$59(HttpListener<String> simpleHttpListener) {
        this.listener = simpleHttpListener;
    }

    @Override
    public void onSucceed(int i, Response<String> response) {
        DialogUtil.dismissProgress();
        LogUtils.d("what:" + i + " onResponse:" + response.get());
        this.listener.onSucceed(i, response);
    }

    @Override
    public void onFailed(int i, Response<String> response) {
        DialogUtil.dismissProgress();
        // Failures log the response's exception instead of its body.
        LogUtils.d("what:" + i + " onResponse:" + response.getException());
        this.listener.onFailed(i, response);
    }
}
