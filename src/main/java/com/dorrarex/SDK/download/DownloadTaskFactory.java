/*
 * Maps an ad item type to the matching DownloadTask subclass, each built with the same context,
 * request, listener and force flag. Any other type returns null, so callers must check the result
 * before submitting it.
 */
package com.dorrarex.SDK.download;

import android.content.Context;

import com.dorrarex.SDK.ADItemType;

public class DownloadTaskFactory
{
    public static DownloadTask create(ADItemType type, Context context,DownloadRequest request, DownloadListener listener, boolean force)
    {
        DownloadTask task = null;
        // A null type throws NullPointerException, because a switch on an enum dereferences it.
        switch (type)
        {
        case FILE_AD_VIDEO_TYPE:
            task = new VideoDownloadTask(context, request, listener, force);
            break;
        case FILE_AD_ENDCARD_TYPE:
            task = new EndcardDownloadTask(context, request, listener, force);
            break;
        case FILE_AD_SPLASHIMG_TYPE:
            task = new SplashDownloadTask(context, request, listener, force);
            break;
        default:
        }
        return task;
    }
}
