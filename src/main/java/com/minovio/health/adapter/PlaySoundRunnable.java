/*
 * Calls the adapter's startVoice with the duration view, local path and icon kept by the click
 * listener that started the download.
 */
package com.minovio.health.adapter;

class PlaySoundRunnable implements Runnable {
    final SoundDownloadListener downloadListener;

    PlaySoundRunnable(SoundDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void run() {
        SoundClickListener clickListener = this.downloadListener.clickListener;
        clickListener.adapter.startVoice(clickListener.durationView, clickListener.localPath, clickListener.iconView);
    }
}
