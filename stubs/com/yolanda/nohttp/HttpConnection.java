// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: the transport shared by the request and
// download queues, over the platform's HttpURLConnection.
package com.yolanda.nohttp;

import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public final class HttpConnection {

	private HttpConnection() {
	}

	/**
	 * Opens the connection and sends the body: the binaries as multipart/form-data when there are any.
	 * Extra header fields (e.g. Range) may be given, or null.
	 */
	public static HttpURLConnection connect(String url, RequestMethod method, int connectTimeout, int readTimeout,
			Map<String, Binary> binaries, Map<String, String> extraHeaders) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method.name());
		connection.setConnectTimeout(connectTimeout);
		connection.setReadTimeout(readTimeout);
		connection.setInstanceFollowRedirects(true);
		if (extraHeaders != null) {
			for (Map.Entry<String, String> entry : extraHeaders.entrySet())
				connection.setRequestProperty(entry.getKey(), entry.getValue());
		}
		if (method == RequestMethod.POST && binaries != null && !binaries.isEmpty()) {
			String boundary = "----NoHttpFormBoundary" + UUID.randomUUID().toString().replace("-", "");
			connection.setDoOutput(true);
			connection.setChunkedStreamingMode(8192);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			try (OutputStream out = connection.getOutputStream()) {
				for (Map.Entry<String, Binary> entry : binaries.entrySet()) {
					Binary binary = entry.getValue();
					String head = "--" + boundary + "\r\n"
							+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
							+ binary.getFileName() + "\"\r\n"
							+ "Content-Type: " + binary.getContentType() + "\r\n\r\n";
					out.write(head.getBytes(StandardCharsets.UTF_8));
					binary.writeTo(out);
					out.write("\r\n".getBytes(StandardCharsets.UTF_8));
				}
				out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
			}
		} else if (method == RequestMethod.POST) {
			connection.setDoOutput(true);
			connection.setFixedLengthStreamingMode(0);
			connection.getOutputStream().close();
		}
		return connection;
	}

	public static Headers headers(HttpURLConnection connection) throws IOException {
		return new Headers(connection.getResponseCode(), connection.getHeaderFields());
	}

	/** The body of the answer; for codes of 400 and above it is the error body. */
	public static byte[] body(HttpURLConnection connection) throws IOException {
		InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
		if (in == null)
			return new byte[0];
		try (InputStream stream = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = stream.read(buffer)) != -1)
				out.write(buffer, 0, count);
			return out.toByteArray();
		}
	}

	/** Turns a transport failure into NoHttp's error types; anything else is passed on as it is. */
	public static Exception translate(Exception e) {
		if (e instanceof UncheckedIOException)
			e = ((UncheckedIOException) e).getCause();
		String message = String.valueOf(e.getMessage());
		if (e instanceof UnknownHostException)
			return new UnKnownHostError(message, e);
		if (e instanceof SocketTimeoutException)
			return new TimeoutError(message, e);
		if (e instanceof MalformedURLException || e instanceof IllegalArgumentException)
			return new URLError(message, e);
		if (e instanceof ConnectException || e instanceof NoRouteToHostException)
			return new NetworkError(message, e);
		return e;
	}
}
