package com.minovio.health.utils;

/** Runs work on the main thread (ThreadUtil's). */
public class ThreadUtils {
    public static void runOnUiThread(Runnable runnable) {
        ThreadUtil.runOnUiThread(runnable);
    }
}
