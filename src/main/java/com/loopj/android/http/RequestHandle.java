package com.loopj.android.http;

import java.lang.ref.WeakReference;

public class RequestHandle {

    /**
     * Weak so this handle never keeps the request reachable; once it is collected,
     * isFinished, isCancelled and shouldBeGarbageCollected all return true.
     */
    private final WeakReference<AsyncHttpRequest> a;

    public RequestHandle(AsyncHttpRequest request) {
        this.a = new WeakReference<AsyncHttpRequest>(request);
    }

    // A request that has already been collected counts as true.
    public boolean isFinished() {
        AsyncHttpRequest request = a.get();
        return request == null || request.isDone();
    }

    public boolean isCancelled() {
        AsyncHttpRequest request = a.get();
        return request == null || request.isCancelled();
    }

    // Drops the reference once isFinished() or isCancelled() reports true.
    public boolean shouldBeGarbageCollected() {
        boolean done = isFinished() || isCancelled();
        if (done) a.clear();
        return done;
    }
}
