/*
 * Delivers the outcome of VideoDownloadTask to the VideoAd's listener on the handler's thread.
 * Both outcomes reset adViewState to 0; 261 reports readiness and 262 reports a caching failure.
 */
package com.altavel.adsdk;

import android.os.Handler;
import android.os.Message;

final class VideoAdHandler extends Handler{

    final VideoAd videoAd;

    VideoAdHandler(VideoAd videoAd){
        this.videoAd = videoAd;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 261:
                this.videoAd.adViewState = 0;
                // isVideoReady is static, so it is shared by every VideoAd and is never cleared
                // here.
                VideoAd.isVideoReady = true;
                if (this.videoAd.videoAdListener != null) {
                    this.videoAd.videoAdListener.onVideoAdReady();
                }
                break;
            case 262:
                this.videoAd.adViewState = 0;
                if (this.videoAd.videoAdListener != null) {
                    this.videoAd.videoAdListener
                            .onVideoAdFailed("缓存失败");
                }
                break;
        }
    }
}
