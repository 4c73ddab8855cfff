/*
 * Runs a wrapped Callable again and again for as long as it is Retryable and reports that it
 * should retry. A plain Callable runs only once. An exception ends the loop and first triggers the
 * task's failure handling.
 */
package com.dorrarex.SDK.download;

import java.util.concurrent.Callable;

final class CallableRetryWrapper implements Callable
{
    private Callable task;

    public CallableRetryWrapper(Callable task)
    {
        this.task = task;
    }

    /**
     * For the DownloadTask subclasses, shouldRetry turns false once retryCount reaches zero, which
     * happens on success, on cancel, or after repeated failures use up the count.
     */
    private String runWithRetry()
    {
        try
        {
            do
            {
                task.call();
                // an interrupted task is cancelled, which ends the retry loop
                if (Thread.currentThread().isInterrupted())
                {
                    if (task instanceof Retryable)
                    {
                        ((Retryable) task).handleFailure();
                    }
                }

            }
            while ((task instanceof Retryable) && ((Retryable) task).shouldRetry());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // A Retryable task that throws gets one handleFailure call, and the loop is not
            // re-entered.
            if (task instanceof Retryable)
            {
                ((Retryable) task).handleFailure();
            }
        }
        
        // The task's own return value is discarded, so the FutureTask built around this wrapper
        // always yields null.
        return null;

    }

    @Override
    public final Object call()
    {
        return this.runWithRetry();
    }

}
