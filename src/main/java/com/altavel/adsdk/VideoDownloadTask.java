/*
 * Downloads the ad's video, named by the MD5 of its vurl, and reports through the VideoAd's
 * handler: 261 when DownLoadUtil.IS_DOWN is set afterwards, and 262 otherwise or on any exception.
 */
package com.altavel.adsdk;

import com.altavel.adsdk.utils.DownLoadUtil;
import com.altavel.adsdk.utils.MD5;

final class VideoDownloadTask implements Runnable {

    final VideoAd videoAd;

    VideoDownloadTask(VideoAd videoAd) {
        this.videoAd = videoAd;
    }

    @Override
    public final void run() {
        try {
            DownLoadUtil.downloadAd(MD5.getMD5(videoAd.ad.vurl),
                    videoAd.ad.vurl);
            if (DownLoadUtil.IS_DOWN) {
                videoAd.mHandler.sendEmptyMessage(261);
            } else {
                videoAd.mHandler.sendEmptyMessage(262);
            }
        } catch (Exception ex) {
            videoAd.mHandler.sendEmptyMessage(262);
        }
    }
}
