/*
 * Calls the fragment's action handler with true only when actionType is 1 and a handler is set.
 * Any other click does nothing.
 */
package com.dorrarex.SDK;

import android.view.View;

final class SoundClickListener
  implements View.OnClickListener
{
  SoundClickListener(VideoFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    if (this.fragment.actionType == 1)
    {
      if (this.fragment.actionHandler != null)
        this.fragment.actionHandler.onAction(true);
    } 
  }

  final VideoFragment fragment;
}
