/*
 * Holds one app-wide instance that lazily creates two thread pools on first use, plus a lazily
 * created Handler bound to the main looper. Each pool is created inside a lock on the instance, so
 * concurrent first calls build it only once. Both pools use bounded queues; once their threads and
 * queue slots are all busy, ThreadPoolExecutor's default policy rejects further tasks with an
 * exception.
 */
package com.minovio.health;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadManager {

    private ThreadManager() {
    }

    private ThreadPoolExecutor executor;
    private ThreadPoolExecutor fixedExecutor;

    private static ThreadManager instance = new ThreadManager();
    private static Handler mainHandler;
    private static Object lock = new Object();

    public static ThreadManager getInstance() {
        return instance;
    }


    /**
     * The Handler is built on first request under the shared lock, and the null check is repeated
     * inside so two racing callers create only one.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null)
                    mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }


    public void execute(Runnable runnable) {

        synchronized (instance) {
            if (executor == null) {
                // Runs 3 core threads and adds threads up to 15 only after the 15-slot queue
                // fills; extra threads end after 10 seconds idle.
                executor = new ThreadPoolExecutor(3, 15, 10 * 1000,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(
                        15));
            }
        }

        executor.execute(runnable);

    }

    public void executeFixed(Runnable runnable) {

        synchronized (instance) {
            if (fixedExecutor == null) {
                // Core and maximum are both 3, so the keep-alive never applies; up to 10 tasks
                // wait in the queue.
                fixedExecutor = new ThreadPoolExecutor(3, 3, 1000,
                        TimeUnit.MICROSECONDS, new LinkedBlockingQueue<Runnable>(
                        10));
            }
        }

        fixedExecutor.execute(runnable);
    }
}
