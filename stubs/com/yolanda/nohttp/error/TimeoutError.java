// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: The server did not answer in time.
package com.yolanda.nohttp.error;

public class TimeoutError extends Exception {

	public TimeoutError(String message) {
		super(message);
	}

	public TimeoutError(String message, Throwable cause) {
		super(message, cause);
	}
}
