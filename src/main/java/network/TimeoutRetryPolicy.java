package network;

import app.download.LogUtil;

import j0.p_2;
import j0.s_2;

/**
 * @Description 超时重试机制
 */
public class TimeoutRetryPolicy implements p_2 {
    private int retryCount;
    private final int maxRetries;
    private final float backoffMultiplier;
    private int currentTimeout;
    private HttpRequest.HttpCallback listener;

    /**
     * Constructs a new retry policy.
     */
    public TimeoutRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier,HttpRequest.HttpCallback httpCallback) {
        this.currentTimeout = initialTimeoutMs;
        this.maxRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
        listener=httpCallback;
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public int a() {
        return retryCount;
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public int b() {
        return currentTimeout;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * @param error The error of the last attempt.
     */
    @Override
    public void c(s_2 error) throws s_2 {
        retryCount++;
        // An int is scaled by a float and truncated. For example, 1000 ms with multiplier 0.5
        // becomes 1500, then 2250.
        currentTimeout += (currentTimeout * backoffMultiplier);

        LogUtil.debug("Volley", "TimeOutRetryPolicy retry mCurrentRetryCount = " + retryCount);
        if(this.listener!=null){
            // The listener hears "time out" on every failure, including ones that will still be
            // retried.
            this.listener.onErrorResponse("",new s_2("time out"));
        }
        if (!hasRetriesLeft()) {
            throw error;
        }
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean hasRetriesLeft() {
        // The check uses <= on a count raised before it. With maxRetries 2, the third failure
        // throws, giving three attempts in total.
        return (retryCount <= maxRetries);
    }
}
