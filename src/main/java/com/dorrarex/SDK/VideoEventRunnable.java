/*
 * The reporter's fields hold the state shared across events. Play clears clicked, muted and
 * finished and takes the duration, and Action, Mute, UnMute and Finished each set one flag. Every
 * change is mirrored into Dorrarex, so the flags a Close reports are those gathered since the last
 * Play. The stored row carries the reporter's sessionId, which AdEventThread replaces on each API
 * call event.
 */
package com.dorrarex.SDK;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Applies one playback event to the reporter and Dorrarex state, stores it, and ends play on
 * Close.
 */
final class VideoEventRunnable implements Runnable {
    final VideoEventReporter owner;
    /**
     * The playback position for most events; for Play, the video's duration.
     */
    final float value;
    final AdEventType eventType;
    final Dorrarex dorrarex;

    VideoEventRunnable(VideoEventReporter owner, float value, AdEventType eventType, Dorrarex dorrarex) {
        this.owner = owner;
        this.value = value;
        this.eventType = eventType;
        this.dorrarex = dorrarex;
    }

    @Override
    public final void run() {

        float now = this.value;
        if (eventType == AdEventType.AD_EVENT_TYPE_Play) {
            this.owner.duration = now;
            this.owner.clicked = false;
            this.owner.muted = false;
            // Example: Play with value 30.0 sets the duration to 30.0 and stores position 0.
            now = 0.0F;
            if (this.dorrarex != null) {
                this.dorrarex.resetPlayState();
                this.dorrarex.setVideoDuration(this.owner.duration);
                this.dorrarex.setClicked(this.owner.clicked);
                this.dorrarex.setMuted(this.owner.muted);
            }
            this.owner.finished = false;
        } else if (eventType == AdEventType.AD_EVENT_TYPE_Action) {
            // Set before the URL is built, because fillUrlMacros reads the action time.
            this.dorrarex.getPlaySession().setActionTime(System.currentTimeMillis());
            this.owner.clicked = true;
            this.dorrarex.setClicked(this.owner.clicked);
            if (this.dorrarex.getCurrentAd() != null) {
                Iterator listeners = this.dorrarex.getVideoAdListeners().iterator();

                while (listeners.hasNext()) {
                    DorrarexVideoADListener listener = (DorrarexVideoADListener) listeners.next();
                    // Each listener gets its own map, holding only the ad ID under ADID.
                    HashMap map = new HashMap();
                    map.put("ADID", this.dorrarex.getCurrentAd().getAdId());
                    listener.dorraRexVideoADAction(map);
                }

                // url stays null when the ad has no click URL, and it is still handed to the
                // opener below.
                String url = null;
                if (this.dorrarex.getCurrentAd() != null) {
                    if (!TextUtils.isEmpty(this.dorrarex.getCurrentAd().getClickUrl())) {
                        url = SdkUtils.fillUrlMacros(this.dorrarex.getCurrentAd().getClickUrl(), this.dorrarex.getPlaySession().getAdRequest().getRequestId(), this.dorrarex.getPlaySession().getActionTime(), this.dorrarex.getPlaySession().getAdRequest().getPlacementId(), this.dorrarex.getPlaySession().getShowTime(), this.dorrarex.getPlaySession().getAdRequest().getAdWidth() + "", this.dorrarex.getPlaySession().getAdRequest().getAdHeight() + "");
                    }

                    // How the click target is opened depends on the ad's action type.
                    switch (this.dorrarex.getCurrentAd().getClickAction()) {
                        case 0:
                            SdkUtils.openUrl(this.dorrarex.getContext(), url);
                            break;
                        case 1:
                            this.dorrarex.openInAppBrowser(url, this.dorrarex.getCurrentAd().getAdId());
                            break;
                        // Click action values other than 0, 1 and 2 open nothing.
                        case 2:
                            SdkUtils.openUrlWithPackage(this.dorrarex.getContext(), url, this.dorrarex.getCurrentAd().getTargetPackage());
                    }
                }
            }
        } else if (eventType == AdEventType.AD_EVENT_TYPE_Mute) {
            this.owner.muted = true;
            this.dorrarex.setMuted(this.owner.muted);
        } else if (eventType == AdEventType.AD_EVENT_TYPE_UnMute) {
            this.owner.muted = false;
            this.dorrarex.setMuted(this.owner.muted);
        } else if (eventType == AdEventType.AD_EVENT_TYPE_Finished) {
            // Finished only sets the flag; the Close event reports it later.
            this.owner.finished = true;
        }

        long timestamp = System.currentTimeMillis();
        // With no current ad nothing is stored. The code is offset by 100, as in AdEventThread.
        if (this.dorrarex.getCurrentAd() != null) {
            VideoAdEvent event = new VideoAdEvent(this.dorrarex.getCurrentAd().getCampaignId(), this.dorrarex.getCurrentAd().getCreativeId(), this.owner.sessionId, timestamp, this.eventType.getCode() + 100, this.owner.duration, now, this.owner.muted, this.owner.clicked, this.dorrarex.getPlaySession().getAdRequest().getRequestId());
            DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).insertVideoEvent(event, new VideoEventRunnableCallback(this));
        }


        // The Close row is built above, before setCloseTime and finishPlay run.
        if (eventType == AdEventType.AD_EVENT_TYPE_Close) {
            this.dorrarex.setCloseTime(System.currentTimeMillis());
            this.dorrarex.finishPlay();
            // notifyAdClosed gets whether Finished and Action were seen since the last Play.
            this.dorrarex.notifyAdClosed(this.owner.finished, this.owner.clicked);
        }

    }


}
