// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: a file to download, where to store it,
// whether a partial download is resumed and whether an old file is replaced.
package com.yolanda.nohttp.download;

public class DownloadRequest {

	private final String url;
	private final String fileFolder;
	private final String fileName;
	private final boolean isRange;
	private final boolean isDeleteOld;

	public DownloadRequest(String url, String fileFolder, String fileName, boolean isRange, boolean isDeleteOld) {
		this.url = url;
		this.fileFolder = fileFolder;
		this.fileName = fileName;
		this.isRange = isRange;
		this.isDeleteOld = isDeleteOld;
	}

	public String url() {
		return url;
	}

	public String getFileDir() {
		return fileFolder;
	}

	/** The name given, or else the last segment of the URL's path. */
	public String getFileName() {
		if (fileName != null && fileName.length() > 0)
			return fileName;
		String path = android.net.Uri.parse(url).getLastPathSegment();
		return path == null || path.length() == 0 ? Integer.toHexString(url.hashCode()) : path;
	}

	public boolean isRange() {
		return isRange;
	}

	public boolean isDeleteOld() {
		return isDeleteOld;
	}
}
