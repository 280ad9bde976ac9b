/*
 * Follows a voice download started by SoundClickListener. When the reported size reaches the full
 * size, it posts playback to the main handler. On failure it shows a toast and removes the red
 * dot.
 */
package com.minovio.health.adapter;

import app.download.DownloadListener;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.utils.ToastHelper2;

class SoundDownloadListener implements DownloadListener {
    final SoundClickListener clickListener;

    SoundDownloadListener(SoundClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDownloadSuccess() {
    }

    @Override
    public void onDownloadSize(int currentSize, int fileSize) {
        // Playback starts only here, since onDownloadSuccess does nothing.
        if (currentSize == fileSize) {
            MinoVioApplication.mainHandler.post(new PlaySoundRunnable(this));
        }
    }

    @Override
    public void onDownloadFailure(String errorMsg) {
        ToastHelper2.showString(clickListener.context, "下载音频失败!");
        clickListener.durationView.setCompoundDrawables(null, null, null, null);
    }
}
