package network;

import com.android.volley.VolleyError;

/**
 * The error that HttpUtil hands to a callback's onErrorResponse: a Volley error (network failure,
 * timeout, server error) or one HttpUtil makes itself from a response's "msg".
 */
public class RequestError extends VolleyError {

	public RequestError() {
	}

	public RequestError(String message) {
		super(message);
	}

	/** Carries a Volley error on, keeping its message; the Volley error is the cause. */
	public RequestError(VolleyError error) {
		super(error.getMessage(), error);
	}
}
