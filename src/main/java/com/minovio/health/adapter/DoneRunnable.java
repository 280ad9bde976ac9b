/*
 * Finishes a completed download on the button's UI thread by recording the file against its list
 * item, marking the address as done and notifying other screens. It acts only when the completed
 * address equals the address its callback was created for. The file record is merged with the list
 * entry and updated in the database, and the address joins the adapter's done set. The button
 * progress is set above its maximum. If DownloadCache has a matching playlist entry, that entry is
 * updated from the file. Finally the task held in the button's tag is cancelled and the tag
 * cleared.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;

import com.minovio.health.db.DownloadFiles;
import com.minovio.health.db.PlayListItem;

import org.simple.eventbus.EventBus;

import download.DownloadCache;
import download.DownloadTask;

class DoneRunnable implements Runnable{
    final DownloadCallback callback;
    final String url;
    final DownloadFiles doneFiles;

    DoneRunnable(DownloadCallback callback, String url, DownloadFiles doneFiles) {
        this.callback = callback;
        this.url = url;
        this.doneFiles = doneFiles;
    }

    @Override
    public void run() {
        if(TextUtils.equals(callback.url,url)) {
            doneFiles.setWebAddr(doneFiles.getWebAddr());

            DownloadFiles.merge(callback.clickListener.adapter.getItem(callback.clickListener.position), doneFiles);
            callback.clickListener.adapter.getDownloadFilesDao().update(doneFiles);
            //添加到下载hash表中
            callback.clickListener.adapter.getDoneWebAddrs().add(doneFiles.getWebAddr());
            callback.clickListener.holder.downloadButton.setProgress(callback.clickListener.holder.downloadButton.getMax() + 1);
            EventBus.getDefault().post(doneFiles, "addDoneWebaddr");
            //更新播放列表中对应的条目
            if (DownloadCache.hasPlayListItem(doneFiles.getWebAddr())) {
                callback.clickListener.adapter.setPlayListItem(DownloadCache.getPlayListItem(doneFiles.getWebAddr()));
                callback.clickListener.adapter.getPlayListItemDao().update(PlayListItem.doneFileToPlaylistItem(doneFiles, callback.clickListener.adapter.getPlayListItem()));
            }
            // Clearing the tag means a later press on this button starts a new task instead of
            // cancelling one.
            if (callback.clickListener.holder.downloadButton.getTag() != null) {
                ((DownloadTask) callback.clickListener.holder.downloadButton.getTag()).cancel();
                callback.clickListener.holder.downloadButton.setTag(null);
            }
        }
    }
}
