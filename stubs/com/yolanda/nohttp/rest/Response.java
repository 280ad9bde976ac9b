// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: the outcome of one request, either its
// parsed result or the exception that ended it.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

public class Response<T> {

	private final Headers headers;
	private final T result;
	private final Exception exception;

	Response(Headers headers, T result, Exception exception) {
		this.headers = headers;
		this.result = result;
		this.exception = exception;
	}

	public T get() {
		return result;
	}

	public Exception getException() {
		return exception;
	}

	public Headers getHeaders() {
		return headers;
	}
}
