/*
 * Decoded frame: a type code and its raw bytes in a 107-byte payload.
 */
package device.frame;

public class DeviceFrame {
    public static final int FRAME_TYPE_ABOUT_START = 5;
    public static final int FRAME_TYPE_ABOUT_STOP = 6;

    public int type = 0;
    public byte[] payload = new byte[107];
}
