package app.download;

import android.util.Log;

/**
 * The app's logcat helper: each call writes one line under the given tag, at the level its name
 * says (d/debug, i/info, e/error, v/verbose, w/warn; the others at debug). Values that are not
 * text are written as String.valueOf gives them.
 */
public class LogUtil {

	private static final String TAG = "LogUtil";

	public static void d(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, Object msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void info(String tag, Object msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, Object msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, Object msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void v(String tag, Object msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void verbose(String tag, Object msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void w(String tag, Object msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void warn(String tag, Object msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void b(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logData(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logDebug(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logError(String tag, Object msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void logInfo(String tag, Object msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void logJson(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logMessage(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logObject(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logParams(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void print(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void printObject(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void record(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void recordViewId(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void print(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void error(Object msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void logError(String tag, String msg, Object detail) {
		Log.e(tag, msg + String.valueOf(detail));
	}

}
