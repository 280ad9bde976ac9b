/*
 * Adapts NoHTTP response events to an HttpListener. onSucceed toasts HTTP codes of 400 and above,
 * and onFailed toasts a message chosen by the exception's type; both show a toast only when an
 * activity was given. Each then forwards the same what code and response to the callback if one is
 * set, while onStart and onFinish do nothing.
 */
package com.minovio.health.protocol.nohttp;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.net.ProtocolException;

public class HttpResponseListener<T> implements OnResponseListener<T> {

	/**
	 * Call back interface.
	 */
	private HttpListener<T> callback;
	private Request<?> mRequest;
	private FragmentActivity mActivity;
	/**
	 * Keeps the activity used for toasts and the callback that results go to; either may be null,
	 * and the two flags are not kept.
	 */
	public HttpResponseListener(FragmentActivity activity, Request<?> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
		this.mActivity = activity;
		this.mRequest = request;
		this.callback = callback;
	}

	@Override
	public void onStart(int what) {
	}

	@Override
	public void onSucceed(int what, Response<T> response) {
		// Example: a 404 shows the toast "404", a 405 shows the server-unsupported message, and a
		// 200 shows nothing; the callback still runs in all three cases.
		int responseCode = response.getHeaders().getResponseCode();
		// Only codes of 400 and above raise a toast; codes below 400 pass silently, as do all codes
		// without an activity.
		if (responseCode>=400&&mActivity!=null){
			if (responseCode==405){
				Toast.makeText(mActivity, "服务器不支持", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(mActivity, responseCode+"", Toast.LENGTH_SHORT).show();
			}
		}
		if (callback != null)
			callback.onSucceed(what, response);
	}

	@Override
	public void onFailed(int what, Response<T> response) {
		Exception exception = response.getException();
		// Types are tested in order and the first match wins. UnKnownHostError and URLError share
		// one message, as do TimeoutError and NotFoundCacheError, and any other type falls through
		// to a generic one.
		if (mActivity != null){
			if (exception instanceof NetworkError){
				Toast.makeText(mActivity, "断网了亲", Toast.LENGTH_SHORT).show();
			}else if(exception instanceof TimeoutError){
				Toast.makeText(mActivity, "请求超时", Toast.LENGTH_SHORT).show();
			}else if(exception instanceof UnKnownHostError){
				Toast.makeText(mActivity, "找不到服务器", Toast.LENGTH_SHORT).show();
			}else if(exception instanceof URLError){
				Toast.makeText(mActivity, "找不到服务器", Toast.LENGTH_SHORT).show();
			}else if(exception instanceof NotFoundCacheError){
				Toast.makeText(mActivity, "请求超时", Toast.LENGTH_SHORT).show();
			}else if(exception instanceof ProtocolException){
				Toast.makeText(mActivity, "请求不支持", Toast.LENGTH_SHORT).show();
			}else if(exception instanceof ParseError){
				Toast.makeText(mActivity, "数据错误", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(mActivity,"位置异常",Toast.LENGTH_SHORT).show();
			}
		}
		// The error message is logged whether or not an activity is set.
		Logger.e("错误：" + exception.getMessage());

		if (callback != null)
			callback.onFailed(what, response);
	}

	@Override
	public void onFinish(int what) {
	}

}
