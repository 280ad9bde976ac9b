package network;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.request.RequestParams;

/**
 * The name some callers give HttpUtil: the same static requests and callbacks
 * (HttpClient.HttpCallback among them), inherited from it.
 */
public class HttpClient extends HttpUtil {

	/** Posts as HttpUtil.post does, but hands the callback the answer's "data", which its callers read. */
	public static void post(String url, RequestParams params, FragmentActivity activity, TextCallback callback, Bundle... bundles) {
		postWithDialogCache(false, url, params, activity, callback, bundles);
	}
}
