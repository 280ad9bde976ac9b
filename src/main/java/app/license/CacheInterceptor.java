/*
 * An OkHttp interceptor that, for GET requests carrying the cache_need_req header, may force the
 * request to be served from cache and rewrites the response caching headers. It records forced
 * URLs in the shared ApiClient.cachedKeys list, which its constructor resets.
 */
package app.license;

import android.text.TextUtils;

import com.baidu.cloud.license.LicenseManager;
import com.baidu.cloud.license.util.NetHelper;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.CacheControl;

public class CacheInterceptor implements Interceptor {

	public CacheInterceptor() {
		ApiClient.cachedKeys = new ArrayList<>();
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		// The split yields the header name cache_need_req. Non-GET requests, or requests without
		// that header, pass through untouched.
		String cache_request_key = "cache_need_req:y".split(":")[0];
		String cache_need = request.header(cache_request_key);
		if (!TextUtils.equals("GET", request.method()) || TextUtils.isEmpty(cache_need)) {
			return chain.proceed(request);
		}

		String apiUri = request.url().toString();
		// With no network, or on the first "y" request for a URL, the request is rebuilt with
		// CacheControl.FORCE_CACHE.
		if (!NetHelper.isNetworkConnected(LicenseManager.getContext())
				|| (TextUtils.equals("y", cache_need) && !ApiClient.cachedKeys.contains(apiUri))) {
			request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
			if (TextUtils.equals("y", cache_need) && !ApiClient.cachedKeys.contains(apiUri)) {
				ApiClient.cachedKeys.add(apiUri);
			}
		}

		return chain.proceed(request)
				.newBuilder()
				.removeHeader("Pragma")
				.removeHeader("Cache-Control")
				.header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7)
				.build();
	}

}
