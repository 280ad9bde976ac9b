package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.VoiceRecordPlayer;

import app.download.DownloadListener;
import app.download.LogUtil;

import network.HttpUtil;

import java.io.File;

/**
 * Plays a voice message on tap, downloading it into the audio directory first when no cached file
 * exists.
 */
class VoiceClickListener implements View.OnClickListener {
    final ChatInfo info;
    final TextView sizeView;
    final ImageView soundView;
    final String voicePath;
    final Context context;
    final String url;
    final File file;
    final SingleChatAdapter adapter;

    VoiceClickListener(SingleChatAdapter adapter, ChatInfo info, TextView sizeView, ImageView soundView, String voicePath, Context context, String url, File file) {
        this.adapter = adapter;

        this.info = info;
        this.sizeView = sizeView;
        this.soundView = soundView;
        this.voicePath = voicePath;
        this.context = context;
        this.url = url;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mediaHelper == null) {
            adapter.mediaHelper = new VoiceRecordPlayer();
        }
        // On the first tap of an own message while currentRecordUrl is set, that path plays
        // directly. Later taps go through the cached file below.
        if (adapter.currentRecordUrl != null
                && info.getDirection() == ChatInfo.Direction.Right
                && !adapter.getReadTimes().contains(info.getTime())) {
            LogUtil.print("link", adapter.currentRecordUrl);
            // Read state is keyed by message time, so two messages with equal times count as one.
            adapter.getReadTimes().add(info.getTime());
            adapter.startVoice(sizeView, adapter.currentRecordUrl, soundView, info.getDirection());
        } else {
            if (!adapter.getReadTimes().contains(info.getTime())) {
                adapter.getReadTimes().add(info.getTime());
            }
            File f = new File(voicePath);
            if (!f.exists()) {
                HttpUtil.downloadFile(context, url,
                        file, 1, new DownloadListener() {
                            @Override
                            public void onDownloadSuccess() {
                            }

                            @Override
                            public void onDownloadSize(int total, int current) {
                                // Playback starts once the reported size reaches the total, not in
                                // onDownloadSuccess. It is posted to the main thread because it
                                // touches views.
                                if (total == current) {
                                    MinoVioApplication.mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.startVoice(sizeView, voicePath, soundView, info.getDirection());
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onDownloadFailure(String error) {
                                // On failure the red dot is cleared as well as a toast shown.
                                ToastHelper2.showString(context, "下载音频失败!");
                                sizeView.setCompoundDrawables(null, null, null, null);
                            }
                        });

            } else {
                adapter.startVoice(sizeView, voicePath, soundView, info.getDirection());
            }
        }
    }
}
