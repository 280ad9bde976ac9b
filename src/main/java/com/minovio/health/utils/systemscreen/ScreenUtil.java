package com.minovio.health.utils.systemscreen;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

/** The navigation bar at the bottom of the screen. */
public class ScreenUtil {
    /** Whether the screen shows a navigation bar (the window is shorter than the display). */
    public static boolean hasNavigationBar(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    /** Keeps the view's content above the navigation bar. */
    public static void fitNavigationBar(View view) {
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insets.getSystemWindowInsetBottom());
            return insets;
        });
        view.requestApplyInsets();
    }
}
