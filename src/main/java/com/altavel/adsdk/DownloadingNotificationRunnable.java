package com.altavel.adsdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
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
            Notification mNotification = new Notification();
            mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
            mNotification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            mNotification.icon = android.R.drawable.stat_sys_download;
            mNotification.when = System.currentTimeMillis();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (TextUtils.isEmpty(title)) {
                mNotification.tickerText = pkgName + "已下载 "
                        + fileSize;
                mNotification.setLatestEventInfo(context, pkgName,
                        mNotification.tickerText, null);

                service.mNotificationManager.notify(
                        pkgName.hashCode(), mNotification);
            } else {
                mNotification.tickerText = title
                        + "已下载 " + fileSize;
                mNotification.setLatestEventInfo(context, title,

                        mNotification.tickerText, null);
                service.mNotificationManager.notify(
                        pkgName.hashCode(), mNotification);
            }
        } catch (Exception e) {
        }
    }
}
