/*
 * Tapping the image in the ad dialog opens the target of the current ad and calls logDebug on the
 * Entry; the dialog stays open.
 */
package com.fennorix.app.addin.ads;

import android.view.View;

final class AdImageClickListener implements View.OnClickListener {
	final AdController controller;
	AdImageClickListener(AdController that) {
		this.controller = that;
	}
	@Override
	public final void onClick(View view) {
		//单击图片时打开广告目标页
		controller.openAdTarget();
		controller.activity.logDebug();
	}
}
