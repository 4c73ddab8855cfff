/*
 * Downloads the ad video for the creative at adIndex in the shared TGADConfig into a local cache
 * file and reports progress and outcome to a TGADDownloadListener. download builds the file name
 * from fileSlot, reads and URL-decodes the creative's linear mediaFile URL, and passes it to
 * DownloadUtil. On success it appends the file path to the comma-separated currentADPath, sends
 * tracking, advances adIndex and flips fileSlot. Failures report code 2, or code 3 when the
 * activity is gone, and send LOADFAIL tracking. adIndex and fileSlot are static, so all instances
 * share them.
 */
package com.pelnotra.tgsdklib.download;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelnotra.tgsdklib.TGADConfig;
import com.pelnotra.tgsdklib.TGADSDK;
import com.pelnotra.tgsdklib.request.DownloadUtil;
import com.pelnotra.tgsdklib.request.TrackingEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;


public class VideoDownloader {

    /**
     * Held weakly so a pending download does not keep the activity alive; download reports code 3
     * once it has been collected.
     */
    private final WeakReference<Activity> activityRef;
    TGADDownloadListener listener;
    /**
     * Bound to the main looper; it is used only to delay the success callback by 800 ms.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public VideoDownloader(Activity activity, TGADDownloadListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    private String fileName;
    /**
     * Index into TGADConfig's creatives for the next download. It advances only on success, so
     * after a failure the next call retries the same creative.
     */
    public static int adIndex = 0;

    /**
     * Uses the app's external "TGSDKCACHE" dir when external storage is mounted or built in. If a
     * lookup throws, for example because the dir is null, it falls back to the external cache dir
     * and then the internal cache dir.
     */
    final String getCachePath(Activity context) {
        String dirPath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            try {
                dirPath = context.getExternalFilesDir("TGSDKCACHE").getAbsolutePath();
            } catch (Exception e) {
                try {
                    dirPath = context.getExternalCacheDir().getAbsolutePath();
                } catch (Exception e1) {
                    dirPath = context.getCacheDir().getAbsolutePath();
                }

            }

        } else {
            dirPath = context.getCacheDir().getAbsolutePath();
        }

        // fileName must already be set; download assigns it before any call here.
        return dirPath + File.separator + fileName;
    }

    // Alternates between 1 and 2 so consecutive downloads use different files
    static int fileSlot = 1;


    public void download() {

        try {
            final Activity activity = activityRef.get();
            if (activity != null) {

                try {
                    // For example, fileSlot 1 gives "TGVideoAD_1.mp4".
                    fileName = "TGVideoAD_" + fileSlot + ".mp4";

                    File file = new File(getCachePath(activity));
                    // Removes a leftover file in this slot so the download starts from an empty
                    // target.
                    if (file.exists()) file.delete();

                    // Starting again from the first creative clears the accumulated path list.
                    if (adIndex == 0) {
                        TGADConfig.sharedInstance().currentADPath = "";
                    }

                    // Throws if adIndex is past the end of creatives or a key is missing. The
                    // inner catch reports that as failure code 2.
                    String downloadUrl = TGADConfig.sharedInstance().creatives.getJSONObject(adIndex)
                            .getJSONObject("linear")
                            .getString("mediaFile");

                    // Turns percent-escapes in the stored URL back into plain characters before
                    // fetching.
                    downloadUrl = URLDecoder.decode(downloadUrl, "UTF-8");

                    if (listener != null)
                        listener.willDownload();

                    DownloadUtil.get().download(downloadUrl, getCachePath(activity), new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess() {
                            TGADSDK.sharedInstance().runAtUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Appends this file to the list, e.g. "" becomes
                                    // "/…/TGVideoAD_1.mp4", and "A" becomes
                                    // "A,/…/TGVideoAD_2.mp4".
                                    TGADConfig.sharedInstance().currentADPath = TextUtils.isEmpty(TGADConfig.sharedInstance().currentADPath)
                                            ? getCachePath(activity) : TGADConfig.sharedInstance().currentADPath + "," + getCachePath(activity);
                                    TGADConfig.sharedInstance().currentAdTag = adIndex;
                                    TGADSDK.sharedInstance().sendTracking(TrackingEvent.LOADSUCCESS);

                                    adIndex++;
                                    // Toggles the slot: 3 − 1 = 2 and 3 − 2 = 1.
                                    fileSlot = 3 - fileSlot;

                                    // The listener hears of success 800 ms after the path and
                                    // tracking are updated, and the call runs via runAtUIThread.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            TGADSDK.sharedInstance().runAtUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (listener != null) listener.onDownloadSuccess();
                                                }
                                            });
                                        }
                                    }, 800);



                                }
                            });

                        }

                        // Any exception thrown by the listener is caught and printed here, so it
                        // never propagates back into DownloadUtil.
                        @Override
                        public void onDownloading(float progress) {
                            try {
                                if (listener != null)
                                    listener.onDownloading(progress);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDownloadFailed() {
                            TGADSDK.sharedInstance().runAtUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 2 means the download or setup failed.
                                    if (listener != null) listener.onDownloadFailure(2);
                                }
                            });

                            sendLoadFail();

                        }
                    });

                    // LOADBEGIN is sent only after the download has been handed to DownloadUtil
                    // without an exception.
                    TGADSDK.sharedInstance().sendTracking(TrackingEvent.LOADBEGIN);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) listener.onDownloadFailure(2);
                    sendLoadFail();
                }
            } else {

                // Code 3 means the activity was already collected, so no cache path could be
                // built.
                if (listener != null) listener.onDownloadFailure(3);
                sendLoadFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onDownloadFailure(2);
            sendLoadFail();
        }
    }

    final void sendLoadFail() {
        TGADSDK.sharedInstance().sendTracking(TrackingEvent.LOADFAIL);
    }

}
