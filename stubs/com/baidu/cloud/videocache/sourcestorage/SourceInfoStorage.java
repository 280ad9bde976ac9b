/* Stand-in for the missing parts of the Baidu Cloud video cache (com.baidu.cloud.videocache); the project has HlsUrlSource, HlsPlaylistUtil and Preconditions. No cache proxy runs: a media URL is used as it is. */
package com.baidu.cloud.videocache.sourcestorage;

import com.baidu.cloud.videocache.SourceInfo;

/** Remembers what is known about a source, keyed by its URL. */
public interface SourceInfoStorage {

    void put(String url, SourceInfo sourceInfo);
}
