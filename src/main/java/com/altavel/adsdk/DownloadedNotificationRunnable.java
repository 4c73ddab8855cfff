/*
 * Posts the status-bar notice that a downloaded APK is ready; tapping it opens the package
 * installer on the file at filePath. As it runs it stores the NotificationManager on the
 * DownloadService. The notice is keyed by downloadId's hash, so a later notice for the same id
 * replaces it. Any failure, including a null downloadId, is caught and no notice appears.
 */
package com.altavel.adsdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class DownloadedNotificationRunnable implements Runnable {

    private final DownloadService service;
    private final Context context;
    private final int notifyMode;
    private final String filePath;
    private final String appName;
    private final String downloadId;

    DownloadedNotificationRunnable(DownloadService service, Context context, int notifyMode, String filePath, String appName, String downloadId){
        this.service = service;
        this.context = context;
        this.notifyMode = notifyMode;
        this.filePath = filePath;
        this.appName = appName;
        this.downloadId = downloadId;
    }

    @Override
    public final void run() {
        try {
            service.mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification();
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            // notifyMode 1 makes the notice ongoing, so it cannot be swiped away, and plays the
            // default sound, vibration and lights; any other value only alerts once.
            if (notifyMode == 1){
                notification.flags |= Notification.FLAG_ONGOING_EVENT;
                notification.defaults = Notification.DEFAULT_ALL;
            }else {
                notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            }
            notification.icon = android.R.drawable.stat_sys_download_done;
            notification.when = System.currentTimeMillis();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + filePath),
                    "application/vnd.android.package-archive");
            notification.tickerText = appName
                    + "已下载完成,点击请安装!";
            PendingIntent contentIntent = PendingIntent
                    .getActivity(context, 0, intent, 0);
            notification.setLatestEventInfo(context, appName,
                    notification.tickerText, contentIntent);
            service.mNotificationManager.notify(downloadId.hashCode(),
                    notification);
        } catch (Exception e) {
        }
    }
}
