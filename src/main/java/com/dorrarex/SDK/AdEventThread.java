/*
 * A Thread that records one SDK API call (show, play, or a preload success or failure) as a stored
 * video event. For any other event type, run does nothing.
 */
package com.dorrarex.SDK;

final class AdEventThread extends Thread {

    final VideoEventReporter owner;
    final float playbackTime;
    final AdEventType eventType;
    final float duration;
    final boolean clicked;
    final boolean muted;

    AdEventThread(VideoEventReporter owner, float playbackTime, AdEventType eventType, float duration, boolean
            clicked, boolean muted) {
        this.owner = owner;
        this.playbackTime = playbackTime;
        this.eventType = eventType;
        this.duration = duration;
        this.clicked = clicked;
        this.muted = muted;
    }

    // Only the API call events start a new session and are stored here.
    @Override
    public final void run() {
        float prevPT = this.playbackTime;
        AdEventType type = this.eventType;
        if (type == AdEventType.AD_EVENT_TYPE_CallShow || type == AdEventType.AD_EVENT_TYPE_CallPlay || type == AdEventType.AD_EVENT_TYPE_CallHasPreloadSuccess || type == AdEventType.AD_EVENT_TYPE_CallHasPreloadFail) {
            // The new ID is written to the shared reporter, so playback events that
            // VideoEventRunnable stores later carry it.
            this.owner.sessionId = SdkUtils.newSessionId();
            long now = System.currentTimeMillis();
            // Campaign and creative IDs are 0, the request ID is the string null, and the event
            // code is offset by 100.
            VideoAdEvent event = new VideoAdEvent(0L, 0L, this.owner.sessionId, now, this.eventType.getCode() + 100, this.duration, prevPT, this.clicked, this.muted, "null");
            DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).insertVideoEvent(event, new AdEventThreadCallback(this));

        }
    }


}
