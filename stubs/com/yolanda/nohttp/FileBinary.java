// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: a file on disk sent as a request part.
package com.yolanda.nohttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class FileBinary extends BasicBinary {

	private final File file;

	public FileBinary(File file) {
		this.file = file;
	}

	@Override
	public String getFileName() {
		return file.getName();
	}

	@Override
	public String getContentType() {
		String mimeType = URLConnection.guessContentTypeFromName(file.getName());
		return mimeType == null ? "application/octet-stream" : mimeType;
	}

	@Override
	public long getLength() {
		return file.length();
	}

	@Override
	protected InputStream openStream() throws IOException {
		return new FileInputStream(file);
	}
}
