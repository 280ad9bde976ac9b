/*
 * Streams 16-bit mono PCM at 4000 Hz through an AudioTrack. A producer hands in 200-sample blocks,
 * and playback takes 320-sample blocks out of one shared 8000-sample ring. write() fills the ring
 * and counts blocks. The periodic callback runs every 320 played frames, compares samples written
 * against samples played, and then feeds the next ring block, repeats the last sample, or writes
 * silence. start() must run before write() is useful, and stop() releases the track.
 */
package audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.Arrays;

public class AudioPlayer
{
    public AudioTrack track = null;
    public boolean silent = false;
    public int writeCount = 0;
    /**
     * Block counters. Their difference in samples (200 per write against 320 per play) is the
     * backlog waiting in the ring.
     */
    public int playedCount = 0;

    public int writeIndex = 0;
    public int readIndex = 0;
    public int notifyCount = 0;

    public final int ringBlocks = 40;
    public final int readBlocks = 25;
    // 40 written blocks of 200 samples, played back as 25 blocks of 320 samples
    public short[] ringBuffer = new short[8000];
    public short[] frame = new short[320];

    public short lastSample = 0;
    public boolean buffering = false;
    public int level = 0;

    public AudioPlayer() {
        level = 0;
    }

    public void start() {
        int sampleRateInHz = 4000;
		int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
		int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		int mode = AudioTrack.MODE_STREAM;
		int bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
	    AudioTrack.OnPlaybackPositionUpdateListener listener = new AudioTrack.OnPlaybackPositionUpdateListener() {
			@Override
			public void onPeriodicNotification(AudioTrack track) {
                if (!silent) {
                    // samples written minus samples played
                    level = (200 * writeCount) - (320 * playedCount);

                    // Hysteresis: playback from the ring starts once four 320-sample frames are
                    // queued and continues until less than one frame remains. Below the start
                    // threshold, level is forced to 0 so the fill branch runs.
                    if (!buffering) {
                        if (level >= 320 * 4) {
                            buffering = true;
                        } else {
                            level = 0;
                        }
                    } else {
                        if (level < 320) {
                            level = 0;
                            buffering = false;
                        }
                    }

                    // A backlog of more than nine frames resets both indices and all counters,
                    // dropping the queued audio, and plays one silent frame.
                    if (level > 320 * 9) {
                        writeCount = 0;
                        playedCount = 0;
                        writeIndex = 0;
                        readIndex = 0;
                        notifyCount = 0;
                        buffering = false;
                        Arrays.fill(frame, (short)0x0);
                        AudioPlayer.this.track.write(frame, 0, 320);
                    } else {
                        if (level >= 320) {
                            AudioPlayer.this.track.write(ringBuffer, readIndex * 320, 320);
                            playedCount++;

                            // The last sample is read before readIndex wraps, so at the end of the
                            // ring it comes from index 7999.
                            if (++readIndex == readBlocks) {
                                lastSample = ringBuffer[(readIndex) * 320 - 1];
                                readIndex = 0;
                            } else {
                                lastSample = ringBuffer[(readIndex) * 320 - 1];
                            }
                        } else {
                            // On underrun the frame repeats the last played sample, so the output
                            // holds its level instead of stepping to zero.
                            Arrays.fill(frame, lastSample);
                            if (AudioPlayer.this.track != null && frame != null)
                                AudioPlayer.this.track.write(frame, 0, 320);
                        }
                    }
                } else {
                    Arrays.fill(frame, (short)0x0);
                    AudioPlayer.this.track.write(frame, 0, 320);
                }

                notifyCount++;
			}
			@Override
			public void onMarkerReached(AudioTrack track) {
			}
		};

        track = new AudioTrack(AudioManager.STREAM_MUSIC,
            sampleRateInHz, channelConfig,
            audioFormat, bufferSize, mode);

        // One notification per 320 frames matches the frame size written in each callback.
        track.setPositionNotificationPeriod(320);
        track.setPlaybackPositionUpdateListener(listener);

        writeCount = 0;
        playedCount = 0;
        writeIndex = 0;
        readIndex = 0;
        notifyCount = 0;
        // silent stays true until the first write(), so callbacks write zeros until then.
        silent = true;
        track.play();

        Arrays.fill(frame, (short)0x0);
        // Three silent frames prime the stream so playback advances and the periodic notifications
        // begin.
        track.write(frame, 0, 320);
        track.write(frame, 0, 320);
        track.write(frame, 0, 320);
    }

    public void stop() {
    	if (track != null)
    		track.release();
    }

    public void write(short [] buffer, int offset, int count) {
        // Each call counts as one 200-sample block whatever count is, and writeIndex * 200 + count
        // must stay within 8000.
        System.arraycopy(buffer, offset, ringBuffer, writeIndex * 200, count);
        writeCount++;
        writeIndex++;
        if (writeIndex == ringBlocks) {
            writeIndex = 0;
        }
        silent = false;
    }
}
