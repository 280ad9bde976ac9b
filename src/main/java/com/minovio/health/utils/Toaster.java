package com.minovio.health.utils;

import android.content.Context;

/** Short toasts (ToastUtil's): static show(context, text), or kept by a screen for show(text / id). */
public class Toaster extends ToastUtil {
    public Toaster(Context context) {
        super(context);
    }

    public boolean show(String text) {
        return showFromString(text);
    }

    public boolean showToast(String text) {
        return showFromString(text);
    }

    public boolean showMessage(String text) {
        return showFromString(text);
    }

    public boolean showMessageRes(int resId) {
        return showFromResource(resId);
    }

    public boolean show(int resId) {
        return showFromResource(resId);
    }

    public static void show(Context context, String text) {
        ToastUtil.show(context, text, false);
    }
}
