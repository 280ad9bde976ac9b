/*
 * Starts or cancels a row's download when its button is pressed, using the button's tag as the
 * record of the running task.
 */
package com.minovio.health.adapter;

import android.view.View;

import com.minovio.health.widget.basetools.ViewHelper;

import network.ApiUrls;

import download.DownloadCache;
import download.DownloadManager;
import download.DownloadTask;

class DownloadClickListener implements View.OnClickListener{
    final ATCategoryDetilsListAdapter adapter;
    final int position;
    final ATCategoryDetilsListAdapter.ViewHolder holder;

    DownloadClickListener(ATCategoryDetilsListAdapter adapter, int position, ATCategoryDetilsListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Items that are already downloaded only get a message and a full button; no task is
        // created.
        if(DownloadCache.isDownloaded(adapter.getItem(position).webAddr)){
            adapter.toaster.showFromString("您已经下载过了");
            holder.downloadButton.setProgress(holder.downloadButton.getMax());
        }else {
            // A null tag means no task is running for this button, so a task is created, stored in
            // the tag and in the adapter's task set, and queued on the pool. A press while a tag
            // is present cancels that task and clears the tag.
            if(holder.downloadButton.getTag() == null){
                // The same full address is given to the task and to the callback, so the callback
                // compares reports against the address the task was created with.
                String webAddress = ApiUrls.BASE_URL + adapter.getItem(position).webAddr;
                DownloadTask downloadTask = DownloadManager.getInstance(adapter.getContext()).createTask(ApiUrls.BASE_URL + adapter.getItem(position).webAddr, ViewHelper.getInstance().getHealthDirPath("downloads"),new DownloadCallback(this,webAddress));
                holder.downloadButton.setTag(downloadTask);
                adapter.getDownloadTasks().add(downloadTask);
                adapter.getExecutorService().execute(downloadTask);
            }else{
                ((DownloadTask)holder.downloadButton.getTag()).cancel();
                holder.downloadButton.setTag(null);
            }
        }
    }
}
