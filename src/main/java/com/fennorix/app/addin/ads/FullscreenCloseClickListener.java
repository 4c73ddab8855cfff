/*
 * Finishes the HsFullscreenAd activity it was built with when its view is clicked.
 */
package com.fennorix.app.addin.ads;

import android.view.View;

final class FullscreenCloseClickListener implements View.OnClickListener {
	final HsFullscreenAd activity;
	FullscreenCloseClickListener(HsFullscreenAd that) {
		this.activity = that;
	}
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
