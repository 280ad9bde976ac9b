/*
 * Returns the screen width in pixels from the default display's metrics, the same lookup as
 * DisplayMetricsUtils.getScreenWidth.
 */
package com.minovio.health.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayWidthUtils {

	public static int getScreenWidth(Context activity) {
		WindowManager wm = (WindowManager)activity.getSystemService(activity.WINDOW_SERVICE);
		android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		return widthPixels;
	}

}
