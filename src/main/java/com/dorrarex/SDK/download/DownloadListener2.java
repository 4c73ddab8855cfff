package com.dorrarex.SDK.download;

public interface DownloadListener2
{
    void onStart(DownloadRequest2 request);

    void onSuccess(DownloadRequest2 request);

    void onFailure(DownloadRequest2 request);

}
