/*
 * Contract CallableRetryWrapper uses: shouldRetry gates another call, and handleFailure runs after
 * an interruption or an exception.
 */
package com.dorrarex.SDK.download;

interface Retryable
{
    boolean shouldRetry();
   
    void handleFailure();
}
