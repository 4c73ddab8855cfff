/*
 * Posts or refreshes a progress notice for a running download, with no tap action. The notice id
 * is pkgName's hash, so repeated runs for one package overwrite a single entry instead of
 * stacking, and FLAG_ONLY_ALERT_ONCE keeps the updates after the first one silent. The
 * NotificationManager is stored on the DownloadService as a side effect.
 */
package com.altavel.adsdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

final class DownloadingNotificationRunnable implements Runnable {

    private final DownloadService service;
    private final Context context;
    private final String title;
    private final String pkgName;
    private final String fileSize;

    DownloadingNotificationRunnable(DownloadService service, Context context, String title, String pkgName, String fileSize){
        this.service = service;
        this.context = context;
        this.title = title;
        this.pkgName = pkgName;
        this.fileSize = fileSize;
    }

    @Override
    public final void run() {
        try {
            service.mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification();
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            notification.icon = android.R.drawable.stat_sys_download;
            notification.when = System.currentTimeMillis();
            // The title names the app when present, and an empty title falls back to the package
            // name; pkgName com.example.game with fileSize 3.2MB gives the ticker
            // com.example.game已下载 3.2MB.
            if (TextUtils.isEmpty(title)) {
                notification.tickerText = pkgName + "已下载 "
                        + fileSize;
                notification.setLatestEventInfo(context, pkgName,
                        notification.tickerText, null);

                service.mNotificationManager.notify(
                        pkgName.hashCode(), notification);
            } else {
                notification.tickerText = title
                        + "已下载 " + fileSize;
                notification.setLatestEventInfo(context, title,

                        notification.tickerText, null);
                service.mNotificationManager.notify(
                        pkgName.hashCode(), notification);
            }
        } catch (Exception e) {
        }
    }
}
