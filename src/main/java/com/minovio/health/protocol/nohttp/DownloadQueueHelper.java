package com.minovio.health.protocol.nohttp;

import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadRequest;

import app.request.RequestManager2;

/**
 * Queues VolleyUtil's file downloads on the app's one NoHttp download queue (RequestManager2's
 * client); what is the code the listener is called back with.
 */
public class DownloadQueueHelper {

	private static DownloadQueueHelper instance;

	public static synchronized DownloadQueueHelper getInstance() {
		if (instance == null) {
			instance = new DownloadQueueHelper();
		}
		return instance;
	}

	public void add(int what, DownloadRequest request, DownloadListener listener) {
		RequestManager2.getClient().add(what, request, listener);
	}
}
