package network;

import android.text.TextUtils;

import com.minovio.health.utils.ToastUtil;

/**
 * A callback that shows an error's message as a toast (when a toaster was given and the message
 * is not empty); subclasses handle the response, and may handle errors themselves.
 */
public abstract class ToastResponseListener implements HttpUtil.ResultCallback {

	private ToastUtil toaster;

	public ToastResponseListener() {
	}

	public ToastResponseListener(ToastUtil toaster) {
		this.toaster = toaster;
	}

	@Override
	public void onErrorResponse(String url, RequestError error) {
		if (toaster != null && error != null && !TextUtils.isEmpty(error.getMessage())) {
			toaster.showFromString(error.getMessage());
		}
	}
}
