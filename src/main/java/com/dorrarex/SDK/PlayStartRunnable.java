/*
 * Deferred task that reports a Play event for the owner's activity, using the position it was
 * created with.
 */
package com.dorrarex.SDK;

final class PlayStartRunnable
  implements Runnable
{
  PlayStartRunnable(VideoPlayerListener owner, int position)
  {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void run() {
    ResizedVideoADActivity.reportEvent(this.owner.activity, AdEventType.AD_EVENT_TYPE_Play.getCode(), this.position);
  }

  final VideoPlayerListener owner;
  final int position;
}
