/*
 * Posts a notice that an app was installed; tapping it launches the app through its launcher
 * intent. The notice id is pkgName's hash, the same key the downloading notice uses, so it
 * replaces that progress entry for the package. Sound, vibration and lights use the defaults, and
 * the NotificationManager is saved on the DownloadService.
 */
package com.altavel.adsdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

final class InstalledNotificationRunnable implements Runnable {

    private final DownloadService service;
    private final Context context;
    private final String pkgName;
    private final String appName;

    InstalledNotificationRunnable(DownloadService service, Context context, String pkgName, String appName) {
        this.service = service;
        this.context = context;
        this.pkgName = pkgName;
        this.appName = appName;
    }

    @Override
    public final void run() {
        try {
            service.mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification();

            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            notification.defaults = Notification.DEFAULT_ALL;
            notification.icon = android.R.drawable.stat_sys_download_done;
            notification.when = System.currentTimeMillis();
            // getLaunchIntentForPackage returns null for a package with no launcher activity; the
            // next line then throws, the catch absorbs it, and no notice is posted.
            Intent intent = service.getPackageManager()
                    .getLaunchIntentForPackage(
                            pkgName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notification.tickerText = appName
                    + "已安装成功,点击进入!";
            PendingIntent contentIntent = PendingIntent.getActivity(
                    context, 0, intent,
                    0);
            notification.setLatestEventInfo(context,
                    appName, notification.tickerText,
                    contentIntent);
            service.mNotificationManager.notify(
                    pkgName.hashCode(),
                    notification);
        } catch (Exception e) {
        }
    }
}
