/*
 * Stores the DownloadService binder on an InterstitialAdActivity while the service is bound and
 * clears it on disconnect, so a null field means no live binder.
 */
package com.altavel.adsdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

//下载连接
final class InterstitialDownloadConnection implements ServiceConnection {

    final InterstitialAdActivity activity;

    InterstitialDownloadConnection(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        activity.mDownloadBinder = (DownloadService.DownloadBinder) service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.mDownloadBinder = null;
    }
}
