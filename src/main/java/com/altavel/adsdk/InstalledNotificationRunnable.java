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
            Notification mNotification = new Notification();

            mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
            mNotification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            mNotification.defaults = Notification.DEFAULT_ALL;
            mNotification.icon = android.R.drawable.stat_sys_download_done;
            mNotification.when = System.currentTimeMillis();
            Intent intent = service.getPackageManager()
                    .getLaunchIntentForPackage(
                            pkgName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mNotification.tickerText = appName
                    + "已安装成功,点击进入!";
            PendingIntent contentIntent = PendingIntent.getActivity(
                    context, 0, intent,
                    0);
            mNotification.setLatestEventInfo(context,
                    appName, mNotification.tickerText,
                    contentIntent);
            service.mNotificationManager.notify(
                    pkgName.hashCode(),
                    mNotification);
        } catch (Exception e) {
        }
    }
}
