/*
 * Resumes APK downloads on DownloadService's behalf. For each recent record whose package is named
 * but not installed, it announces the finished file when the saved APK checks out, and otherwise
 * queues the URL again on the shared DownloadManager. New download ids are mapped to record ids in
 * DownloadService.hashMap. Records for installed packages, or with no package name, are only
 * logged.
 */
package com.altavel.adsdk;

import android.text.TextUtils;

import com.altavel.adsdk.download.DownloadManager;
import com.altavel.adsdk.download.DownloadRequest;
import com.altavel.adsdk.download.Priority;
import com.altavel.adsdk.utils.AppUtils;
import com.altavel.adsdk.utils.DatabaseUtils;
import com.altavel.adsdk.utils.Record;
import com.altavel.adsdk.utils.SDKLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

final class UnfinishedDownloadRunnable implements Runnable {

    private final DownloadService service;

    UnfinishedDownloadRunnable(DownloadService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        ArrayList<Record> records = DatabaseUtils.getRecentRecords(service);
        Iterator<Record> iterator = records.iterator();
        // The manager is created lazily with three worker threads and then shared through the
        // static field, so the first caller fixes its settings.
        if (DownloadService.downloadManager == null) {
            DownloadService.downloadManager  = new DownloadManager.Builder().
                    context(service)
                    .threadPoolSize(3).build();
        }
        while (iterator.hasNext()) {
            Record record = iterator.next();
            if (!TextUtils.isEmpty(record.getPkgName()) && !AppUtils.isPkgInstalled(service,
                    record.getPkgName())) {
                // 安装包已有效时直接提示安装，否则重新下载
                String status = service.isValidApk(record.getFilePath(), service);
                // A non-empty status from isValidApk means the saved file is usable, and that
                // status is passed on to showDownloadedNotification.
                if (!TextUtils.isEmpty(status)) {
                    String realAppName = service.getAppName(record.getFilePath(), service);
                    // The label read from the APK itself is preferred; the stored app name is used
                    // only when that read yields nothing.
                    if (!TextUtils.isEmpty(realAppName)) {
                        SDKLog.e("doll", "appName " + realAppName);
                        service.showDownloadedNotification(service, status, record.getFilePath(), realAppName, record.getAppicon(), record.getSin());

                    } else {
                        SDKLog.e("doll", "appName 123 " + realAppName);
                        service.showDownloadedNotification(service, status, record.getFilePath(), record.getAppname(), record.getAppicon(), record.getSin());

                    }
                } else {
                    DownloadRequest request = new DownloadRequest.Builder()
                            .url(record.getUrl())
                            .downloadCallback(service)//下载状态回调
                            .retryTime(5)//下载失败重试次数
                            .retryInterval(5, TimeUnit.SECONDS)//下载失败重试间隔
                            .progressInterval(1, TimeUnit.SECONDS)//下载进度回调间隔
                            .priority(Priority.HIGH)//下载优先级
                            .build();
                    // The map is keyed by the manager's new download id and holds the record's
                    // database id.
                    int downloadId = DownloadService.downloadManager.add(request);
                    SDKLog.e("mCheckUnfinishedRunnable " + downloadId,
                            record.toString());
                    DownloadService.hashMap.put(downloadId, record.getId());
                }
            }
            SDKLog.e("mCheckUnfinishedRunnable", record.toString());
        }

    }
}
