/*
 * On click, reads the "adURL" extra that showAd put into the launching intent and passes it to
 * HsFullscreenAd.openAdUrl.
 */
package com.fennorix.app.addin.ads;

import android.view.View;

final class FullscreenUrlClickListener implements View.OnClickListener {
	final HsFullscreenAd activity;
	FullscreenUrlClickListener(HsFullscreenAd that) {
		this.activity = that;
	}
	@Override
	public final void onClick(View view) {
		String url = activity.getIntent().getStringExtra("adURL");
		HsFullscreenAd.openAdUrl(activity, url);
	}
}
