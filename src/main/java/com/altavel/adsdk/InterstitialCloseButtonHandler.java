/*
 * Adds the interstitial's close button to the activity's content view when a message with what 0
 * arrives, so the button can appear after whatever delay the sender uses when posting the message.
 */
package com.altavel.adsdk;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;

final class InterstitialCloseButtonHandler extends Handler {

    final InterstitialAdActivity activity;

    InterstitialCloseButtonHandler(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                try {
                    float density = this.activity.getResources().getDisplayMetrics().density;
                    // The offset is always 0. The button is 23dp square, e.g. 69px at density 3.0,
                    // and sits 12 raw pixels from the top and right edges.
                    int offset = (int) (0.0 * density);
                    int size = (int) (23.0 * density);
                    FrameLayout.LayoutParams closeParam = new FrameLayout.LayoutParams(size, size, Gravity.RIGHT | Gravity.TOP);
                    closeParam.setMargins(offset, 12, 12, offset);
                    this.activity.contentView.addView(this.activity.closeButton, closeParam);
                    this.activity.contentView.requestLayout();
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
