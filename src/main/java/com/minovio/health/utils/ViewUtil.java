package com.minovio.health.utils;

import android.view.View;

/** Shows a reward view (points earned) as a toast in the middle of the screen. */
public class ViewUtil {
    /** duration is a Toast.LENGTH_ value. */
    public static void startAnimation(View view, int duration) {
        ToastUtil.showToast(view, duration);
    }
}
