package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.bean.ChatInfo;

import java.io.File;

/**
 * Handles a tap on a voice bubble of SessionGroupChatAdapter: plays the voice at voiceUrl through
 * the adapter's playSound, the tapped view going in as contentText.
 */
class SessionSoundClickListener implements View.OnClickListener {
    final SessionGroupChatAdapter adapter;
    final String voiceUrl;
    final int index;
    final ChatInfo contentInfo;
    final TextView soundSize;
    final ImageView voiceImg;
    final Context context;
    final File soundDir;

    SessionSoundClickListener(SessionGroupChatAdapter adapter, String voiceUrl, int index, ChatInfo contentInfo, TextView soundSize, ImageView voiceImg, Context context, File soundDir) {
        this.adapter = adapter;
        this.voiceUrl = voiceUrl;
        this.index = index;
        this.contentInfo = contentInfo;
        this.soundSize = soundSize;
        this.voiceImg = voiceImg;
        this.context = context;
        this.soundDir = soundDir;
    }

    @Override
    public void onClick(View v) {
        SessionGroupChatAdapter.playSoundFor(adapter, voiceUrl, index, contentInfo, soundSize, voiceImg, context, soundDir, v);
    }
}
