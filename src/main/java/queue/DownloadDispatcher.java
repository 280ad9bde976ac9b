package queue;

import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadRequest;

import app.request.RequestManager2;

/**
 * Hands file downloads to the app's one NoHttp download queue (RequestManager2's client); what
 * is the code the listener is called back with.
 */
public class DownloadDispatcher {

	private static DownloadDispatcher instance;

	public static synchronized DownloadDispatcher getInstance() {
		if (instance == null) {
			instance = new DownloadDispatcher();
		}
		return instance;
	}

	public void enqueue(int what, DownloadRequest request, DownloadListener listener) {
		RequestManager2.getClient().add(what, request, listener);
	}
}
