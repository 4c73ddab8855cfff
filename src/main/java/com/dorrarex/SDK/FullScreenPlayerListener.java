/*
 * Turns video player callbacks into activity updates, tracking events and ad event reports. Most
 * callbacks call onPlayStateChanged, and finish, error and skip also post message 1 to the
 * activity's uiHandler. Start and error each record a tracking event with a map keyed by ad id.
 * Play, mute, unmute, skip and finished are sent through reportEvent with their AdEventType codes.
 */
package com.dorrarex.SDK;

import java.util.HashMap;
import java.util.Map;

final class FullScreenPlayerListener implements PlayerCallback {
    final FullScreenADActivity activity;

    FullScreenPlayerListener(FullScreenADActivity fullScreenADActivity) {
        activity = fullScreenADActivity;
    }

    @Override
    public final void onPlayerFinished() {
        Logger.debug("ContentValues", "OnPlayerFinished() called");
        activity.onPlayStateChanged();
        // onPlayerFinished posts message 1 without reporting an event, while onPlayerEnd reports
        // Finished without posting a message.
        activity.uiHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onPlayerProgress(float currentPro) {
        FullScreenADActivity.updateProgress(activity, currentPro);
    }

    @Override
    public final void onPlayerStart(int duration) {
        Logger.debug("ContentValues", "onPlayerStart() called");
        Map hashMap = new HashMap();
        hashMap.put("adid", activity.adId);
        hashMap.put("playid", activity.playId);
        // The tracking map pairs the ad id with the play id, so this start can be told apart from
        // other plays of the same ad.
        FullScreenADActivity.trackEvent(activity, 7, hashMap);
        FullScreenADActivity.reportEvent(activity, AdEventType.AD_EVENT_TYPE_Play.getCode(), duration);
        activity.onPlayStateChanged();
    }

    @Override
    public final void onPlayerError(Error error) {
        Map hashMap = new HashMap();
        hashMap.put("adid", activity.adId);
        hashMap.put("error", error.toString());
        FullScreenADActivity.trackEvent(activity, 8, hashMap);
        // The empty array means the message has no format arguments.
        Logger.errorWithCause("ContentValues", SdkErrorCode.SDK_ERROR_PLAY_ERROR.toString(), error, new Object[0]);
        activity.onPlayStateChanged();
        // A failed play still sends a Finished report, with a duration of zero.
        FullScreenADActivity.reportEvent(activity, AdEventType.AD_EVENT_TYPE_Finished.getCode(), 0.0f);
        activity.uiHandler.sendEmptyMessage(1);
    }

    @Override
    public final void onSoundMuteChanged(boolean isMute, int duration) {
        Logger.debug("ContentValues", "OnSoundMuteChanged() called with: isMute = [%b]", isMute);
        // The mute flag selects the event type, and the same duration is passed either way.
        if (isMute) {
            FullScreenADActivity.reportEvent(activity, AdEventType.AD_EVENT_TYPE_Mute.getCode(), duration);
        } else {
            FullScreenADActivity.reportEvent(activity, AdEventType.AD_EVENT_TYPE_UnMute.getCode(), duration);
        }
    }

    @Override
    public final void onPlayerEnd() {
        FullScreenADActivity.reportEvent(activity, AdEventType.AD_EVENT_TYPE_Finished.getCode(), 0.0f);
    }

    @Override
    public final void onPlayerSkip(int duration) {
        Logger.debug("ContentValues", "OnPlayerSkip() called");
        activity.onPlayStateChanged();
        activity.uiHandler.sendEmptyMessage(1);
        FullScreenADActivity.reportEvent(activity, AdEventType.AD_EVENT_TYPE_Skip.getCode(), duration);
    }
}
