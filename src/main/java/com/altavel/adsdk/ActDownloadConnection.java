/*
 * Keeps the static Act.mDownloadBinder in step with the bound DownloadService: the binder is
 * stored on connect and cleared on disconnect, so readers must check it for null.
 */
package com.altavel.adsdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

//下载连接
final class ActDownloadConnection implements ServiceConnection {

    ActDownloadConnection() {
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Act.mDownloadBinder = (DownloadService.DownloadBinder) service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Act.mDownloadBinder = null;
    }

}
