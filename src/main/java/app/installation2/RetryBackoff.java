package app.installation2;

import app.profile.ProfileInstallerCallback;

import app.installation.ProductListAdapter;

import java.util.concurrent.TimeUnit;

/**
 * Handles retry-after with exponentional backoff for http requests
 *
 * @see ProductListAdapter
 */
public final class RetryBackoff {

    public static final long DEFAULT_DELAY_MILLIS;
    public static final long MAX_DELAY_MILLIS;

    static {

        // by default, waits for 24 hours
        DEFAULT_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24L);

        // upper bound for the exponential backoff
        MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30L);
    }


    public final ProductListAdapter storage;


    /**
     * Holds the next time allowed for the next request in millisecs
     * since the epoch
     */
    public long retryAfterMillis;


    /**
     * Holds the number of failures
     */
    public int failureCount;

    /**
     * The callback is created first because the adapter is built from it; every RetryBackoff then
     * shares the same storage.
     */
    public RetryBackoff() {
        // lazily creates the shared instances
        if (ProfileInstallerCallback.instance == null) {
            ProfileInstallerCallback.instance = new ProfileInstallerCallback(22);
        }
        ProfileInstallerCallback callback = ProfileInstallerCallback.instance;
        if (ProductListAdapter.instance == null) {
            ProductListAdapter.instance = new ProductListAdapter(callback);
        }
        this.storage = ProductListAdapter.instance;
    }


    /**
     * Allows a request only strictly after retryAfterMillis; an equal time still blocks.
     */
    public synchronized boolean canRequest() {

        // if there's any failure
        if (this.failureCount != 0) {

            // only allowed once the retry time has passed
            return System.currentTimeMillis() > this.retryAfterMillis;
        }
        return true;
    }


    /**
     * Records the response code of a http request
     *
     * @param responseCode The http response code to record
     */
    public void recordResponse(int responseCode) {
        synchronized (this) {
            if (isSuccess(responseCode)
                    || isUnauthorized(responseCode)
                    || isNotFound(responseCode)) {
                // Clears only the count; retryAfterMillis stays, but canRequest ignores it once
                // the count is 0.
                this.reset();
                return;
            }

            ++this.failureCount;

            long nextRetrySeconds;

            int failureCount = this.failureCount;

            // Nested lock on the same monitor is reentrant, so this never blocks.
            synchronized (this) {
                if (!isTooManyRequests(responseCode)
                        && !this.isServerError(responseCode)) {
                    // Other failures, such as 400 or 403, wait the full 24 hours, 86,400,000 ms.
                    nextRetrySeconds = DEFAULT_DELAY_MILLIS;
                } else {

                    // 2^failureCount plus 0..999 random, capped at 1,800,000. On the third failure
                    // this is 8 plus random, 8 to 1007 ms. A huge count makes pow infinite, but
                    // the cap still applies.
                    double baseTime = Math.pow(2.0, failureCount);
                    long randomMillis = (long)(Math.random() * 1000.0);
                    double totalDelay = baseTime + (double)randomMillis;

                    nextRetrySeconds = (long) Math.min(totalDelay, MAX_DELAY_MILLIS);
                }
            }

            this.retryAfterMillis = System.currentTimeMillis() + nextRetrySeconds;
        }
    }

    // helper methods

    // checks if the request was successful
    private boolean isSuccess(int responseCode) {
        return 200 <= responseCode
                && 300 > responseCode;
    }

    // checks if the user is unauthorized
    private boolean isUnauthorized(int responseCode) {
        return 401 == responseCode;
    }

    // checks if the requested resource is not found
    private boolean isNotFound(int responseCode) {
        return 404 == responseCode;
    }

    // checks if there are too many requests
    private boolean isTooManyRequests(int responseCode) {
        return 429 == responseCode;
    }

    // checks if there was a server error
    private boolean isServerError(int responseCode) {
        return responseCode >= 500 &&
                responseCode < 600;
    }

    // resets the state
    private synchronized void reset() {
        this.failureCount = 0;
    }
}
