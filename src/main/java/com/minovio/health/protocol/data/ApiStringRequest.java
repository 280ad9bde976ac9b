package com.minovio.health.protocol.data;

import com.android.volley.Response;
import com.minovio.health.protocol.VolleyUtil;

import java.util.Map;

import app.request.ParamRequest;

/**
 * The string request VolleyUtil sends: HttpUtil's ParamRequest, signed with VolleyUtil's own
 * digest (signParams).
 */
public class ApiStringRequest extends ParamRequest {

	public ApiStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	@Override
	protected String sign(Map<String, String> params) {
		return VolleyUtil.signParams(params);
	}
}
