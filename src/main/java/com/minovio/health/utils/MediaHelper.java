package com.minovio.health.utils;

import android.media.MediaPlayer;

/** The AudioPlayer under the name the home and clinic lists use; player is its MediaPlayer. */
public class MediaHelper {
    /** The callbacks of AudioPlayer under this class's name. */
    public interface MediaCallback extends AudioPlayer.AudioPlayerCallback {
    }

    private final AudioPlayer audioPlayer = new AudioPlayer();
    public MediaPlayer player;

    public void play(String path, MediaPlayer.OnPreparedListener onPrepared, AudioPlayer.AudioPlayerCallback callback) {
        audioPlayer.play(path, onPrepared, callback);
        player = audioPlayer.mediaPlayer;
    }

    public void playFile(String path, MediaPlayer.OnPreparedListener onPrepared, AudioPlayer.AudioPlayerCallback callback) {
        play(path, onPrepared, callback);
    }

    public void start() {
        audioPlayer.start();
    }

    public void pause() {
        audioPlayer.pause();
    }

    public void resume() {
        audioPlayer.resume();
    }

    public void startProgressTimer() {
        audioPlayer.startProgressTimer();
    }

    public void stop() {
        audioPlayer.stop();
        player = null;
    }
}
