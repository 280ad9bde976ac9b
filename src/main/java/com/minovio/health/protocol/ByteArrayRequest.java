/*
 * Volley request that returns the raw response body as a byte array. parseNetworkResponse passes
 * the body through unchanged, and deliverResponse hands it to the listener if one was given. The
 * headers map starts empty, and this class adds nothing to it, so any headers must be put into the
 * map that getHeaders returns.
 */
package com.minovio.health.protocol;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;

import java.util.HashMap;
import java.util.Map;

public class ByteArrayRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> mListener;

    private Map<String, String> sendHeader;

    public ByteArrayRequest(int method, String url, Response.Listener<byte[]> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        sendHeader = new HashMap<>(1);
        mListener = listener;
    }

    /**
     * Custom Headers will be sent with a HttpRequest
     *
     * @return HashMap of headers
     */
    public Map<String, String> getHeaders() {
        return sendHeader;
    }


    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {

        // Passing null as the cache entry means Volley stores nothing in its cache for this
        // response.
        if(response != null)
            return Response.success(response.data, null);
        else
            return null;
    }

    @Override
    protected void deliverResponse(byte[] response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
