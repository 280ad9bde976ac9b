package com.minovio.health.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Plays one voice answer or sound file with MediaPlayer. play() prepares the file and starts it,
 * the prepared listener may then startProgressTimer() to hear the position every 200 ms, and the
 * callback hears the end.
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    private static final long PROGRESS_INTERVAL_MS = 200;

    /** What the player reports: the end, and the position while the progress timer runs. */
    public interface AudioPlayerCallback {
        void OnCompletionListener(MediaPlayer mp);

        default void getCurrentPosition(MediaPlayer mp, int currentPosition, int duration) {
        }
    }

    /** The same callbacks under the name the home screen uses. */
    public interface PlayListener extends AudioPlayerCallback {
    }

    public MediaPlayer mediaPlayer;
    private AudioPlayerCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            MediaPlayer mp = mediaPlayer;
            if (mp == null) {
                return;
            }
            try {
                if (callback != null) {
                    callback.getCurrentPosition(mp, mp.getCurrentPosition(), mp.getDuration());
                }
            } catch (IllegalStateException e) {
                return;
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    /**
     * Stops what plays and prepares path (a file or an address). Once prepared it starts, and then
     * onPrepared is called.
     */
    public void play(String path, MediaPlayer.OnPreparedListener onPrepared, AudioPlayerCallback callback) {
        stop();
        this.callback = callback;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        try {
            mp.setDataSource(path);
            mp.setOnPreparedListener(player -> {
                player.start();
                if (onPrepared != null) {
                    onPrepared.onPrepared(player);
                }
            });
            mp.setOnCompletionListener(player -> {
                handler.removeCallbacks(progress);
                if (this.callback != null) {
                    this.callback.OnCompletionListener(player);
                }
            });
            mp.setOnErrorListener((player, what, extra) -> {
                Log.w(TAG, "play error " + what + "/" + extra + " " + path);
                return false;
            });
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "play " + path, e);
            stop();
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            startProgressTimer();
        }
    }

    /** Reports the position to the callback every 200 ms until paused, stopped or finished. */
    public void startProgressTimer() {
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    /** Stops and frees the player. */
    public void stop() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
