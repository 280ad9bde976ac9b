// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: a file part of a request.
package com.yolanda.nohttp;

import java.io.OutputStream;

public interface Binary {

	String getFileName();

	String getContentType();

	long getLength();

	/** Writes the content to the request body; a failure is thrown as an UncheckedIOException. */
	void writeTo(OutputStream out);

	/**
	 * Progress of the writing goes to this listener, with what as its first argument. A binary that reports its
	 * progress its own way may leave this as it is, doing nothing.
	 */
	default void setUploadListener(int what, OnUploadListener uploadListener) {
	}
}
