// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: downloads files on its worker threads,
// resuming a partial file with a Range request, and reports to the listener on the main thread.
package com.yolanda.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.HttpConnection;
import com.yolanda.nohttp.RequestMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadQueue {

	private final ExecutorService executor;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public DownloadQueue(int threadPoolSize) {
		executor = Executors.newFixedThreadPool(threadPoolSize);
	}

	public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				download(what, request, listener);
			}
		});
	}

	private void download(final int what, DownloadRequest request, final DownloadListener listener) {
		File folder = new File(request.getFileDir());
		final File target = new File(folder, request.getFileName());
		File temp = new File(folder, request.getFileName() + ".nohttp");
		if (request.isDeleteOld()) {
			target.delete();
			temp.delete();
		} else if (target.exists()) {
			// Already downloaded: the old file is the result.
			post(new Runnable() {
				@Override
				public void run() {
					listener.onFinish(what, target.getAbsolutePath());
				}
			});
			return;
		}
		HttpURLConnection connection = null;
		try {
			folder.mkdirs();
			long rangeSize = request.isRange() && temp.exists() ? temp.length() : 0;
			if (rangeSize == 0)
				temp.delete();
			Map<String, String> extraHeaders = new HashMap<>();
			if (rangeSize > 0)
				extraHeaders.put("Range", "bytes=" + rangeSize + "-");
			connection = HttpConnection.connect(request.url(), RequestMethod.GET, 10 * 1000, 10 * 1000, null, extraHeaders);
			final Headers headers = HttpConnection.headers(connection);
			int code = headers.getResponseCode();
			if (code >= 400)
				throw new IOException("Download failed, the server answered " + code + ": " + request.url());
			final boolean isResume = code == HttpURLConnection.HTTP_PARTIAL;
			if (!isResume)
				rangeSize = 0;
			long contentLength = connection.getContentLengthLong();
			final long allCount = contentLength < 0 ? 0 : contentLength + rangeSize;
			final long range = rangeSize;
			post(new Runnable() {
				@Override
				public void run() {
					listener.onStart(what, isResume, range, headers, allCount);
				}
			});
			long fileCount = rangeSize;
			int lastProgress = -1;
			try (InputStream in = connection.getInputStream();
					FileOutputStream out = new FileOutputStream(temp, isResume)) {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					fileCount += count;
					if (allCount > 0) {
						final int progress = (int) (fileCount * 100 / allCount);
						if (progress != lastProgress) {
							lastProgress = progress;
							final long current = fileCount;
							post(new Runnable() {
								@Override
								public void run() {
									listener.onProgress(what, progress, current);
								}
							});
						}
					}
				}
			}
			if (!temp.renameTo(target))
				throw new IOException("Could not move the download to " + target);
			post(new Runnable() {
				@Override
				public void run() {
					listener.onFinish(what, target.getAbsolutePath());
				}
			});
		} catch (final Exception e) {
			post(new Runnable() {
				@Override
				public void run() {
					listener.onDownloadError(what, HttpConnection.translate(e));
				}
			});
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	private void post(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
