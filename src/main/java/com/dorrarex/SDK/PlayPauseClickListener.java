/*
 * Toggles a VideoFragment between paused and playing on each click and flips its playing flag. It
 * then passes the new flag and the current position to the fragment's player listener, if one is
 * set.
 */
package com.dorrarex.SDK;

import android.view.View;

final class PlayPauseClickListener
  implements View.OnClickListener
{
  PlayPauseClickListener(VideoFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v)
  {
    if (this.fragment.playing) {
      this.fragment.pause();
      this.fragment.playing = false;
    } else {
      this.fragment.resume();
      this.fragment.playing = true;
    }
    if (this.fragment.playerListener != null)
    {
      this.fragment.playerListener.onSoundMuteChanged(this.fragment.playing, this.fragment.currentPosition);
    }
  }

  final VideoFragment fragment;
}
