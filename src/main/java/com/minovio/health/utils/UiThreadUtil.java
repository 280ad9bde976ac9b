package com.minovio.health.utils;

/** Queues work on the main thread (ThreadUtil's). */
public class UiThreadUtil {
    public static void post(Runnable runnable) {
        ThreadUtil.post(runnable);
    }
}
