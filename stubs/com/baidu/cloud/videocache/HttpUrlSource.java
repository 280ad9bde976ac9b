/* Stand-in for the missing parts of the Baidu Cloud video cache (com.baidu.cloud.videocache); the project has HlsUrlSource, HlsPlaylistUtil and Preconditions. No cache proxy runs: a media URL is used as it is. */
package com.baidu.cloud.videocache;

import com.baidu.cloud.videocache.headers.HeaderInjector;
import com.baidu.cloud.videocache.sourcestorage.SourceInfoStorage;

/** A source read over HTTP. Its info starts as the URL with an unknown length. */
public class HttpUrlSource {
    /** Kept only in this source when no storage is given. */
    private static final SourceInfoStorage NO_STORAGE = new SourceInfoStorage() {
        @Override
        public void put(String url, SourceInfo sourceInfo) {
        }
    };

    protected final SourceInfoStorage sourceInfoStorage;
    protected final HeaderInjector headerInjector;
    protected SourceInfo sourceInfo;

    public HttpUrlSource(String url) {
        this(url, NO_STORAGE);
    }

    public HttpUrlSource(String url, SourceInfoStorage sourceInfoStorage) {
        this(url, sourceInfoStorage, null);
    }

    public HttpUrlSource(String url, SourceInfoStorage sourceInfoStorage, HeaderInjector headerInjector) {
        this.sourceInfoStorage = Preconditions.checkNotNull(sourceInfoStorage);
        this.headerInjector = headerInjector;
        this.sourceInfo = new SourceInfo(Preconditions.checkNotNull(url), -1);
    }

    /** A copy that shares the other source's info and storage. */
    public HttpUrlSource(HttpUrlSource source) {
        this.sourceInfo = source.sourceInfo;
        this.sourceInfoStorage = source.sourceInfoStorage;
        this.headerInjector = source.headerInjector;
    }
}
