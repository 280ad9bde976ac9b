/*
 * An HTTP source for HLS resources that reuses every HttpUrlSource constructor unchanged. Its only
 * addition is a way to overwrite and persist the stored total length of the resource.
 */
package com.baidu.cloud.videocache;

import com.baidu.cloud.videocache.headers.HeaderInjector;
import com.baidu.cloud.videocache.sourcestorage.SourceInfoStorage;

/**
 * Implementation of {@link Source} that uses http resource as source for {@link ProxyCache}.
 *
 */
public class HlsUrlSource extends HttpUrlSource {


    public HlsUrlSource(String url) {
        super(url);
    }

    public HlsUrlSource(String url, SourceInfoStorage sourceInfoStorage) {
        super(url, sourceInfoStorage);
    }

    public HlsUrlSource(String url, SourceInfoStorage sourceInfoStorage, HeaderInjector headerInjector) {
        super(url, sourceInfoStorage, headerInjector);
    }

    public HlsUrlSource(HttpUrlSource source) {
        super(source);
    }


    /**
     * Sets the length on the inherited sourceInfo object itself and stores it under its url, so
     * later lookups for that url see the new size.
     */
    public void updateSourceInfo(long totalSrcDataSize) {
        SourceInfo mediaInfo = sourceInfo;
        mediaInfo.length = totalSrcDataSize;
        sourceInfoStorage.put(mediaInfo.url, mediaInfo);
    }


}
