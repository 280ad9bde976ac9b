// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: a request whose answer is read as text
// in the charset the server names (UTF-8 when it names none).
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StringRequest extends Request<String> {

	public StringRequest(String url, RequestMethod method) {
		super(url, method);
	}

	@Override
	public String parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
		Charset charset = StandardCharsets.UTF_8;
		String contentType = responseHeaders.getValue("Content-Type");
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset="))
					charset = Charset.forName(part.substring("charset=".length()).replace("\"", ""));
			}
		}
		return new String(responseBody, charset);
	}
}
