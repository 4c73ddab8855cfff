/*
 * Receives the start, success and failure events of a download, each with its request.
 */
package com.dorrarex.SDK.download;

public interface DownloadListener
{
    void onStart(DownloadRequest request);

    void onSuccess(DownloadRequest request);

    void onFailure(DownloadRequest request);

}
