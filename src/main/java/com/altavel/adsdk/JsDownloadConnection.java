/*
 * Publishes the DownloadService binder to a JavaScriptInterface while the service is bound, so
 * that interface can reach the download service; the field is null before the connection and after
 * a disconnect.
 */
package com.altavel.adsdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class JsDownloadConnection implements ServiceConnection {

    final JavaScriptInterface jsInterface;

    JsDownloadConnection(JavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.jsInterface.mDownloadBinder = (DownloadService.DownloadBinder) service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.jsInterface.mDownloadBinder = null;
    }

}
