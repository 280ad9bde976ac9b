package download;

import com.yolanda.nohttp.Headers;

import net.zendezo.HttpResponse2;

/**
 * The callbacks of an audio download started by HttpUtil.sendRequest: NoHttp's download listener,
 * with onStart taking the answer's headers as an HttpResponse2. NoHttp reports them as Headers,
 * which are not an HttpResponse2, so onStart is given null there (no caller reads them).
 */
public interface DownloadListener extends com.yolanda.nohttp.download.DownloadListener {

	void onStart(int what, boolean isResume, long rangeSize, HttpResponse2 response, long allCount);

	@Override
	default void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
		onStart(what, isResume, rangeSize, (HttpResponse2) null, allCount);
	}
}
