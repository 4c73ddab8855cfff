/*
 * Translates player callbacks into actions on a ResizedVideoADActivity. It tracks events 7 and 8,
 * reports play, mute, unmute, skip and finished codes, stops the player, and sends message 1,
 * which ActivityHandler handles by closing the ad. Finish, error and skip send that message, while
 * start posts a delayed Play report to the same handler.
 */
package com.dorrarex.SDK;

import java.util.HashMap;
import java.util.Map;

final class VideoPlayerListener
  implements PlayerCallback
{
  VideoPlayerListener(ResizedVideoADActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPlayerFinished() {
    Logger.d("ContentValues", "OnPlayerFinished() called", new Object[0]);
    this.activity.handler.sendEmptyMessage(1);
  }

  @Override
  public final void onPlayerProgress(float progress) {
    ResizedVideoADActivity.updateProgress(this.activity, progress);
  }

  @Override
  public final void onPlayerStart(int dur) {
    Logger.d("ContentValues", "onPlayerStart() called", new Object[0]);
    Map dict = new HashMap();
    dict.put("adid", this.activity.adId);
    dict.put("playid", this.activity.playId);
    // Start is tracked at once with the ad and play IDs, before the delayed Play report.
    ResizedVideoADActivity.trackEvent(this.activity, 7, dict);
    // The play event is reported shortly after the start
    this.activity.handler.postDelayed(new PlayStartRunnable(this, dur), 200L);
  }

  @Override
  public final void onPlayerError(Error e) {
    Map dict = new HashMap();
    dict.put("adid", this.activity.adId);
    dict.put("error", e.toString());
    ResizedVideoADActivity.trackEvent(this.activity, 8, dict);
    Logger.e("ContentValues", SdkErrorCode.SDK_ERROR_PLAY_ERROR.toString(), e, new Object[0]);
    this.activity.stopPlayer();
    // An error also reports Finished with position 0 and then sends message 1, so a failed play
    // still ends with a finished event.
    ResizedVideoADActivity.reportEvent(this.activity, AdEventType.AD_EVENT_TYPE_Finished.getCode(), 0.0F);
    this.activity.handler.sendEmptyMessage(1);
  }

  @Override
  public final void onSoundMuteChanged(boolean needSound, int dur) {
    Logger.d("ContentValues", "OnSoundMuteChanged() called with: isMute = [%b]", Boolean.valueOf(needSound));
    // true reports the Mute code and false the UnMute code, each with dur as the position.
    if (needSound)
      ResizedVideoADActivity.reportEvent(this.activity, AdEventType.AD_EVENT_TYPE_Mute.getCode(), dur);
    else
      ResizedVideoADActivity.reportEvent(this.activity, AdEventType.AD_EVENT_TYPE_UnMute.getCode(), dur);
  }

  @Override
  public final void onPlayerEnd()
  {
    ResizedVideoADActivity.reportEvent(this.activity, AdEventType.AD_EVENT_TYPE_Finished.getCode(), 0.0F);
  }

  @Override
  public final void onPlayerSkip(int dur) {
    Logger.d("ContentValues", "OnPlayerSkip() called", new Object[0]);
    // Skip stops the player and sends message 1 before reporting Skip with the position.
    this.activity.stopPlayer();
    this.activity.handler.sendEmptyMessage(1);
    ResizedVideoADActivity.reportEvent(this.activity, AdEventType.AD_EVENT_TYPE_Skip.getCode(), dur);
  }

  final ResizedVideoADActivity activity;
}
