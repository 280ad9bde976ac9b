package download;

/**
 * The DownloadListener as MyOrderAdapter names it, for a voice file fetched by HttpUtil.downloadFile.
 */
public interface FileDownloadListener extends DownloadListener {
}
