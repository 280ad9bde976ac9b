package util;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Stream helpers of the download code. */
public class IOUtils {

	/** A buffered view of the stream (the stream itself when it is already buffered). */
	public static InputStream wrapStream(InputStream stream) {
		return stream instanceof BufferedInputStream ? stream : new BufferedInputStream(stream);
	}

	/** Closes, ignoring a null and any error. */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
