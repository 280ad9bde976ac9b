/*
 * Reads the screen size in pixels from the default display's metrics and the status bar height
 * from the platform dimen resource; each call queries afresh.
 */
package com.minovio.health.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayMetricsUtils {

	public static int getScreenHeight(Context activity) {
		WindowManager wm = (WindowManager)activity.getSystemService(activity.WINDOW_SERVICE);
		android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		int heightPixels = metrics.heightPixels;
		return heightPixels;
	}

	public static int getScreenWidth(Context activity) {
		WindowManager wm = (WindowManager)activity.getSystemService(activity.WINDOW_SERVICE);
		android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		return widthPixels;
	}

	public static int getStatusBarHeight(Activity activity) {
		Resources resources = activity.getResources();

		// getIdentifier returns 0 when the android package has no "status_bar_height" dimen, and
		// getDimensionPixelOffset then throws Resources.NotFoundException rather than returning 0.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

		return resources.getDimensionPixelOffset(resourceId);
	}

}
