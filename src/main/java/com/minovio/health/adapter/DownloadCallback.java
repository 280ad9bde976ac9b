/*
 * Receives a download task's events for one row and forwards them to that row's button through the
 * adapter and holder held by the click listener. Progress and completion are posted to the button
 * so the view work runs on its UI thread, where ProgressRunnable and DoneRunnable drop reports for
 * other addresses.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;

import com.minovio.health.db.DownloadFiles;

import download.DownloadTask;

class DownloadCallback implements DownloadTask.DownloadCallback{
    final DownloadClickListener clickListener;
    final String url;

    DownloadCallback(DownloadClickListener clickListener, String url) {
        this.clickListener = clickListener;
        this.url = url;
    }

    @Override
    public void onTotalSize(long total, String webAddress) {
        // Setting the maximum to the total size makes later progress values count against the
        // file's byte length.
        if(clickListener.holder.downloadButton!=null&&TextUtils.equals(url,webAddress))
        clickListener.holder.downloadButton.setMax(total);
    }


    @Override
    public void onComplete(long completed, final DownloadFiles doneFiles,final String webAddress) {
        clickListener.holder.downloadButton.post(new DoneRunnable(this, webAddress,doneFiles));
    }

    @Override
    public void onError(Exception e, String webAddress) {
        if(TextUtils.equals(url,webAddress)){
            // On failure for this address the tag is cleared, so the next press starts a fresh
            // download.
            clickListener.adapter.toaster.showFromString("下载失败");
            clickListener.holder.downloadButton.setTag(null);

        }
    }

    @Override
    public void onProgress(final long completed,final String webAddress) {
        if(clickListener.holder.downloadButton!=null){
            clickListener.holder.downloadButton.post(new ProgressRunnable(this, webAddress, completed));
        }
    }
}
