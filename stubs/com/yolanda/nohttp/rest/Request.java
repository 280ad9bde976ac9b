// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: one HTTP request, its file parts and
// timeouts, and how its answer is parsed.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {

	private final String url;
	private final RequestMethod method;
	private final Map<String, Binary> binaries = new LinkedHashMap<>();
	private int connectTimeout = 10 * 1000;
	private int readTimeout = 10 * 1000;

	protected Request(String url, RequestMethod method) {
		this.url = url;
		this.method = method;
	}

	public String url() {
		return url;
	}

	public RequestMethod getRequestMethod() {
		return method;
	}

	public void add(String key, Binary binary) {
		binaries.put(key, binary);
	}

	/** The same as add(key, binary). */
	public void addFile(String key, Binary binary) {
		add(key, binary);
	}

	/** Sends the file as a part named key. */
	public void addFile(String key, File file) {
		add(key, new FileBinary(file));
	}

	public Map<String, Binary> getBinaries() {
		return binaries;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	/** Turns the body of the server's answer into the result. */
	public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;
}
