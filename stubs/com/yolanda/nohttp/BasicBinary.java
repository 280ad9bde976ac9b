// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: the common part of a Binary, which writes
// its content and reports its upload progress (start, percent, finish or error) to the listener set on it, on
// the main thread.
package com.yolanda.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public abstract class BasicBinary implements Binary {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private int what;
	private OnUploadListener uploadListener;

	@Override
	public void setUploadListener(int what, OnUploadListener uploadListener) {
		this.what = what;
		this.uploadListener = uploadListener;
	}

	protected abstract InputStream openStream() throws IOException;

	@Override
	public void writeTo(OutputStream out) {
		final OnUploadListener listener = uploadListener;
		final int what = this.what;
		if (listener == null) {
			try {
				copy(out, null, what);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			return;
		}
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(what);
			}
		});
		try {
			copy(out, listener, what);
		} catch (final IOException e) {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					listener.onError(what, e);
				}
			});
			throw new UncheckedIOException(e);
		}
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				listener.onFinish(what);
			}
		});
	}

	private void copy(OutputStream out, final OnUploadListener listener, final int what) throws IOException {
		long length = getLength();
		long written = 0;
		int lastProgress = 0;
		try (InputStream in = openStream()) {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				written += count;
				if (listener != null && length > 0) {
					final int progress = (int) (written * 100 / length);
					if (progress != lastProgress) {
						lastProgress = progress;
						MAIN.post(new Runnable() {
							@Override
							public void run() {
								listener.onProgress(what, progress);
							}
						});
					}
				}
			}
		}
	}
}
