/*
 * Collects raw device bytes in a 4096-byte ring and cuts them into DeviceFrame objects. append
 * writes at writeIndex and, once the ring is full, overwrites the oldest byte by moving readIndex
 * forward. nextFrame reads at readIndex, matches the 0x55 0xAA header and picks a frame length
 * from the type byte that follows it. available counts unread bytes; both methods update it under
 * the instance lock.
 */
package device.frame;

public class FrameBuffer {

    private static final int BUFFER_SIZE = 4096;
    private static final byte FRAME_HEAD_A = 0x55;
    private static final byte FRAME_HEAD_B = (byte) 0xAA;

    private byte[] buffer = new byte[BUFFER_SIZE];
    private int writeIndex = 0;
    private int readIndex = 0;
    private int available = 0;

    private byte byteAt(int pos) {
        // A position may run past the end: readIndex + 2 at 4095 reads index 1, so the header and
        // type checks work across the wrap.
        int actualPos = pos % BUFFER_SIZE;
        return buffer[actualPos];
    }

    public synchronized void append(byte[] bytes, int start, int end) {
        // end is exclusive, so bytes[start..end) are copied; an end at or before start copies
        // nothing.
        int count = end - start;
        for (int i = 0; i < count; i++) {
            buffer[writeIndex] = bytes[start + i];
            writeIndex++;
            if (writeIndex >= BUFFER_SIZE) {
                writeIndex = 0;
            }

            if (available < BUFFER_SIZE) {
                available++;
            } else {
                // buffer full: drop the oldest byte
                readIndex++;
                if (readIndex >= BUFFER_SIZE) {
                    readIndex = 0;
                }
            }
        }
    }

    public synchronized boolean hasFrame() {
        // Needs at least 108 pending bytes even for 8-, 10- and 12-byte frames, so a short frame
        // waits until later data arrives.
        return available > 107;
    }

    public synchronized DeviceFrame nextFrame() {
        DeviceFrame result = null;
        if (available > 107) {
            if (FRAME_HEAD_A == byteAt(readIndex) && FRAME_HEAD_B == byteAt(readIndex + 1)) {
                result = new DeviceFrame();
                // remaining counts the bytes before the ring's end, and a longer frame is copied
                // in two parts. Example: at readIndex 4090 a 10-byte frame copies 6 bytes, wraps
                // readIndex to 0, copies 4 more and leaves readIndex at 4.
                int remaining = BUFFER_SIZE - readIndex;

                byte type = byteAt(readIndex + 2);
                // Type bytes 0x01 and 0x03 give type 2 with a 10-byte frame. The frame, header
                // included, fills the start of payload and the rest stays zero.
                if (type == 0x01 || type == 0x03) {
                    result.type = 2;
                    if (remaining >= 10) {
                        System.arraycopy(buffer, readIndex, result.payload, 0, 10);
                        readIndex += 10;
                        readIndex %= BUFFER_SIZE;
                    } else {
                        System.arraycopy(buffer, readIndex, result.payload, 0, remaining);
                        readIndex += remaining;
                        readIndex %= BUFFER_SIZE;
                        System.arraycopy(buffer, readIndex, result.payload,
                                remaining, 10 - remaining);
                        readIndex += 10 - remaining;
                        readIndex %= BUFFER_SIZE;
                    }
                    available -= 10;
                }

                else if (type == 0x13) {
                    // Type byte 0x13 gives type 3 with a 12-byte frame.
                    result.type = 3;
                    if (remaining >= 12) {
                        System.arraycopy(buffer, readIndex, result.payload, 0, 12);
                        readIndex += 12;
                        readIndex %= BUFFER_SIZE;
                    } else {
                        System.arraycopy(buffer, readIndex, result.payload, 0, remaining);
                        readIndex += remaining;
                        readIndex %= BUFFER_SIZE;
                        System.arraycopy(buffer, readIndex, result.payload,
                                remaining, 12 - remaining);
                        readIndex += 12 - remaining;
                        readIndex %= BUFFER_SIZE;
                    }

                    available -= 12;
                }

                else if (type == 0x19 || type == 0x08 || type == 0x09) {
                    // 0x08 and 0x09 give type 1 and 0x19 gives type 4, each copied as a 107-byte
                    // frame that fills payload.
                    result.type = 1;
                    if (0x19 == byteAt(readIndex + 2)) {
                        result.type = 4;
                    }
                    if (remaining >= 107) {
                        System.arraycopy(buffer, readIndex, result.payload, 0, 107);
                        readIndex += 107;
                        readIndex %= BUFFER_SIZE;
                    } else {
                        System.arraycopy(buffer, readIndex, result.payload, 0, remaining);
                        readIndex += remaining;
                        readIndex %= BUFFER_SIZE;
                        System.arraycopy(buffer, readIndex, result.payload,
                                remaining, 107 - remaining);
                        readIndex += 107 - remaining;
                        readIndex %= BUFFER_SIZE;
                    }

                    available -= 107;
                }

                else if (type == 0x30 || type == 0x31) {
                    // These are the command bytes CommandEncoder uses for start and stop, read
                    // here as 8-byte frames.
                    if (type == 0x30) {
                        result.type = DeviceFrame.FRAME_TYPE_ABOUT_START;
                    } else {
                        result.type = DeviceFrame.FRAME_TYPE_ABOUT_STOP;
                    }

                    if (remaining >= 8) {
                        System.arraycopy(buffer, readIndex, result.payload,
                                0, 8);
                        readIndex += 8;
                        readIndex %= BUFFER_SIZE;
                    } else {
                        System.arraycopy(buffer, readIndex, result.payload,
                                0, remaining);
                        readIndex += remaining;
                        readIndex %= BUFFER_SIZE;
                        System.arraycopy(buffer, readIndex, result.payload,
                                remaining, 8 - remaining);
                        readIndex += 8 - remaining;
                        readIndex %= BUFFER_SIZE;
                    }

                    available -= 8;
                }

                else {
                    // An unknown type skips three bytes and still returns a frame whose type stays
                    // 0.
                    available -= 3;
                    readIndex += 3;
                    readIndex %= BUFFER_SIZE;
                }
            } else {
                // Without a header match one byte is dropped and null is returned, so null does
                // not mean the ring is empty; calling again continues the search for a header.
                available--;
                readIndex++;
                if (readIndex >= BUFFER_SIZE) {
                    readIndex %= BUFFER_SIZE;
                }
            }
        }

        return result;
    }
}
