package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executors {@link Task} runs its work on when no other is given.
 */
final class BoltsExecutors {
    private static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    private static final ExecutorService BACKGROUND = newBackgroundPool();

    private static final Executor IMMEDIATE = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private BoltsExecutors() {
    }

    /**
     * A shared pool of daemon threads; idle threads end after a while.
     */
    static ExecutorService background() {
        return BACKGROUND;
    }

    /**
     * Runs each command at once on the thread that hands it in.
     */
    static Executor immediate() {
        return IMMEDIATE;
    }

    private static ExecutorService newBackgroundPool() {
        final AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "task-background-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
