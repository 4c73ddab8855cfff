/*
 * Queues ad file downloads and reports each ready file to the listener registered under its ad id.
 * registerVideoAd and registerSplashImage store the listener first, then call startDownload once
 * per file. startDownload records the request id under the file's absolute path in the pending
 * map. It then either posts the request to the main-looper handler, when the file already exists,
 * or submits a task with a DownloadStatusCallback to the executor. The handler and every callback
 * are given this instance, so they share the pending map and listener map kept here.
 */
package com.dorrarex.SDK;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Tracks which ad ids wait on each file path and reports ready files to their listeners from the
 * main looper.
 */
final class DownloadManager {
    /**
     * A TLS context whose only trust manager is a PinningTrustManager over
     * Dorrarex.publicKeyPinCertificates, built only when those certificates are set.
     */
    private SSLContext sslContext;
    /**
     * Maps a file's absolute path to the request ids waiting on it, newest first; created on first
     * use by getPendingMap.
     */
    private HashMap<String, ArrayList<String>> pendingMap;
    /**
     * Maps an ad id to its FileReadyListener. It starts null and is created on first use by
     * getListeners.
     */
    HashMap<String, FileReadyListener> listeners;
    /**
     * Created only when a real download is first needed, so registrations served entirely from
     * disk never create it.
     */
    private com.dorrarex.SDK.download.DownloadExecutor downloader;
    /**
     * Messages are handled on the main looper, so Dorrarex.sharedInstance() must already hold a
     * context when this is built.
     */
    final Handler handler = new DownloadHandler(this, Dorrarex.sharedInstance().getContext().getMainLooper());

    public DownloadManager() {
        // With no pinning certificates, sslContext stays null.
        if (Dorrarex.publicKeyPinCertificates == null) {
            this.sslContext = null;
        } else {
            try {
                TrustManager[] trustManagers = new TrustManager[]{new PinningTrustManager(Dorrarex.publicKeyPinCertificates)};
                this.sslContext = SSLContext.getInstance("TLS");
                // The null key managers and null SecureRandom mean no client certificate and the
                // provider's default randomness.
                this.sslContext.init(null, trustManagers, null);
            } catch (Throwable ex) {
                // Any failure while building the trust manager or context aborts construction
                // instead of leaving sslContext null.
                throw new IllegalStateException(ex);
            }
        }

    }

    private HashMap<String, FileReadyListener> getListeners() {
        if (this.listeners == null) {
            this.listeners = new HashMap();
        }

        return this.listeners;
    }

    // An existing file is only reported as ready unless forceDownload is set.
    private void startDownload(ADItemType fileType, com.dorrarex.SDK.download.DownloadInfo download, boolean forceDownload) {
        // The request copies the info's url, file, request id, md5 and label, and adds the file
        // type.
        com.dorrarex.SDK.download.DownloadRequest req = com.dorrarex.SDK.download.DownloadRequest.fromInfo(fileType, download);
        // If the path already has waiters, a download is already under way. This request id is
        // only queued, and that download reports for it.
        ArrayList list = (ArrayList) this.getPendingMap().get(download.getFile().getAbsolutePath());
        if (list != null && list.size() > 0) {
            this.addPending(download.getRequestId(), download.getFile());
        } else {
            Logger.info("Dorrarex_Download", "download " + download.getFile().getAbsolutePath());
            // The id is recorded before the existence check, so it is pending on both branches
            // below.
            this.addPending(download.getRequestId(), download.getFile());
            // Splash registrations pass forceDownload, so they download even when the file exists.
            if (!forceDownload && download.getFile().exists()) {
                // An existing file is reported through the handler rather than directly, so the
                // report arrives on the main thread after this call returns.
                Message msg = new Message();
                msg.what = 3;
                // The handler gets the request itself as msg.obj.
                msg.obj = req;
                Logger.debug("Dorrarex_Download", " request [" + req.getUrl() + "]  file exist:");
                this.handler.sendMessage(msg);
            } else {
                // Each task gets its own DownloadStatusCallback bound to this manager, and
                // forceDownload is passed on to the factory too.
                com.dorrarex.SDK.download.DownloadTask task = com.dorrarex.SDK.download.DownloadTaskFactory.create(fileType, Dorrarex.sharedInstance().getContext(), req, new DownloadStatusCallback(this), forceDownload);
                // The executor is created the first time a real download is needed.
                if (this.downloader == null) {
                    this.downloader = new com.dorrarex.SDK.download.DownloadExecutor();
                }

                this.downloader.submit(task);
            }
        }

    }

    /**
     * Keeps each id once per path, newest first. Adding "a" then "b" gives [b, a]; adding "a"
     * again leaves the list unchanged.
     */
    private void addPending(String pendingId, File file) {
        String path = file.getAbsolutePath();
        ArrayList list = (ArrayList) this.getPendingMap().get(path);
        if (list == null) {
            list = new ArrayList();
        }
        // The duplicate check runs on a copy; the original list is the one changed and stored.
        CopyOnWriteArrayList<String> array = new CopyOnWriteArrayList<String>(list);
        if (!array.contains(pendingId)) {
            list.add(0, pendingId);
            // For an existing list this only rebinds the same object; the put matters when the
            // list was just created.
            this.getPendingMap().put(path, list);
        }

    }

    /**
     * Package-visible and lazily created; use this rather than the field, which starts null.
     */
    final HashMap<String, ArrayList<String>> getPendingMap() {
        if (this.pendingMap == null) {
            this.pendingMap = new HashMap();
        }

        return this.pendingMap;
    }

    /**
     * The listener is stored under the ad id before any download starts, so even a fast report
     * finds it.
     */
    public final void registerVideoAd(AdItem item, FileReadyListener listener) {

        // A second registration with the same ad id replaces the earlier listener.
        this.getListeners().put(item.getAdId(), listener);
        // The video is handled only for creative type 0. The end card is handled for every ad.
        if (item.getCreativeType() == 0) {
            // Video and end card are checked separately, so one listener can get two reports for
            // one ad, one per file type.
            if (!item.getVideoFile().exists()) {
                this.startDownload(ADItemType.FILE_AD_VIDEO_TYPE, item.getVideoDownload(), false);
            } else {
                // A file already on disk is reported at once, with downloaded false.
                listener.onFileReady(item.getAdId(), ADItemType.FILE_AD_VIDEO_TYPE, false);
            }
        }

        if (!item.getEndCardFile().exists()) {
            this.startDownload(ADItemType.FILE_AD_ENDCARD_TYPE, item.getEndCardDownload(), false);
        } else {
            listener.onFileReady(item.getAdId(), ADItemType.FILE_AD_ENDCARD_TYPE, false);
        }
    }


    public final void registerSplashImage(SplashAd splashAd, FileReadyListener listener) {
        // A null splash ad is ignored and registers nothing.
        if (splashAd != null) {

            // The splash ad itself serves as the download info, and unlike video ads no existence
            // check is made here before startDownload.
            this.getListeners().put(splashAd.getAdId(), listener);
            this.startDownload(ADItemType.FILE_AD_SPLASHIMG_TYPE, splashAd, true);

        }
    }


}
