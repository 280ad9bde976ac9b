/*
 * Receives NoHttp results keyed by the what id given to sendRequest.
 */
package app.request;

import com.yolanda.nohttp.rest.Response;

public interface ResponseListener<T> {
    void onSucceed(int what, Response<T> response);
    void onFailed(int what, Response<T> response);
}
