package com.loopj.android.http;

import java.lang.ref.WeakReference;

public class RequestHandle {

    /**
     * Weak so this handle never keeps the request reachable; once it is collected, a, b and c all
     * return true.
     */
    private final WeakReference<c_2> a;

    public RequestHandle(c_2 request) {
        this.a = new WeakReference<c_2>(request);
    }

    // A request that has already been collected counts as true.
    public boolean a() {
        c_2 request = a.get();
        return request == null || request.a();
    }

    public boolean b() {
        c_2 request = a.get();
        return request == null || request.b();
    }

    // Drops the reference once a() or b() reports true.
    public boolean c() {
        boolean done = a() || b();
        if (done) a.clear();
        return done;
    }
}
