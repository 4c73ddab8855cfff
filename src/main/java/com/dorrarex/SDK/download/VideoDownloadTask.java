/*
 * Download task for ad videos. It starts from the configured retry count, and CallableRetryWrapper
 * calls it again while that count is positive.
 */
package com.dorrarex.SDK.download;

import android.content.Context;

import com.dorrarex.SDK.AppConfig;

final class VideoDownloadTask extends DownloadTask implements Retryable
{
    @Override
    public boolean shouldRetry()
    {
        return getRetryCount() > 0;
    }

    /**
     * Cancelling zeroes the count, so the wrapper stops and the listener gets onFailure.
     */
    @Override
    public void handleFailure()
    {
        cancel();
    }

    public VideoDownloadTask(Context context, DownloadRequest request, DownloadListener listener, boolean force)
    {
        super (context, request, listener, force);
        setRetryCount(AppConfig.getInstance().getLoadvideoRetryTimes());
    }

    @Override
    public String toString()
    {
        return "DownloadVideo: " + "Retry Count =" + getRetryCount();
    }
}
