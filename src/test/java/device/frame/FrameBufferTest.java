package device.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fetal-heart monitor's frames: what the app sends is read back as the frame the device echoes. */
@RunWith(RobolectricTestRunner.class)
public class FrameBufferTest {

    private static byte[] withTail(byte[] frame) {
        // a frame is handed on only once more than 107 bytes are buffered
        return Arrays.copyOf(frame, frame.length + 107);
    }

    @Test
    public void startFrameIsReassembledFromChunks() {
        byte[] start = CommandEncoder.buildStartStopFrame(true, 1);
        byte[] bytes = withTail(start);
        FrameBuffer buffer = new FrameBuffer();
        buffer.append(bytes, 0, 5);
        assertNull(buffer.nextFrame());
        buffer.append(bytes, 5, bytes.length);

        DeviceFrame frame = buffer.nextFrame();
        assertEquals(DeviceFrame.FRAME_TYPE_ABOUT_START, frame.type);
        assertArrayEquals(start, Arrays.copyOf(frame.payload, start.length));
    }

    @Test
    public void noiseBeforeTheHeaderIsSkipped() {
        byte[] stop = CommandEncoder.buildStartStopFrame(false, 1);
        byte[] bytes = withTail(stop);
        byte[] noisy = new byte[bytes.length + 2];
        noisy[0] = 0x12;
        noisy[1] = 0x55;
        System.arraycopy(bytes, 0, noisy, 2, bytes.length);
        FrameBuffer buffer = new FrameBuffer();
        buffer.append(noisy, 0, noisy.length);

        assertNull(buffer.nextFrame());
        assertNull(buffer.nextFrame());
        assertEquals(DeviceFrame.FRAME_TYPE_ABOUT_STOP, buffer.nextFrame().type);
    }
}
