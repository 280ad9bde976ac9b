/*
 * Stand-in for the fetal-heart monitor vendor's LMTPD decoder SDK (package lmtpd), which no
 * registry serves: the listener through which the decoder hands out parsed samples and the
 * commands to write to the device. Written from its callers (BLEBluetoothService,
 * SPPBluetoothService).
 */
package lmtpd;

import device.frame.FhrData;

public interface LMTPDataListener {
    /** One parsed sample of the monitor (heart rate, contraction, movement, battery). */
    void fhrDataChanged(FhrData data);

    /** Bytes the decoder wants written to the device. */
    void sendCommand(byte[] bytes);
}
