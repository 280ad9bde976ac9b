/*
 * Stand-in for the fetal-heart monitor vendor's LMTPD decoder SDK (package lmtpd), which no
 * registry serves. The device protocol is not known here, so bytes handed to putData are taken
 * and dropped, and no audio is recorded; samples reach the app only when handed to the
 * LMTPDataListener (the services' LMTPDListener.fhrDataChanged). Written from its callers
 * (BLEBluetoothService, SPPBluetoothService), with only the members they call.
 */
package lmtpd;

import java.io.File;

public class LMTPDecoder {
    private LMTPDataListener listener;
    private boolean working = false;
    private boolean recording = false;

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

    public void release() {
        working = false;
        recording = false;
        listener = null;
    }

    /** Received device bytes; the stand-in has no parser for them. */
    public void putData(byte[] data, int offset, int length) {
    }

    public void setFm() {
    }

    public void sendFM() {
    }

    public void sendTocoReset(int value) {
    }

    public void setFhrVolume(int volume) {
    }

    public void beginRecord(File folder, String name) {
        recording = true;
    }

    public void startRecord(File folder, String name) {
        recording = true;
    }

    public void finishRecord() {
        recording = false;
    }
}
