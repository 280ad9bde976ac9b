/*
 * Rewrites the URIs in an HLS playlist so that each becomes the encoded result of merging it with
 * the playlist's own URL. The input bytes are decoded and must begin with #EXTM3U, or null is
 * returned. The playlist type is then fixed by the first recognised tag. In a master playlist, the
 * line after each stream-info tag is rewritten. In a media playlist, every line not starting with
 * # is rewritten. Each rewrite goes through repalcePlayListUri, which replaces whole matching
 * lines in the accumulated text.
 */
package com.baidu.cloud.videocache;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hls Playlist Util
 */
public class HlsPlaylistUtil {
    private static final Logger LOG = LoggerFactory.getLogger("HlsPlaylistUtil");
    private static final String PLAYLIST_HEADER = "#EXTM3U";
    private static final String TAG_PREFIX = "#";

    /**
     * The only tag that marks a playlist as a master playlist.
     */
    private static final String TAG_STREAM_INFO = "#EXT-X-STREAM-INF";

    /**
     * The tags from here to the end-list tag mark a media playlist; the last three must match a
     * whole line.
     */
    private static final String TAG_TARGET_DURATION = "#EXT-X-TARGETDURATION";
    private static final String TAG_MEDIA_SEQUENCE = "#EXT-X-MEDIA-SEQUENCE";
    private static final String TAG_MEDIA_DURATION = "#EXTINF";
    private static final String TAG_KEY = "#EXT-X-KEY";
    private static final String TAG_BYTERANGE = "#EXT-X-BYTERANGE";
    private static final String TAG_DISCONTINUITY = "#EXT-X-DISCONTINUITY";
    private static final String TAG_DISCONTINUITY_SEQUENCE = "#EXT-X-DISCONTINUITY-SEQUENCE";
    private static final String TAG_ENDLIST = "#EXT-X-ENDLIST";

    /**
     * Playlist type codes; the loop starts at HLS_FILE_INVALID and sets the type at most once.
     */
    private static final int HLS_FILE_INVALID = -1;
    private static final int HLS_MASTER_FILE = 1;
    private static final int HLS_MEDIA_FILE = 2;

    private static boolean checkPlaylistHeader(Scanner scanner) {
        return scanner != null && scanner.hasNextLine() && scanner.nextLine().equals(PLAYLIST_HEADER);
    }

    public static byte[] convertM3u8SegmentUrl(byte[] input, String playlistUrl) {
        if ((input == null) || (input.length == 0)) {
            return null;
        }

        // Trimming lets the header check pass even when the text starts with whitespace or blank
        // lines.
        String location = new String(input).trim();
        // The scanner reads this snapshot of the text, so reassigning location during rewriting
        // never disturbs the iteration.
        Scanner scanner = new Scanner(location);
        if (!checkPlaylistHeader(scanner)) {
            LOG.debug("Input does not start with the #EXTM3U.url :" + playlistUrl);
            return null;
        }

        String line;
        int m3u8Type = HLS_FILE_INVALID;
        while (scanner.hasNextLine()) {
            line = scanner.nextLine().trim();
            // Lines before the first recognised tag are only classified and never rewritten; the
            // classifying line itself falls through to the type-specific handling below.
            if (m3u8Type == HLS_FILE_INVALID) {
                if (line.startsWith(TAG_STREAM_INFO)) {
                    // #EXT-X-STREAM-INF
                    m3u8Type = HLS_MASTER_FILE;
                } else if (line.startsWith(TAG_TARGET_DURATION)
                        || line.startsWith(TAG_MEDIA_SEQUENCE)
                        || line.startsWith(TAG_MEDIA_DURATION)
                        || line.startsWith(TAG_KEY)
                        || line.startsWith(TAG_BYTERANGE)
                        || line.equals(TAG_DISCONTINUITY)
                        || line.equals(TAG_DISCONTINUITY_SEQUENCE)
                        || line.equals(TAG_ENDLIST)) {
                    m3u8Type = HLS_MEDIA_FILE;
                }
            }

            if (m3u8Type == HLS_MASTER_FILE) {
                if (line.startsWith(TAG_STREAM_INFO)) {
                    //  #EXT-X-STREAM-INF
                    String sub_url = scanner.nextLine();
                    location = repalcePlayListUri(playlistUrl, sub_url, location);
                }
            } else if (m3u8Type == HLS_MEDIA_FILE) {
                // In a media playlist, any non-tag line is treated as a segment URI.
                if (!line.startsWith(TAG_PREFIX)) {
                    location = repalcePlayListUri(playlistUrl, line, location);
                }
            }
        }

        scanner.close();

        LOG.debug("Convert completed:\n" + location);
        return location.getBytes();
    }

    /**
     * Returns location unchanged when it is empty or when the merge yields an empty string. Every
     * line equal to the URI is replaced in one pass. For example, two "seg.ts" lines are both
     * rewritten on the first call, and a later call for the same URI finds nothing to match.
     */
    private static String repalcePlayListUri(String playlistUrl, String sub_url, String location) {
        if (location == null || location.isEmpty()) {
            return location;
        }
        Uri ur = UriUtil.mergeUri(playlistUrl, sub_url);
        if (TextUtils.isEmpty(ur.toString())) {
            return location;
        }
        // Every line consisting solely of the raw URI text is swapped for the encoded
        // result of merging it with the playlist URL.
        return location.replaceAll("(?m)^[ \\t]*" + Pattern.quote(sub_url.trim()) + "[ \\t]*$",
                Matcher.quoteReplacement(ProxyCacheUtils.encode(ur.toString())));

    }

}
