/*
 * Negative button of every ad dialog: dismisses it, calls logDebug on the Entry, then asks the JVM
 * for garbage collection.
 */
package com.fennorix.app.addin.ads;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final AdController controller;
	CancelClickListener(AdController that) {
		this.controller = that;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		controller.activity.logDebug();

		System.gc();
	}
}
