// Stands in for NoHttp (com.yolanda.nohttp), which no registry serves: NoHttp's log, written to logcat.
package com.yolanda.nohttp;

import android.util.Log;

public class Logger {

	private static final String TAG = "NoHttp";

	public static void e(Object msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
