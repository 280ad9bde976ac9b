/*
 * A Handler that reaches its target only through a weak reference, so pending messages don't keep
 * the target reachable; get() returns null once it has been collected.
 */
package com.minovio.health.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 弱引用的Handler
 *
 */
public class WeakHandler<T> extends Handler {
    public final WeakReference<T> wrf;//弱引用对应的容器

    public T get() {//获取T类型的引用对象
        return wrf.get();
    }

    /**
     *
     * @param t 被弱引用的对象
     */
    public WeakHandler(T t) {
        super();
        wrf = new WeakReference<T>(t);
    }
    /**
     * Binds the handler to the given Looper instead of the calling thread's.
     */
    public WeakHandler(T t,Looper looper) {
        super(looper);
        wrf = new WeakReference<T>(t);
    }


}
