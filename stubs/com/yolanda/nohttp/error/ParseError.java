// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: The answer could not be parsed.
package com.yolanda.nohttp.error;

public class ParseError extends Exception {

	public ParseError(String message) {
		super(message);
	}

	public ParseError(String message, Throwable cause) {
		super(message, cause);
	}
}
