/*
 * Handles a tap on a video play button. It builds the local path from the video directory and the
 * URL's last segment, plays that file through PlayLocalRunnable when it exists, and otherwise
 * starts a download with a VideoDownloadCallback. The view's tag marks a running download, so
 * repeated taps during it do nothing until the callback clears the tag.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.utils.CommonUtil;

import network.HttpUtil;

import java.io.File;

/** @noinspection ALL*/
class VideoClickListener implements View.OnClickListener {
    final SessionGroupChatAdapter adapter;
    final String videoUrl;
    final Context context;
    /**
     * Directory the download is written into.
     */
    final File file;
    final ProgressBar progressBar;

    VideoClickListener(SessionGroupChatAdapter adapter, String videoUrl, Context context, File file, ProgressBar progressBar) {
        this.adapter = adapter;
        this.videoUrl = videoUrl;
        this.context = context;
        this.file = file;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        // "v/a.mp4" maps to the video dir plus "/a.mp4"; the path is trimmed only where it is
        // checked and played.
        String localPath = CommonUtil.getFilesDirPath(adapter.mContext, AppConstants.videoDir) + videoUrl.substring(videoUrl.lastIndexOf("/"));
        boolean exists = new File(localPath.trim()).exists();
        if (!exists) {//a set tag means a download for this view is already running
            if (v.getTag() != null)
                return;
            else
                v.setTag(videoUrl);
            HttpUtil.downloadFile(context, videoUrl.trim(), file, 1, new VideoDownloadCallback(this, v, localPath));
        } else {
            MinoVioApplication.mainHandler.post(new PlayLocalRunnable(this, localPath));
        }
    }
}
