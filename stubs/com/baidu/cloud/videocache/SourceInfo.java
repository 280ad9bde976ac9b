/* Stand-in for the missing parts of the Baidu Cloud video cache (com.baidu.cloud.videocache); the project has HlsUrlSource, HlsPlaylistUtil and Preconditions. No cache proxy runs: a media URL is used as it is. */
package com.baidu.cloud.videocache;

/** What is known about a source: its URL and its length in bytes (-1 while unknown). */
public class SourceInfo {
    public final String url;
    public long length;

    public SourceInfo(String url, long length) {
        this.url = url;
        this.length = length;
    }
}
