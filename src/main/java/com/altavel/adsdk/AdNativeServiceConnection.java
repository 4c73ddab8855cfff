/*
 * Hands the DownloadService binder to AdNative once the bind completes and clears it when the
 * service goes away, so adNative.mDownloadBinder is null before connection and after
 * disconnection.
 */
package com.altavel.adsdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AdNativeServiceConnection implements ServiceConnection{

    private final AdNative adNative;

    AdNativeServiceConnection(AdNative adNative){
        this.adNative = adNative;
    }


    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        adNative.mDownloadBinder = (DownloadService.DownloadBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        adNative.mDownloadBinder = null;
    }
}
