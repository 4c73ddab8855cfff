/*
 * Turns each message from the animation thread into invalidate() on the view, so the redraw is run
 * by the handler's looper thread rather than the worker.
 */
package com.altavel.adsdk.video.flyview;

import android.os.Handler;
import android.os.Message;

final class InvalidateHandler extends Handler
{
	final NewsFlyView flyView;

    InvalidateHandler(NewsFlyView view)
    {
      this.flyView = view;
    }

    @Override
    public final void handleMessage(Message message)
    {
      this.flyView.invalidate();
    }
}
