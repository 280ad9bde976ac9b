package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

/**
 * Downloads one attachment into a folder for a list row, showing its progress in the row: the
 * percentage in percentView and in progressBar (either may be null). start() runs the current
 * DownloadTask on a new thread, pause() stops it; the listener hears when a new start becomes
 * possible and whether the file arrived.
 */
public class FileDownloader2 {

	public interface DownloadListener {
		void onCanStartChanged(boolean isCan);

		void onDownloadFinished(boolean success);
	}

	private final View downloadView;
	private final ProgressBar progressBar;
	private final View pauseView;
	private final TextView percentView;
	private final Context context;
	private final String url;
	private final String dir;
	private final Handler main = new Handler(Looper.getMainLooper());
	private DownloadTask task;
	private DownloadListener listener;

	public FileDownloader2(View downloadView, ProgressBar progressBar, View pauseView, TextView percentView,
			Context context, String url, String dir) {
		this.downloadView = downloadView;
		this.progressBar = progressBar;
		this.pauseView = pauseView;
		this.percentView = percentView;
		this.context = context;
		this.url = url;
		this.dir = dir;
	}

	public void setDownloadTask(DownloadTask task) {
		this.task = task;
	}

	public void setDownloadListener(DownloadListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (task != null) {
			new Thread(task).start();
		}
	}

	public void pause() {
		if (task != null) {
			task.downloader.pause();
		}
	}

	/** One download of this downloader's url, made with downloader.new DownloadTask(). */
	public class DownloadTask implements Runnable {

		final FileDownloader downloader = new FileDownloader(context, url, new File(dir), 1);

		@Override
		public void run() {
			downloader.download(new app.download.DownloadListener() {
				@Override
				public void onDownloadSuccess() {
					finish(true);
				}

				@Override
				public void onDownloadSize(int length, int total) {
					final int percent = total > 0 ? (int) (length * 100L / total) : 0;
					main.post(() -> {
						if (percentView != null) {
							percentView.setVisibility(View.VISIBLE);
							percentView.setText(percent + "%");
						}
						if (progressBar != null) {
							progressBar.setProgress(percent);
						}
					});
				}

				@Override
				public void onDownloadFailure(String err) {
					finish(false);
				}
			});
		}

		private void finish(final boolean success) {
			main.post(() -> {
				if (listener != null) {
					listener.onCanStartChanged(true);
					listener.onDownloadFinished(success);
				}
			});
		}
	}
}
