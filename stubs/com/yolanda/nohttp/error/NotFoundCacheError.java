// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: No cached answer was found.
package com.yolanda.nohttp.error;

public class NotFoundCacheError extends Exception {

	public NotFoundCacheError(String message) {
		super(message);
	}

	public NotFoundCacheError(String message, Throwable cause) {
		super(message, cause);
	}
}
