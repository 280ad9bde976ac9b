package com.android.volley.extra;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * A Volley request whose body is a multipart/form-data entity: callers add file parts through
 * getMultiPartEntity() before queueing it. The response body is delivered as text (UTF-8 unless
 * the response names a charset).
 */
public class MultipartRequest extends Request<String> {

	private final Response.Listener<String> listener;
	private final MultipartBuilder entity = new MultipartBuilder();

	public MultipartRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	public MultipartBuilder getMultiPartEntity() {
		return entity;
	}

	@Override
	public String getBodyContentType() {
		return entity.getContentType().getValue();
	}

	@Override
	public byte[] getBody() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			entity.writeTo(out);
		} catch (IOException e) {
			throw new IllegalStateException("Unable to write multipart body", e);
		}
		return out.toByteArray();
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String body;
		try {
			body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			body = new String(response.data);
		}
		return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
