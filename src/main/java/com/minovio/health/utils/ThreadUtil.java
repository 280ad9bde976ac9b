package com.minovio.health.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread or on a background pool. */
public class ThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /** Runs on a background thread. */
    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** Runs on the main thread, at once when already on it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** Queues on the main thread. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
