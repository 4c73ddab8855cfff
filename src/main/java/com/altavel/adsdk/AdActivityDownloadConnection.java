/*
 * Holds the DownloadService binder on one AdActivity instance rather than in a static field; it is
 * set when the service connects and reset to null when it disconnects, so the activity must
 * null-check it before use.
 */
package com.altavel.adsdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

//下载服务
final class AdActivityDownloadConnection implements ServiceConnection {

    final AdActivity activity;

    AdActivityDownloadConnection(AdActivity activity) {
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
