/*
 * Closes the ad activity on any click of the view it is attached to.
 */
package com.altavel.adsdk;

import android.view.View;

/**
 * 点击关闭
 *
 */
final class CloseClickListener implements View.OnClickListener {
    private final AdActivity activity;

    CloseClickListener(AdActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
