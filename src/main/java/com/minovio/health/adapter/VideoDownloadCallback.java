/*
 * Reports a video download started by VideoClickListener. Progress goes to the listener's progress
 * bar as a percentage. Success or failure hides the bar and clears the view tag so the next tap
 * can start again, and success also posts DownloadSuccessRunnable to open the saved file.
 */
package com.minovio.health.adapter;

import android.view.View;

import com.minovio.health.MinoVioApplication;

import app.download.DownloadListener;
import app.download.LogUtil;

/** @noinspection ALL*/
class VideoDownloadCallback implements DownloadListener {
    final VideoClickListener outer;
    final View view;
    final String localPath;

    VideoDownloadCallback(VideoClickListener outer, View view, String localPath) {
        this.outer = outer;
        this.view = view;
        this.localPath = localPath;
    }

    @Override
    public void onDownloadSuccess() {
        if (outer.progressBar != null)
            outer.progressBar.setVisibility(View.GONE);
        // Clearing the tag lets VideoClickListener handle the next tap, which will then find the
        // file and play it.
        view.setTag(null);
        MinoVioApplication.mainHandler.post(new DownloadSuccessRunnable(this));
    }

    @Override
    public void onDownloadFailure(String errorInfo) {
        view.setTag(null);
        if (outer.progressBar != null) {
            MinoVioApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    outer.progressBar.setVisibility(View.GONE);
                    outer.progressBar.setProgress(0);
                }
            });
        }
    }

    @Override
    public void onDownloadSize(int preSize, int downloadSize) {
        LogUtil.verbose("chen", "onDownloadSize: xiazai" + downloadSize + "/" + preSize);
        if (outer.progressBar != null) {
            outer.progressBar.setMax(100);//均分成百分之百
            // Percent of preSize received: 250 of 1000 sets progress 25, matching the fixed max of
            // 100.
            outer.progressBar.setProgress((int) (((float) downloadSize) / ((float) preSize) * 100));
        }
    }
}
