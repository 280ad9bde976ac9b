package app.request;

import r4.k_2;

/**
 * Callback for one request; what is the code that was given to sendRequest.
 */
public interface ResponseListener<T> {
    void onSucceed(int what, k_2<T> response);
    void onFailed(int what, k_2<T> response);
}
