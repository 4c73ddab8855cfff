/*
 * Neutral button of the text-only ad dialog: dismisses it, opens the target of the ad at the
 * controller's currentIndex, then calls logDebug.
 */
package com.fennorix.app.addin.ads;

import android.content.DialogInterface;

final class OpenTargetClickListener implements DialogInterface.OnClickListener {
	final AdController controller;
	OpenTargetClickListener(AdController that) {
		this.controller = that;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		controller.openAdTarget();
		controller.activity.logDebug();
	}
}
