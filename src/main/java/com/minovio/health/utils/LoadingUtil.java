package com.minovio.health.utils;

/** Closes the loading dialog (DialogUtil's). */
public class LoadingUtil {
    public static void dismiss() {
        DialogUtil.dismissProgressDialog();
    }
}
