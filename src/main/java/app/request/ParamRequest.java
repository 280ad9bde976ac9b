package app.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import network.HttpUtil;

/**
 * The string request HttpUtil sends: method 0 is GET and 1 is POST, whose form fields the caller
 * gives by overriding getParams. Like the OkHttp client's RequestInterceptor, it signs what it
 * sends: the "sign" header carries the digest (HttpUtil.buildSign) of the GET query's pairs or of
 * the POST fields. The body is read as UTF-8 unless the response names a charset.
 */
public class ParamRequest extends StringRequest {

	public ParamRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<>(super.getHeaders());
		headers.put("sign", sign(getMethod() == Method.GET ? queryOf(getUrl()) : getParams()));
		return headers;
	}

	/** The digest of the sent pairs. */
	protected String sign(Map<String, String> params) {
		return HttpUtil.buildSign(params);
	}

	/** The url's query pairs, decoded, so a GET is signed over its values like a POST. */
	private static Map<String, String> queryOf(String url) {
		Map<String, String> pairs = new LinkedHashMap<>();
		int start = url.indexOf('?');
		if (start >= 0) {
			for (String pair : url.substring(start + 1).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					pairs.put(pair.substring(0, eq), android.net.Uri.decode(pair.substring(eq + 1)));
				}
			}
		}
		return pairs;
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
}
