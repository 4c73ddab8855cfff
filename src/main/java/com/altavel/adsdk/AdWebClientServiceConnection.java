/*
 * Stores the DownloadService binder on the AdWebClient once the bind completes and drops it on
 * disconnection, so client.mDownloadBinder is null before connection and after the service goes
 * away.
 */
package com.altavel.adsdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AdWebClientServiceConnection implements ServiceConnection {

    private final AdWebClient client;

    AdWebClientServiceConnection(AdWebClient client){
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        client.mDownloadBinder = (DownloadService.DownloadBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.mDownloadBinder = null;
    }
}
