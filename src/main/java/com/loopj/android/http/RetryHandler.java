/*
 * Decides, for the Apache HTTP client, whether a failed request execution is tried again. Past the
 * maximum count, or for an exception that matches only the blocking list, it gives up and prints
 * the stack trace; otherwise it sleeps for the set interval and allows another attempt. The two
 * exception lists are static, filled once when the class loads and shared by every instance.
 */
package com.loopj.android.http;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

class RetryHandler implements HttpRequestRetryHandler {

    // Exceptions that never block a retry.
    private static final HashSet<Class<?>> c = new HashSet<Class<?>>();
    // Exceptions that block a retry unless they are also listed in c.
    private static final HashSet<Class<?>> d = new HashSet<Class<?>>();

    /**
     * 最大重试的次数
     */
    private final int a;
    /**
     * 重试间的间隔.
     */
    private final int b;

    static {
        c.add(NoHttpResponseException.class);
        c.add(UnknownHostException.class);
        c.add(SocketException.class);

        d.add(InterruptedIOException.class);
        d.add(SSLException.class);
    }

    public RetryHandler(int maxRetries, int retrySleepTime) {
        this.a = maxRetries;
        this.b = retrySleepTime;
    }

    /**
     * 是否是异常的子类或者本身.
     *
     * @param set       exception classes to check against
     * @param throwable exception sent to retry method
     * @return result
     */
    protected boolean isInList(HashSet<Class<?>> set, Throwable throwable) {
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Class<?> current = (Class<?>) iterator.next();
            // isInstance also matches subclasses, so listing a base class covers all of its
            // subtypes.
            if (current.isInstance(throwable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        Boolean sentAttribute = (Boolean) context.getAttribute("http.request_sent");
        boolean sent = (sentAttribute != null && sentAttribute.booleanValue());
        boolean retry = true;
        // Since && binds tighter than ||, list c is checked before d. With maxRetries 3,
        // executionCount 4 stops and 3 still retries; an SSLException stops at any count, while a
        // SocketException retries.
        if (executionCount > a || !isInList(c, exception) && isInList(d, exception)) {
            retry = false;
        }
        // Even when every other test passes, no retry is allowed unless the request is stored
        // under http.request in the context.
        if (retry && (HttpUriRequest) context.getAttribute("http.request") == null) {
            return false;
        }
        if (retry) {
            SystemClock.sleep(b);
        } else exception.printStackTrace();


        return retry;
    }
}
