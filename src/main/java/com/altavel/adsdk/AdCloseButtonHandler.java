/*
 * On message 0, places the activity's close button in the top-left corner of its relativeLayout
 * and then marks AdActivity as initialised. isInit_OK is set in finally, so the flag is raised
 * even when sizing or adding the view throws.
 */
package com.altavel.adsdk;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * 显示关闭按钮
 *
 */
final class AdCloseButtonHandler extends Handler {

    private final AdActivity activity;

	AdCloseButtonHandler(AdActivity activity){
	    this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                try {
                    float density = activity.getResources().getDisplayMetrics().density;
                    // Sizes are dp values scaled by density; at density 2.0 the button is 100
                    // pixels square, and its right and bottom margins are 0.
                    int closeButtonMargin = (int) (0.0 * density);
                    int closeButtonSize = (int) (50.0 * density);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            closeButtonSize, closeButtonSize, Gravity.LEFT | Gravity.TOP);
                    layoutParams.setMargins(10, 10, closeButtonMargin, closeButtonMargin);
                    activity.relativeLayout.addView(activity.closeButton, layoutParams);
                    activity.relativeLayout.requestLayout();
                } catch (Exception e) {
                } finally {
                    AdActivity.isInit_OK = true;
                }
                break;
        }
	}
}
