/*
 * Handles a tap on a voice bubble. The newest sent recording plays once from currentRecordUrl. Any
 * other tap plays the cached file, downloading it first if needed. Each tapped message's time is
 * recorded in the adapter's playedTimes.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.bean.ChatInfo;
import com.minovio.health.utils.VoiceRecordPlayer;

import app.download.LogUtil;

import network.HttpUtil;

import java.io.File;

class VoiceClickListener implements View.OnClickListener{
	final GroupChatAdapter adapter;
	final ChatInfo info;
	final TextView mTv_sound_size;
	final ImageView mTv_sound;
	/**
	 * The local cache path of the audio. filePath2 is the remote path it is downloaded from, and
	 * file is the cache directory.
	 */
	final String filePath;
	final Context context;
	final String filePath2;
	final File file;
	VoiceClickListener(GroupChatAdapter adapter,ChatInfo info,TextView mTv_sound_size,ImageView mTv_sound,final String filePath,Context context,final String filePath2,File file){
		this.adapter =adapter;
		this.info =info;
		this.mTv_sound_size=mTv_sound_size;
		this.mTv_sound=mTv_sound;
		this.filePath=filePath;
		this.context=context;
		this.filePath2=filePath2;
		this.file=file;
	}
	@Override
	public void onClick(View v) {
		// One player is created lazily and shared by every bubble in the adapter.
		if (adapter.mediaHelper==null) {
			adapter.mediaHelper = new VoiceRecordPlayer();
		}
		// The first tap on the latest sent voice message plays currentRecordUrl, which holds only that
		// recording, instead of the cached file. After that, the time is in playedTimes and this branch is skipped.
		ChatInfo latestOwnSound=null;
		// This keeps the last right-side sound in list order. The identity check below requires
		// info to be that same object.
		for (ChatInfo chat : adapter.getDatas()) {
			if (chat.getDirection()==ChatInfo.Direction.Right&&chat.getType()==ChatInfo.ChatType.Sound) {
				latestOwnSound=chat;
			}
		}
		if (adapter.currentRecordUrl!=null&&info==latestOwnSound&&!adapter.getPlayedTimes().contains(info.getTime())) {
			LogUtil.log("link", adapter.currentRecordUrl);
			adapter.getPlayedTimes().add(info.getTime());
			adapter.startVoice(mTv_sound_size, adapter.currentRecordUrl, mTv_sound, info.getDirection());
		}else {
			if (!adapter.getPlayedTimes().contains(info.getTime())) {
				adapter.getPlayedTimes().add(info.getTime());
			}
			File sound = new File(filePath);
			if (!sound.exists()) {
				// Playback starts from VoiceDownloadCallback once the download completes, so the
				// bubble does not animate while it downloads.
				HttpUtil.downloadFile(context,filePath2, file, 1, new VoiceDownloadCallback(this));
			}else {
				adapter.startVoice(mTv_sound_size, filePath, mTv_sound,info.getDirection());
			}
		}
		
	}
}
