/*
 * Records microphone audio to a file and plays voice clips, switching a chat bubble image between
 * an animation and a still icon. prepareRecorder must run before startRecording, and stopRecording
 * returns the elapsed time. After a start, sampleAmplitude polls the recorder's peak amplitude
 * every 100 ms through a main-looper Handler; ten all-zero samples count as missing microphone
 * permission and go to NoPermissionCallback. One MediaPlayer is shared, and playVoice compares the
 * requested clip with the stored path, view and direction of the last one to pause, switch or
 * restart.
 */
package com.minovio.health.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.minovio.health.R;
import com.minovio.health.bean.ChatInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import app.download.LogUtil;

//音频录制和播放类
public class VoiceRecordPlayer {

    public MediaPlayer player;
    /**
     * Path of the clip last given to the player; compared with the requested path to tell a second
     * tap on the same clip from a switch.
     */
    String playingPath = "";
    AnimationDrawable playingAnimation;
    private ChatInfo.Direction playingDirection;
    public ImageView playingView;
    public AnimationDrawable playingDrawable;
    private Handler handler = null;
    private NoPermissionCallback noPermissionCallback = null;
    private int[] amplitudes = new int[10];//振幅集合--检测录音权限用
    private int amplitudeCount = 0;//振幅采样次数--检测录音权限用
    private final int msgNoPermission = -1;//无录音权限--检测录音权限用
    private final int msgTick = 1;//采样--检测录音权限用
    private final int msgSilence = 2;//停止采样--检测录音权限用
    private boolean silenceDetected = false;//是否已停止采样--检测录音权限用
    public MediaRecorder recorder;//音频录制类
    private String recordPath;//录制音频保存路径
    private boolean recording;//正在录音
    private long recordStartTime;//录制开始时间

    public VoiceRecordPlayer() {
        playingAnimation = null;

    }

    //检测录音权限
    private void sampleAmplitude(MediaRecorder recorder) {
        // Checks the field, not the parameter, so ticks still pending after stopRecording clears
        // it do nothing.
        if (this.recorder == null)
            return;
        int amplitude = recorder.getMaxAmplitude();
        LogUtil.d("MediaRecorderHelper", "getRecorderLeve: " + amplitude);

        // Ten samples 100 ms apart mean the verdict comes on the eleventh call, about one second
        // after start.
        if (amplitudeCount >= 10) {
            //判断10次的值是不是全为0，如果为0则无录音权限
            Set<Integer> tempSet = new HashSet<>();
            for (int i = 0; i < amplitudeCount; i++) {
                tempSet.add(amplitudes[i]);
            }

            // Ten equal values with the first one zero means every sample was 0; the buffer is
            // reset but no new tick is posted, so sampling ends after the report.
            if (tempSet.size() == 1 && amplitudes[0] == 0) {
                if (handler != null) {
                    handler.sendEmptyMessage(msgNoPermission);
                }
                amplitudeCount = 0;
                amplitudes = null;
                amplitudes = new int[10];
            } else {
                //已记录10次且不全为0，停止采样
                if (handler != null) {
                    handler.sendEmptyMessage(msgSilence);
                }
            }
        } else {
            amplitudes[amplitudeCount] = amplitude;
            ++amplitudeCount;

            if (handler != null) {
                // Each call posts the next tick; handleMessage samples again only while
                // silenceDetected is false.
                handler.sendEmptyMessageDelayed(msgTick, 100);//继续采集
            }
        }
    }

