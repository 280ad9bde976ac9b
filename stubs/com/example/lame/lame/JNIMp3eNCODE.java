/*
 * Stand-in for the LAME MP3 encoder's JNI glue (com.example.lame.lame), which audio2/Mp3Recorder calls: the Java
 * half of stubs/com/example/lame/lame/mp3encode.c, a small JNI library over Debian's libmp3lame that the build compiles for this
 * machine into target/native.
 */
package com.example.lame.lame;

public class JNIMp3eNCODE {

    static {
        System.loadLibrary("mp3encode");
    }

    /** Starts the MP3 file at this path for the recorder's PCM (mono, 16 bits, 4000 Hz as audio2/WaveHeader says). */
    public native void a(String mp3Path);

    /** Encodes the first len samples of the buffer and appends the MP3 frames that come out to the file. */
    public native void encode(short[] buffer, int len);
}
