/*
 * Receives download progress for a tapped voice message. It starts playback on the main thread
 * once the download completes and shows a toast if it fails.
 */
package com.minovio.health.adapter;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.utils.ToastUtil;

import app.download.DownloadListener;

class VoiceDownloadCallback implements DownloadListener{
	final VoiceClickListener outer;
	VoiceDownloadCallback(VoiceClickListener outer){
		this.outer=outer;
	}

	@Override
	public void onDownloadSuccess() {

	}

	@Override
	public void onDownloadSize(int size, int maxsize) {
		if (size==maxsize) {
			// Posted to the main handler because startVoice changes views, and Android allows that
			// only on the UI thread.
			MinoVioApplication.mainHandler.post(new PlayVoiceTask(this));
		}
	}
	
	@Override
	public void onDownloadFailure(String failMsg) {
		ToastUtil.show(outer.context, "下载音频失败!");
		outer.mTv_sound_size.setCompoundDrawables(null, null, null, null);
	}
};
