/*
 * Stand-in for the fetal-heart monitor vendor's LMTPD decoder SDK (package lmtpd), which no
 * registry serves. The device protocol is not known here, so no samples are parsed from the bytes
 * handed to putData; samples reach the app only when handed to the LMTPDataListener (the services'
 * LMTPDListener.fhrDataChanged). While a recording runs, the bytes are its sound (8-bit samples,
 * 4000 a second, as audio2/WaveHeader says), encoded through audio2/Mp3Recorder into <name>.mp3 of
 * the folder startRecord/beginRecord name. Written from its callers (BLEBluetoothService,
 * SPPBluetoothService), with only the members they call.
 */
package lmtpd;

import audio2.Mp3Recorder;

import java.io.File;

public class LMTPDecoder {
    private LMTPDataListener listener;
    private boolean working = false;
    /** The recording running, or null. */
    private Mp3Recorder recorder = null;

    public void setListener(LMTPDataListener listener) {
        this.listener = listener;
    }

    public void prepare() {
        working = false;
    }

    public void startWork() {
        working = true;
    }

    public void stopWork() {
        working = false;
    }

    public void start() {
        startWork();
    }

    public void stop() {
        stopWork();
    }

    public synchronized void release() {
        working = false;
        finishRecord();
        listener = null;
    }

    /** Received device bytes: the recording's sound, where one runs (unsigned 8-bit samples, widened to 16 bits). */
    public synchronized void putData(byte[] data, int offset, int length) {
        if (recorder == null) {
            return;
        }
        short[] samples = new short[length];
        for (int i = 0; i < length; i++) {
            samples[i] = (short) (((data[offset + i] & 0xFF) - 128) << 8);
        }
        recorder.encodePcm(samples, 0, length);
    }

    public void setFm() {
    }

    public void sendFM() {
    }

    public void sendTocoReset(int value) {
    }

    public void setFhrVolume(int volume) {
    }

    public synchronized void beginRecord(File folder, String name) {
        startRecord(folder, name);
    }

    /** Starts <name>.mp3 in the folder (the path the services' recordStart answers). */
    public synchronized void startRecord(File folder, String name) {
        finishRecord();
        recorder = new Mp3Recorder();
        recorder.prepareWaveFile2(folder, name);
    }

    public synchronized void finishRecord() {
        if (recorder != null) {
            recorder.stopRecording();
            recorder = null;
        }
    }
}
