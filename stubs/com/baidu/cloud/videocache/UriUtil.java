/* Stand-in for the missing parts of the Baidu Cloud video cache (com.baidu.cloud.videocache); the project has HlsUrlSource, HlsPlaylistUtil and Preconditions. No cache proxy runs: a media URL is used as it is. */
package com.baidu.cloud.videocache;

import android.net.Uri;

import java.net.URI;

public class UriUtil {

    /** Resolves reference against base, as a link in the page at base would; an unparsable pair gives reference as it is. */
    public static Uri mergeUri(String base, String reference) {
        try {
            return Uri.parse(URI.create(base).resolve(reference.trim()).toString());
        } catch (IllegalArgumentException e) {
            return Uri.parse(reference);
        }
    }
}
