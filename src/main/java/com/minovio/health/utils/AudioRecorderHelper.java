package com.minovio.health.utils;

/**
 * The voice recorder of the chat screens (VoiceRecordPlayer's recorder and player) under the
 * names those screens use: prepare, then startRecording / startRecord, then stop, which gives
 * the length in milliseconds.
 */
public class AudioRecorderHelper extends VoiceRecordPlayer {

    /** The recording could not start (code 1: no microphone permission). */
    public interface ErrorListener extends NoPermissionCallback {
    }

    public interface OnRecordErrorListener extends NoPermissionCallback {
    }

    /** As ErrorListener, under the method name the group chat uses. */
    public interface RecordListener extends NoPermissionCallback {
        void onRecordError(int status);

        @Override
        default void onError(int error) {
            onRecordError(error);
        }
    }

    public void prepare(String path) {
        prepareRecorder(path);
    }

    public void initRecorder(String path) {
        prepareRecorder(path);
    }

    public void startRecord(String path, NoPermissionCallback listener) {
        startRecording(path, listener);
    }

    /** Stops recording; the length in milliseconds. */
    public long stopRecord() {
        return stopRecording();
    }

    public long getRecordDuration() {
        return stopRecording();
    }

    /** The file of the recording. */
    public String getRecordFilePath() {
        return getRecordPath();
    }

    public String getFilePath() {
        return getRecordPath();
    }

    /** Whether prepare was called and recording may start (or runs). */
    public boolean isPrepared() {
        return isRecording();
    }

    public boolean isRecorderReady() {
        return isRecording();
    }
}
