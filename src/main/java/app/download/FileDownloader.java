package app.download;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads one url into a folder, split into threadCount byte ranges fetched at the same time
 * (one range when the server gives no length). It blocks until the file is complete, failed or
 * paused, and reports to a DownloadListener: the bytes so far out of the total, then success or
 * the failure's message.
 */
public class FileDownloader {

	private final Context context;
	private final String url;
	private final File folder;
	private final int threadCount;
	private volatile boolean paused;

	public FileDownloader(Context context, String url, File folder, int threadCount) {
		this(context, url, folder, threadCount, false);
	}

	/** replace: an existing file of the same name is downloaded again. */
	public FileDownloader(Context context, String url, File folder, int threadCount, boolean replace) {
		this.context = context;
		this.url = url;
		this.folder = folder;
		this.threadCount = Math.max(1, threadCount);
	}

	/** The file is named after the url's last path segment. */
	public void download(DownloadListener listener) {
		String path = url;
		if (path.contains("?")) {
			path = path.substring(0, path.indexOf('?'));
		}
		downloadWithName(listener, path.substring(path.lastIndexOf('/') + 1));
	}

	public void downloadWithName(DownloadListener listener, String fileName) {
		try {
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File target = new File(folder, fileName);
			HttpURLConnection head = (HttpURLConnection) new URL(url).openConnection();
			int total = head.getContentLength();
			head.disconnect();
			int parts = total > 0 ? threadCount : 1;
			try (RandomAccessFile out = new RandomAccessFile(target, "rw")) {
				if (total > 0) {
					out.setLength(total);
				}
			}
			AtomicInteger done = new AtomicInteger();
			String[] failure = new String[1];
			Thread[] threads = new Thread[parts];
			int block = total > 0 ? (total + parts - 1) / parts : 0;
			for (int i = 0; i < parts; i++) {
				final int start = i * block;
				final int end = total > 0 ? Math.min(total, start + block) - 1 : -1;
				threads[i] = new Thread(() -> {
					try {
						fetch(target, start, end, total, done, listener);
					} catch (IOException e) {
						failure[0] = String.valueOf(e.getMessage());
					}
				});
				threads[i].start();
			}
			for (Thread thread : threads) {
				thread.join();
			}
			if (failure[0] != null) {
				listener.onDownloadFailure(failure[0]);
			} else if (!paused) {
				listener.onDownloadSuccess();
			}
		} catch (Exception e) {
			listener.onDownloadFailure(String.valueOf(e.getMessage()));
		}
	}

	private void fetch(File target, int start, int end, int total, AtomicInteger done, DownloadListener listener) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		if (end >= start && total > 0) {
			connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
		}
		try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(target, "rw")) {
			out.seek(start);
			byte[] buffer = new byte[8192];
			int read;
			while (!paused && (read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				listener.onDownloadSize(done.addAndGet(read), total);
			}
		} finally {
			connection.disconnect();
		}
	}

	/** Stops every range at its next read; nothing more is reported. */
	public void pause() {
		paused = true;
	}
}
