/*
 * Runs on the main handler after a video download succeeds and opens the downloaded file, with its
 * path trimmed, in the adapter's video preview.
 */
package com.minovio.health.adapter;

/** @noinspection ALL*/
class DownloadSuccessRunnable implements Runnable {
    final VideoDownloadCallback callback;

    DownloadSuccessRunnable(VideoDownloadCallback callback) {
        this.callback = callback;
    }

    @Override public void run() {
        SessionGroupChatAdapter.previewVideoFor(callback.outer.adapter, callback.localPath.trim());
    }
}
