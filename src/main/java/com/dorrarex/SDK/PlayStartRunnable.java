package com.dorrarex.SDK;

/**
 * Reports Play with the duration captured at onPlayerStart. It runs when the activity handler
 * executes it, 200 ms after the start.
 */
final class PlayStartRunnable
  implements Runnable
{
  PlayStartRunnable(VideoPlayerListener a, int dur)
  {
    this.owner = a;
    this.position = dur;
  }

  @Override
  public final void run() {
    ResizedVideoADActivity.reportEvent(this.owner.activity, AdEventType.AD_EVENT_TYPE_Play.getCode(), this.position);
  }

  final VideoPlayerListener owner;
  final int position;
}
