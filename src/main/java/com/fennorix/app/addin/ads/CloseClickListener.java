/*
 * Positive button of both the ad and no-ad dialogs: dismisses it, calls logDebug, then tells the
 * Entry through onDialogConfirmed.
 */
package com.fennorix.app.addin.ads;

import android.content.DialogInterface;

final class CloseClickListener implements DialogInterface.OnClickListener {
	final AdController controller;
	CloseClickListener(AdController that) {
		this.controller = that;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		controller.activity.logDebug();

		controller.activity.onDialogConfirmed();
	}
}
