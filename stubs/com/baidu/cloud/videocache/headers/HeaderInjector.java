/* Stand-in for the missing parts of the Baidu Cloud video cache (com.baidu.cloud.videocache); the project has HlsUrlSource, HlsPlaylistUtil and Preconditions. No cache proxy runs: a media URL is used as it is. */
package com.baidu.cloud.videocache.headers;

/** Adds request headers to a source's HTTP requests. */
public interface HeaderInjector {
}
