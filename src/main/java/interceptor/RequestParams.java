package interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * The OkHttp client's second interceptor: it logs each request's method, url (with its query) and
 * form body, as RequestInterceptor has completed them, then sends the request on unchanged.
 */
public class RequestParams implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		String body = "";
		if (request.body() != null && request.body().contentLength() < 64 * 1024) {
			Buffer buffer = new Buffer();
			request.body().writeTo(buffer);
			body = buffer.readUtf8();
		}
		Log.d("RequestParams", request.method() + " " + request.url() + " " + body);
		return chain.proceed(request);
	}
}
