package http

import app.request.ResponseListener

/**
 * Listener for one NoHttp request sent through RequestManager2: onSucceed or onFailed with the
 * request's what code and its response.
 */
abstract class HttpCallback<T> : ResponseListener<T>
