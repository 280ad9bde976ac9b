package com.minovio.health.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/** Toasts: plain text, or a view of the caller's own (e.g. the points earned). */
public class ToastHelper {
    public static void showString(Context context, String text) {
        ToastUtil.show(context, text, false);
    }

    /** Shows the view as a toast in the middle of the screen; duration is a Toast.LENGTH_ value. */
    public static void showToast(View view, int duration) {
        Toast toast = new Toast(view.getContext().getApplicationContext());
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
