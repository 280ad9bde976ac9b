package download;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.db.DownloadFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import network.ApiUrls;

/**
 * Downloads one audio file into a folder when run (on a worker thread of the caller's pool), and
 * records it in the DownloadFiles table under its web address (the url without the server root),
 * so that DownloadCache sees it and callers can merge the play list item's details into it.
 * The callback hears the total size, the bytes so far, then completion with the record, or the
 * error. cancel() stops it at its next read; a canceled task reports nothing more.
 */
public class DownloadTask implements Runnable {

	/** What a download reports; each call carries the url the task was made for. */
	public interface DownloadCallback {
		/** The size in bytes, before the first byte arrives (-1 when the server gives none). */
		default void onTotal(long total, String url) {
		}

		/** The same report as onTotal, under the name other callers implement. */
		default void onTotalSize(long total, String url) {
		}

		void onComplete(long finished, DownloadFiles downloadFiles, String url);

		void onError(Exception e, String url);

		void onProgress(long progress, String url);
	}

	public interface DownloadListener extends DownloadCallback {
	}

	private final String url;
	private final String folder;
	private final DownloadCallback callback;
	private volatile boolean canceled;

	public DownloadTask(String url, String folder, DownloadCallback callback) {
		this.url = url;
		this.folder = folder;
		this.callback = callback;
	}

	public String getUrl() {
		return url;
	}

	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	@Override
	public void run() {
		if (canceled) {
			return;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			long total = connection.getContentLengthLong();
			callback.onTotal(total, url);
			callback.onTotalSize(total, url);
			String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
			File dir = new File(folder);
			dir.mkdirs();
			File file = new File(dir, path.substring(path.lastIndexOf('/') + 1));
			long done = 0;
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					if (canceled) {
						return;
					}
					out.write(buffer, 0, read);
					done += read;
					callback.onProgress(done, url);
				}
			}
			String webAddr = url.startsWith(ApiUrls.BASE_URL) ? url.substring(ApiUrls.BASE_URL.length()) : url;
			DownloadFiles record = new DownloadFiles(webAddr).setFilePath(file.getAbsolutePath())
					.setFileSize(file.length()).setAddTime(System.currentTimeMillis());
			MinoVioApplication.getInstance().getDaoSession().getDownloadFilesDao().insertOrReplace(record);
			if (!canceled) {
				callback.onComplete(done, record, url);
			}
		} catch (Exception e) {
			if (!canceled) {
				callback.onError(e, url);
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
