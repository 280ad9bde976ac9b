/*
 * Declares what a response handler must accept: the request headers and URI, the raw HttpResponse,
 * a failure carrying status code, headers, body bytes and the error, and the number of a retry.
 */
package com.loopj.android.http;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public interface ResponseHandlerInterface {

    void c(ResponseHandlerInterface handler, HttpResponse response);

    void h(ResponseHandlerInterface handler, HttpResponse response);

    void e();

    void setRequestHeaders(Header[] headers);

    void sendResponseMessage(HttpResponse response);

    void f();

    void i();

    void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBytes , Throwable error);

    void sendRetryMessage(int count);
    void setRequestURI(URI requestURI);

    boolean b();
}
