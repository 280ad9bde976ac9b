package com.minovio.health.utils;

/** Runs work on a background thread (ThreadUtil's pool). */
public class ThreadHelper {
    public static void execute(Runnable runnable) {
        ThreadUtil.execute(runnable);
    }
}
