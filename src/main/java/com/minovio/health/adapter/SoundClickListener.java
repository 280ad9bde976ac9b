package com.minovio.health.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.bean.ChatInfo;
import com.minovio.health.utils.VoiceRecordPlayer;

import network.HttpUtil;

import java.io.File;

/**
 * Handles a tap on a voice bubble. The first tap on the latest Right voice message plays
 * currentRecordUrl. Other taps play the local file, downloading it first if it is missing.
 */
class SoundClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final ChatInfo chatInfo;
    final TextView durationView;
    final ImageView iconView;
    final String localPath;
    final Context context;
    final String remoteUrl;
    final File dirFile;

    SoundClickListener(ChatAdapter adapter, ChatInfo chatInfo, TextView durationView, ImageView iconView, String localPath, Context context, String remoteUrl, File dirFile) {
        this.adapter = adapter;
        this.chatInfo = chatInfo;
        this.durationView = durationView;
        this.iconView = iconView;
        this.localPath = localPath;
        this.context = context;
        this.remoteUrl = remoteUrl;
        this.dirFile = dirFile;
    }

    @Override
    public void onClick(View v) {
        ChatAdapter adapter = this.adapter;
        ChatInfo chatInfo = this.chatInfo;
        String currentRecordUrl;
        // The player is created on the first tap, and every row then shares it through the
        // adapter.
        if (adapter.mediaHelper == null) {
            adapter.mediaHelper = new VoiceRecordPlayer();
        }
        // currentRecordUrl holds only the latest own recording, so it is used only for the latest
        // Right voice message whose time is not yet in playedTimes. Recording the time here sends
        // later taps to the local file.
        ChatInfo latestOwnSound = null;
        for (ChatInfo chat : adapter.getDatas()) {
            if (chat.getDirection() == ChatInfo.Direction.Right && chat.getType() == ChatInfo.ChatType.Sound) {
                latestOwnSound = chat;
            }
        }
        if ((currentRecordUrl = adapter.currentRecordUrl) != null && chatInfo == latestOwnSound && !adapter.playedTimes.contains(chatInfo.getTime())) {
            Log.v("link", currentRecordUrl);
            adapter.playedTimes.add(chatInfo.getTime());
            adapter.startVoice(durationView, adapter.currentRecordUrl, iconView);
        } else {
            if (!adapter.playedTimes.contains(chatInfo.getTime())) {
                adapter.playedTimes.add(chatInfo.getTime());
            }
            // If the file is missing, it is downloaded into dirFile, and SoundDownloadListener
            // starts playback when the download completes.
            if (!(new File(localPath)).exists()) {
                HttpUtil.downloadFile(context, remoteUrl, dirFile, 1, new SoundDownloadListener(this));
            } else {
                adapter.startVoice(durationView, localPath, iconView);
            }
        }
    }
}
