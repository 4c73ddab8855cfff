/*
 * Closes a resized video ad activity when a message with what equal to 1 arrives. The activity is
 * held through a weak reference, so a cleared or collected activity is skipped.
 */
package com.dorrarex.SDK;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ActivityHandler extends Handler
{
  ActivityHandler(ResizedVideoADActivity a)
  {
    this.activityRef = new WeakReference(a);
  }

  @Override
  public final void handleMessage(Message msg) {
    Logger.d("ContentValues", "handleMessage() called with: msg = [" + msg + "]", new Object[0]);
    switch (msg.what)
    {
    case 1:
      if (this.activityRef != null)
      {
        ResizedVideoADActivity activity = (ResizedVideoADActivity) this.activityRef.get();
        if (activity != null)
          activity.closeAd();
      }
      break;
    }

    // Runs for every message code, including 1, after the switch.
    super.handleMessage(msg);
  }

  final WeakReference activityRef;
}
