/*
 * Callbacks a download reports through: success, a length/total size pair, and failure text.
 */
package app.download;

public interface DownloadListener {
    void onDownloadSuccess();

    void onDownloadSize(int length, int total);

    void onDownloadFailure(String err);
}
