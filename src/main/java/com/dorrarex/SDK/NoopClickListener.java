/*
 * Click listener for a VideoFragment whose onClick ignores every click.
 */
package com.dorrarex.SDK;

import android.view.View;

final class NoopClickListener
  implements View.OnClickListener
{
  NoopClickListener(VideoFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
  }

  final VideoFragment fragment;
}
