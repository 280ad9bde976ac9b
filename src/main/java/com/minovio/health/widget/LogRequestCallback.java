/*
 * Supplies ProgressListener callbacks for start, progress, finish, error and cancel. Each writes a
 * debug log line under the tag tester, keyed by the request's what code, so subclasses override
 * only the events they act on.
 */
package com.minovio.health.widget;

import android.util.Log;

import net.zendezo.ProgressListener;

public abstract class LogRequestCallback implements ProgressListener {
    @Override
    public void onStart(int what) {
        Log.d("tester", "onStart: what=" + what);
    }

    @Override
    public void onProgress(int what, int progress) {
        Log.d("tester", "onProgress: what=" + what + "progress=" + progress);
    }

    @Override
    public void onFinish(int what) {
        Log.d("tester", "onFinish: what=" + what);
    }

    @Override
    public void onError(int what, Exception exception) {
        // Logs only the request code; the exception is not written to the log.
        Log.d("tester", "onError: what=" + what);
    }

    @Override
    public void onCancel(int what) {
        Log.d("tester", "onCancel: what="+what);
    }
}
