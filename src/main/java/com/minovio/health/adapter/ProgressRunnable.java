/*
 * Sets one row's download progress on the UI thread and ignores reports whose address differs from
 * the callback's own address.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;

class ProgressRunnable implements Runnable{
    final DownloadCallback callback;
    final String url;
    final long progress;

    ProgressRunnable(DownloadCallback callback, String url, long progress) {
        this.callback = callback;
        this.url = url;
        this.progress = progress;
    }

    @Override
    public void run() {
        if(TextUtils.equals(callback.url,url)){
            callback.clickListener.holder.downloadButton.setProgress(progress);
        }
    }
}
