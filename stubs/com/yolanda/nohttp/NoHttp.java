// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: makes the queues and requests.
package com.yolanda.nohttp;

import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.StringRequest;

public class NoHttp {

	public static RequestQueue newRequestQueue() {
		return new RequestQueue(3);
	}

	public static DownloadQueue newDownloadQueue(int threadPoolSize) {
		return new DownloadQueue(threadPoolSize);
	}

	public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
		return new StringRequest(url, requestMethod);
	}

	public static DownloadRequest createDownloadRequest(String url, String fileFolder, String filename, boolean isRange,
			boolean isDeleteOld) {
		return new DownloadRequest(url, fileFolder, filename, isRange, isDeleteOld);
	}
}
