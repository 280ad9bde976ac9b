/*
 * Reports the progress and outcome of one video download to the chat list. Progress updates a bar
 * as a percentage, and failure hides the bar. Success hides the bar and, on the main thread, asks
 * the adapter to preview the downloaded path. Both outcomes clear the tapped view's tag, which the
 * adapter checks to refuse a second download from that view while one is running.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.minovio.health.MinoVioApplication;

import app.download.DownloadListener;
import app.download.LogUtil;

class ProgressDownloadListener implements DownloadListener {
    final ProgressBar progressBar;
    final View view;
    final String path;
    final SingleChatAdapter adapter;

    ProgressDownloadListener(SingleChatAdapter adapter, ProgressBar progressBar, View view, String path) {
        this.adapter = adapter;

        this.progressBar = progressBar;
        this.view = view;
        this.path = path;
    }

    @Override
    public void onDownloadSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Clearing the tag lets a later tap on this view start a preview or a new download.
        view.setTag(null);
        MinoVioApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.previewVideo(path.trim());
            }
        });
    }

    @Override
    public void onDownloadSize(int total, int current) {
        LogUtil.log("alex", "onDownloadSize: xiazai" + current + "/" + total);
        if (progressBar != null) {
            progressBar.setMax(100);
            // The bar always runs from 0 to 100, so the bytes are scaled to a percentage. For
            // example, 512 of 2048 gives 0.25 * 100 = 25.
            progressBar.setProgress((int) ((float) current / total * 100));
        }
    }

    @Override
    public void onDownloadFailure(String error) {
        // The tag is cleared even without a bar, so the view can retry.
        view.setTag(null);
        if (progressBar != null) {
            MinoVioApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }
}
