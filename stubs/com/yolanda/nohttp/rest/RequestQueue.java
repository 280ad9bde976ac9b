// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: runs requests on its worker threads and
// calls their listeners on the main thread.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.HttpConnection;
import com.yolanda.nohttp.error.ParseError;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

	private final ExecutorService executor;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public RequestQueue(int threadPoolSize) {
		executor = Executors.newFixedThreadPool(threadPoolSize);
	}

	public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(what);
			}
		});
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Response<T> response = execute(request);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (response.getException() == null)
							listener.onSucceed(what, response);
						else
							listener.onFailed(what, response);
						listener.onFinish(what);
					}
				});
			}
		});
	}

	private static <T> Response<T> execute(Request<T> request) {
		Headers headers = new Headers(0, Collections.<String, List<String>>emptyMap());
		HttpURLConnection connection = null;
		try {
			connection = HttpConnection.connect(request.url(), request.getRequestMethod(), request.getConnectTimeout(),
					request.getReadTimeout(), request.getBinaries(), null);
			headers = HttpConnection.headers(connection);
			byte[] body = HttpConnection.body(connection);
			T result;
			try {
				result = request.parseResponse(headers, body);
			} catch (Exception e) {
				return new Response<>(headers, null, new ParseError(String.valueOf(e.getMessage()), e));
			}
			return new Response<>(headers, result, null);
		} catch (Exception e) {
			return new Response<>(headers, null, HttpConnection.translate(e));
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
