package logging;

import android.util.Log;

import app.logging.LogWriter;

/**
 * Tagless logging of single values under the tag "Logger2". recordUrl and recordResponse also
 * keep the text in the app's log file (LogWriter), so that failed requests can be looked at later.
 */
public class Logger2 {

	private static final String TAG = "Logger2";

	public static void log(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void c(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void print(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(Object msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void error(Object msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void warn(String tag, Object msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void logParams(Object params) {
		Log.d(TAG, String.valueOf(params));
	}

	public static void recordUrl(String url) {
		Log.d(TAG, url);
		LogWriter.write(url);
	}

	public static void recordResponse(String response) {
		Log.d(TAG, response);
		LogWriter.write(response);
	}
}
