package net.zendezo;

import androidx.fragment.app.FragmentActivity;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import app.request.RequestParams;
import network.HttpUtil;

/**
 * The name some callers give HttpUtil (its requests and callbacks, HttpHelper.ResponseCallback
 * among them), plus the NoHttp string requests that file uploads are built on.
 */
public class HttpHelper extends HttpUtil {

	public static Request<String> create(String url, RequestMethod method) {
		return NoHttp.createStringRequest(url, method);
	}

	public static Request<String> createRequest(String url, RequestMethod method) {
		return NoHttp.createStringRequest(url, method);
	}

	public static void post(boolean useCache, String url, RequestParams params, FragmentActivity activity, TextCallback callback) {
		postWithCache(useCache, url, params, activity, callback);
	}

	public static void postWithDialog(boolean useCache, String url, RequestParams params, FragmentActivity activity, TextCallback callback) {
		postWithDialogCache(useCache, url, params, activity, callback);
	}
}
