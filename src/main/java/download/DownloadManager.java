package download;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the audio download tasks that callers run on their own thread pools, and keeps the ones
 * not yet finished so that cancelAll can stop them (when the player screen closes).
 */
public class DownloadManager {

	private static DownloadManager instance;

	private final List<DownloadTask> tasks = new ArrayList<>();

	public static synchronized DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public synchronized DownloadTask createTask(String url, String folder, DownloadTask.DownloadCallback callback) {
		DownloadTask task = new DownloadTask(url, folder, callback);
		tasks.add(task);
		return task;
	}

	public DownloadTask download(String url, String folder, DownloadTask.DownloadCallback callback) {
		return createTask(url, folder, callback);
	}

	public synchronized void cancelAll() {
		for (DownloadTask task : tasks) {
			task.cancel();
		}
		tasks.clear();
	}
}
