package logging;

import android.util.Log;

/** Debug logging of single values under the tag "Logger". */
public class Logger {

	public static void debug(Object msg) {
		Log.d("Logger", String.valueOf(msg));
	}
}
