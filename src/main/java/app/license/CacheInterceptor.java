package app.license;

import android.text.TextUtils;

import com.baidu.cloud.license.LicenseManager;
import com.baidu.cloud.license.util.NetHelper;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.f_2;

public class CacheInterceptor implements Interceptor {

	public CacheInterceptor() {
		// Each new interceptor replaces the shared list, forgetting every URL recorded before.
		ApiClient.cachedKeys = new ArrayList<>();
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		// Yields "cache_need_req", the request header that switches caching on.
		String cache_request_key = "cache_need_req:y".split(":")[0];
		String cache_need = request.c(cache_request_key);
		// Only GET requests carrying that header are handled; all others pass through untouched.
		if (!TextUtils.equals("GET", request.g()) || TextUtils.isEmpty(cache_need)) {
			return chain.proceed(request);
		}

		String apiUri = request.j().h();
		// With no network, or on the first "y" request for a URL, the request is rebuilt with
		// f_2.o.
		if (!NetHelper.isNetworkConnected(LicenseManager.getContext())
				|| (TextUtils.equals("y", cache_need) && !ApiClient.cachedKeys.contains(apiUri))) {
			request = request.h().c(f_2.o).b();
			if (TextUtils.equals("y", cache_need) && !ApiClient.cachedKeys.contains(apiUri)) {
				ApiClient.cachedKeys.add(apiUri);
			}
		}

		// The server's cache headers are replaced, allowing a stale response of up to 604800
		// seconds (7 days).
		return chain.proceed(request)
				.m()
				.q("Pragma")
				.q("Cache-Control")
				.i("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7)
				.c();
	}

}
