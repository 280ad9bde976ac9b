package network;

import app.download.LogUtil;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * @Description 超时重试机制
 */
public class TimeoutRetryPolicy implements RetryPolicy {
    private int retryCount;
    private final int maxRetries;
    private final float backoffMultiplier;
    private int currentTimeout;
    private HttpUtil.TextCallback listener;

    /**
     * Constructs a new retry policy.
     */
    public TimeoutRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier,HttpUtil.TextCallback httpCallback) {
        this.currentTimeout = initialTimeoutMs;
        this.maxRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
        listener=httpCallback;
    }

    /**
     * The same policy for VolleyUtil's callbacks.
     */
    public TimeoutRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier, final com.minovio.health.protocol.VolleyUtil.ResponseCallback callback) {
        this(initialTimeoutMs, maxNumRetries, backoffMultiplier, callback == null ? null : new HttpUtil.TextCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                callback.onErrorResponse(url, error);
            }

            @Override
            public void onResponse(String url, String response) {
                callback.onResponse(url, response);
            }
        });
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public int getCurrentTimeout() {
        return currentTimeout;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * @param error The error of the last attempt.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        retryCount++;
        // An int is scaled by a float and truncated. For example, 1000 ms with multiplier 0.5
        // becomes 1500, then 2250.
        currentTimeout += (currentTimeout * backoffMultiplier);

        LogUtil.debug("Volley", "TimeOutRetryPolicy retry mCurrentRetryCount = " + retryCount);
        // The listener hears nothing here: once the last allowed attempt has failed, the error thrown
        // reaches the request's own error listener, which tells the callback once.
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
