/*
 * Neutral button of the image and no-ad dialogs: dismisses the dialog, opens the default site
 * through the controller, calls logDebug and requests garbage collection.
 */
package com.fennorix.app.addin.ads;

import android.content.DialogInterface;

final class VisitSiteClickListener implements DialogInterface.OnClickListener {
	final AdController controller;
	VisitSiteClickListener(AdController that) {
		this.controller = that;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		controller.openDefaultSite();

		controller.activity.logDebug();

		System.gc();
	}
}
