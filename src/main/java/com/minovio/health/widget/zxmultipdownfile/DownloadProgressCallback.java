package com.minovio.health.widget.zxmultipdownfile;

/**
 * Hears a file download: the bytes done out of the file length, a failure with its message, and
 * the end.
 */
public interface DownloadProgressCallback {
    void onProgress(int progress, int fileLength);

    void onDownloadFailure(String msg);

    void onCompleted();
}
