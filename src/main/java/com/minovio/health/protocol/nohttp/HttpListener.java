/*
 * Callback for request results, given the request's what code and the NoHTTP response.
 */
package com.minovio.health.protocol.nohttp;

import com.yolanda.nohttp.rest.Response;

public interface HttpListener<T> {
    /**
     * 返回成功。
     */
    void onSucceed(int what, Response<T> response);

    /**
     * 返回失败。
     */
    void onFailed(int what, Response<T> response);

}
