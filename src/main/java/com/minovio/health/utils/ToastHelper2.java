package com.minovio.health.utils;

import android.content.Context;

/**
 * Short toasts on the main thread; a new toast replaces the one still showing (ToastUtil's).
 * A screen keeps one (new ToastHelper2(context)) for show / showLoading, or uses the static ones.
 */
public class ToastHelper2 extends ToastUtil {
    public ToastHelper2(Context context) {
        super(context);
    }

    /** Shows the text. */
    public boolean show(String text) {
        return showFromString(text);
    }

    /** Shows a "busy" text, e.g. while a voice message is sent. */
    public boolean showLoading(String text) {
        return showFromString(text);
    }

    public static void showString(Context context, String text) {
        ToastUtil.show(context, text, false);
    }

    public static void show(Context context, CharSequence text) {
        ToastUtil.show(context, text, false);
    }

    public static void showToast(Context context, String text) {
        ToastUtil.show(context, text, false);
    }

    public static void showResource(Context context, int resId) {
        ToastUtil.showResource(context, resId);
    }
}
