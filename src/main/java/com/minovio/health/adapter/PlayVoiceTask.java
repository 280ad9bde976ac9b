/*
 * Runs on the main handler after a voice download completes and plays the cached file through the
 * adapter, using the tapped bubble's views.
 */
package com.minovio.health.adapter;

class PlayVoiceTask implements Runnable {
	
	final VoiceDownloadCallback callback;
	
	PlayVoiceTask(VoiceDownloadCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void run() {
		VoiceClickListener outer = callback.outer;
		outer.adapter.startVoice(outer.mTv_sound_size, outer.filePath, outer.mTv_sound,outer.info.getDirection());
	}
}
