package com.fennorix.app.addin.ads;

import android.content.DialogInterface;

import com.fennorix.app.entry.EntryDefaults;

/**
 * Positive button: closes the dialog, then tells the entry activity the dialog was confirmed.
 */
final class CloseClickListener implements DialogInterface.OnClickListener {
	final AdController controller;
	CloseClickListener(AdController that) {
		this.controller = that;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Object[] logArgs = EntryDefaults.DEFAULT_LOG_ARGS;
		controller.activity.logDebug();

		controller.activity.onDialogConfirmed();
	}
}
