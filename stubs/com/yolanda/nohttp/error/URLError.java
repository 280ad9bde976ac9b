// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: The URL is not valid.
package com.yolanda.nohttp.error;

public class URLError extends Exception {

	public URLError(String message) {
		super(message);
	}

	public URLError(String message, Throwable cause) {
		super(message, cause);
	}
}
