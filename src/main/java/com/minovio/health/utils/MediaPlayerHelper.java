package com.minovio.health.utils;

/** The AudioPlayer under the name the answer lists use. */
public class MediaPlayerHelper extends AudioPlayer {
    /** The callbacks of AudioPlayer under this class's name. */
    public interface PlayerCallback extends AudioPlayerCallback {
    }
}
