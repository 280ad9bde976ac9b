package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executor behind {@link Task#UI_EXECUTOR}: work is posted to the main thread's Looper.
 */
final class AndroidExecutors {
    private static final Executor UI_THREAD = new Executor() {
        private Handler handler;

        @Override
        public synchronized void execute(Runnable command) {
            // Made on first use, so loading Task needs no main Looper yet.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(command);
        }
    };

    private AndroidExecutors() {
    }

    static Executor uiThread() {
        return UI_THREAD;
    }
}
