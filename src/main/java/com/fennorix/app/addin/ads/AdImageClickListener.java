package com.fennorix.app.addin.ads;

import android.view.View;

import com.fennorix.app.entry.EntryDefaults;

/**
 * Tapping the ad image opens its target; the dialog is not dismissed here.
 */
final class AdImageClickListener implements View.OnClickListener {
	final AdController controller;
	AdImageClickListener(AdController that) {
		this.controller = that;
	}
	@Override
	public final void onClick(View view) {
		//单击图片时打开广告目标页
		controller.openAdTarget();
		Object[] logArgs = EntryDefaults.DEFAULT_LOG_ARGS;
		controller.activity.logDebug();
	}
}
