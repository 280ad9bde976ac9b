// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: No network: the connection could not be made.
package com.yolanda.nohttp.error;

public class NetworkError extends Exception {

	public NetworkError(String message) {
		super(message);
	}

	public NetworkError(String message, Throwable cause) {
		super(message, cause);
	}
}