    private void initHandler() {
        if (handler == null) {
            // The main looper runs sampling and the permission callback on the UI thread whatever
            // thread started recording; one handler is created and then reused.
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case msgNoPermission://没有权限
                            LogUtil.d("MediaRecorderHelper", "handleMessage: 权限未获取");
                            if (noPermissionCallback != null) {
                                LogUtil.d("MediaRecorderHelper", "handleMessage: mRecordNoPermissionCallback != null");
                                noPermissionCallback.onError(1);
                            }
                            break;
                        case msgTick:
                            if (!silenceDetected) {
                                sampleAmplitude(recorder);
                            }
                            break;
                        case msgSilence:
                            silenceDetected = true;
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    private final MediaPlayer.OnPreparedListener preparedListener = player -> startIfPrepared(player);

    private static void startIfPrepared(MediaPlayer player) {
        if (player.getDuration() > 0) {
            player.start();
        }
    }

    /**
     * 结束播放
     */
    public void releasePlayer() {
        if (player != null) {
            // stop is called only while playing; release then frees the player, and clearing the
            // field makes playVoice build a new one.
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    /**
     * 停止录音
     */
    public long stopRecording() {
        // The time is read first; the result is milliseconds since startRecording, or 0 when no
        // recorder exists.
        long duration = System.currentTimeMillis();
        if (recorder == null)
            return 0;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        recording = false;
        return duration - recordStartTime;
    }

    /**
     * 获取音频保存路径
     */
    public String getRecordPath() {
        return recordPath;
    }

    /**
     * 录音准备
     */
    public void prepareRecorder(String path) {
        recorder = new MediaRecorder();
        // Source, format and encoder are set in the order MediaRecorder requires before
        // setOutputFile and prepare in startRecording.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        File f = new File(path);
        // Only parent directories are created; the file itself appears once recording starts.
        if (!f.exists() && f.getParentFile() != null)
            f.getParentFile().mkdirs();
        // startRecording returns early unless this flag is set, so this method must run first;
        // sampling state is then reset for the new recording.
        recording = true;
        initHandler();
        amplitudeCount = 0;
        amplitudes = null;
        silenceDetected = false;
        amplitudes = new int[10];
    }

    /**
     * 判断是否正在录音中
     *
     * @return true or false
     */
    public boolean isRecording() {
        return recording;
    }

    /**
     * 播放音频
     */
    public void playVoice(String path, ImageView view, AnimationDrawable drawable, ChatInfo.Direction direction) {
        // A new player is made after releasePlayer; otherwise the player's state and the stored
        // path pick one of the cases below.
        playingDrawable = drawable;
        if (player == null) {
            LogUtil.d("mMediaHelper", "收音机，对象重新键");
            player = new MediaPlayer();
        } else {
            if (player.isPlaying()) {
                if (playingPath.equals(path)) {
                    //同一条音频，第二次点击，暂停播放，停止帧动画，且不重置MediaPlayer
                    player.pause();
                    // The still icon goes onto playingView, the view of the clip now playing, and
                    // is chosen by the direction passed in this call.
                    drawable.stop();

                    if (direction.equals(ChatInfo.Direction.Left)) {
                        playingView.setImageResource(R.mipmap.icon_voice3_green);
                    } else {
                        playingView.setImageResource(R.drawable.chat_sound_4);
                    }

                    return;
                } else {
                    //发现一个播放中的就停掉
                    player.stop();
                    // The earlier clip's still icon is restored from its stored view and
                    // direction, which an earlier playVoice set.
                    if (playingAnimation != null && playingView != null) {
                        playingAnimation.stop();
                        if (playingDirection.equals(ChatInfo.Direction.Left)) {
                            playingView.setImageResource(R.mipmap.icon_voice3_green);
                        } else {
                            playingView.setImageResource(R.drawable.chat_sound_4);
                        }
                    }
                }
            } else {//没有播放的音频
                if (!playingPath.equals(path)) {
                    //切换到其他音频，重置上一条的图标
                    if (playingAnimation != null && playingView != null) {
                        if (playingDirection.equals(ChatInfo.Direction.Left)) {
                            playingView.setImageResource(R.mipmap.icon_voice3_green);
                        } else {
                            playingView.setImageResource(R.drawable.chat_sound_4);
                        }
                    }
                }
            }
            // Every case reaching here, including a paused clip with the same path, resets the
            // player, so that clip restarts from the beginning.
            player.reset();
        }
        try {
            // The new clip becomes current before preparing, so if setDataSource or prepare fails
            // these fields still name it.
            playingPath = path;
            playingAnimation = drawable;
            playingView = view;
            playingDirection = direction;

            player.setDataSource(path);
            // Played on the ring stream, so the ringer volume applies.
            player.setAudioStreamType(AudioManager.STREAM_RING);
            // prepare is synchronous and blocks the calling thread until the clip is ready.
            player.prepare();
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // On completion this call's view returns to its still icon and its animation
                // stops.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtil.d("zhuxiao", "播放完毕");
                    // 如果发现播某段音频播放完话，重置状态
                    if (direction.equals(ChatInfo.Direction.Left)) {
                        view.setImageResource(R.mipmap.icon_voice3_green);
                    } else {
                        view.setImageResource(R.drawable.chat_sound_4);
                    }
                    drawable.stop();
                }
            });

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 录音开始
     */
    public void startRecording(String recordPath, NoPermissionCallback noPermissionCallback) {
        this.noPermissionCallback = noPermissionCallback;
        // Callback and path are stored even when the call returns early, so getRecordPath reports
        // this path afterwards.
        this.recordPath = recordPath;
        if (!recording) {
            LogUtil.w("MediaRecorderHelper", "must called init first!");
            return;
        }
        File file = new File(recordPath);
        // An older file at the path is deleted so the existence check below reflects only this
        // recording.
        if (file.exists())
            file.delete();
        boolean started = false;
        try {
            recorder.setOutputFile(recordPath);
            recorder.prepare();

            recorder.start();
            started = true;
            recordStartTime = System.currentTimeMillis();
            // The first sample runs on the calling thread; later ones come through the handler.
            sampleAmplitude(recorder);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If start did not complete or no file appeared, this is treated as
        // missing permission. Sampling is stopped and onError(1) runs on the calling thread, but
        // only when a callback is given.
        if (!started || !file.exists()) {
            if (noPermissionCallback != null) {
                if (handler != null) {
                    handler.sendEmptyMessage(msgSilence);
                }
                noPermissionCallback.onError(1);
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayer() {
        // Stops without releasing; a stopped player must be reset before reuse, which playVoice
        // does.
        if (player != null)
            player.stop();
    }

    /**
     * Both the handler and startRecording report code 1 for missing permission.
     */
    public interface NoPermissionCallback {
        void onError(int error);
    }

    /** The recording could not start (code 1: no microphone permission). */
    public interface OnRecordErrorListener extends NoPermissionCallback {
    }

    /** Stops playing (as stopPlayer). */
    public void stopPlaying() {
        stopPlayer();
    }

    /**
     * Same as stopPlayer.
     */
    public void stopPlay() {
        stopPlayer();
    }

    public void stopPlayback() {
        stopPlayer();
    }

    /** Frees the player (as releasePlayer). */
    public void release() {
        releasePlayer();
    }
}
