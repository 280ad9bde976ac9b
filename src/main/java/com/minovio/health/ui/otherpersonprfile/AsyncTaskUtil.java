/*
 * Runs a job supplied by the callback off the main thread: onStart first, then runInBackground on
 * a pool thread, then onSuccess and onFinish with its result.
 */
package com.minovio.health.ui.otherpersonprfile;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

public class AsyncTaskUtil extends AsyncTask<Void, Integer, Object> {

    private AsyncTaskCallback callback;

    public AsyncTaskUtil(AsyncTaskCallback callback) {
        this.callback = callback;
    }

    public interface AsyncTaskCallback {
        void onSuccess(Object result);

        void onStart();

        void onFinish();

        Object runInBackground();
    }


    /**
     * onFinish always follows onSuccess. With a null callback neither runs, and doInBackground has
     * already returned null.
     */
    @Override
    protected void onPostExecute(Object result) {
        if (this.callback != null) {
            this.callback.onSuccess(result);
            this.callback.onFinish();
        }
    }

    @Override
    protected void onPreExecute() {
        if (this.callback != null) {
            this.callback.onStart();
        }
        super.onPreExecute();
    }

    /**
     * Runs on the shared thread pool executor, so several tasks may run in parallel instead of
     * queuing on the default serial executor.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void start() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Object doInBackground(Void... params) {
        if (this.callback != null) {
            return this.callback.runInBackground();
        }
        return null;
    }

}
