/*
 * Builds fixed-length command frames that start with the 0x55 0xAA header that FrameBuffer
 * matches. Nine-byte set frames for mode and channel end with checksum(), which adds only bytes 3
 * to 7. Eight-byte start/stop and read frames carry a 16-bit value low byte first and end with the
 * sum of every earlier byte, header included.
 */
package device.frame;

import android.util.Log;

public class CommandEncoder {
    private static final byte FRAME_HEAD_A = 0x55;
    private static final byte FRAME_HEAD_B = (byte) 0xAA;
    private static final byte COMMAND_SET = 0x0A;


    public static byte[] buildModeFrame(int mode) {
        byte[] result = new byte[9];

        // A mode outside 0..7 is sent as 0 rather than rejected.
        if (mode > 0x07 || mode < 0x00) {
            mode = 0x00;
        }

        result[0] = FRAME_HEAD_A;
        result[1] = FRAME_HEAD_B;
        result[2] = COMMAND_SET;
        result[3] = (byte) mode;
        result[4] = (byte) 0xFF;
        result[5] = (byte) 0xFF;
        result[6] = (byte) 0xFF;
        result[7] = (byte) 0xFF;
        // Example: mode 2 gives 2 + 4 × 0xFF = 1022, which truncates to 0xFE.
        result[8] = checksum(result);

        return result;
    }


    public static byte[] buildStartStopFrame(boolean staus, int mode) {
        byte[] result = new byte[8];

        result[0] = FRAME_HEAD_A;
        result[1] = FRAME_HEAD_B;
        if (!staus) {
            result[2] = (byte) (0x31);
            Log.e("TAG", "start or stop----->stop");
        } else {
            result[2] = (byte) (0x30);
            Log.e("TAG", "start or stop------>start");
        }
        // Only the low 16 bits of mode are sent, low byte first; for example 0x0102 becomes 0x02,
        // 0x01.
        result[3] = (byte) (mode & 0xff);
        result[4] = (byte) ((mode >> 8) & 0xff);
        result[5] = (byte) 0x00;
        result[6] = (byte) 0x00;
        // Example: start with mode 1 sums 0x55 + 0xAA + 0x30 + 0x01 = 0x130, which is kept as
        // 0x30.
        result[7] = (byte) (result[0] + result[1] + result[2] + result[3] +
                result[4] + result[5] + result[6]);


        return result;
    }


    private static byte checksum(byte[] frame) {
        byte checksum = 0;
        // For a nine-byte frame len is 5, so only indices 3..7 are summed; the header, the command
        // byte and the checksum slot are left out.
        int len = frame.length - 4;
        for (int i = 0; i < len; i++) {
            checksum = (byte) (checksum + frame[i + 3]);
            checksum = (byte) (checksum & 0xff);
        }

        return checksum;
    }

    private static final byte COMMAND_READ = 0x52;

    public static byte[] buildReadFrame(int mode) {
        byte[] result = new byte[8];

        result[0] = FRAME_HEAD_A;
        result[1] = FRAME_HEAD_B;
        result[2] = COMMAND_READ;
        result[3] = (byte) (mode & 0xff);
        result[4] = (byte) ((mode >> 8) & 0xff);
        result[5] = (byte) 0x00;
        result[6] = (byte) 0x00;
        result[7] = (byte) (result[0] + result[1] + result[2] + result[3] +
                result[4] + result[5] + result[6]);


        return result;
    }


    public static byte[] buildChannelFrame(int mode) {
        byte[] result = new byte[9];

        // A channel outside 0..3 falls back to 0. Example: channel 1 checksums to 0xFF + 1 + 1 +
        // 0xFF + 0xFF = 767, which is kept as 0xFF.
        if (mode > 3 || mode < 0) {
            mode = 0x00;
        }

        result[0] = FRAME_HEAD_A;
        result[1] = FRAME_HEAD_B;
        result[2] = COMMAND_SET;
        result[3] = (byte) 0xFF;
        result[4] = (byte) mode;
        result[5] = (byte) 0x01;
        result[6] = (byte) 0xFF;
        result[7] = (byte) 0xFF;
        result[8] = checksum(result);

        return result;
    }

}
