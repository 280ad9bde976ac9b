/* Stand-in for the missing parts of the Baidu Cloud video cache (com.baidu.cloud.videocache); the project has HlsUrlSource, HlsPlaylistUtil and Preconditions. No cache proxy runs: a media URL is used as it is. */
package com.baidu.cloud.videocache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ProxyCacheUtils {

    /** URL-encodes text as UTF-8, so a whole URL can travel inside another one. */
    public static String encode(String url) {
        try {
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
