/*
 * No-button handler for the billing dialog: it runs the adapter's failure action on the game
 * thread, reporting the pending request as failed.
 */
package com.fennorix.app.addin.billing.googleplay;

import android.content.DialogInterface;

final class CancelDialogListener implements
		DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.owner.entry
				.runOnGameThread(this.owner.failureAction);
	}

	final GooglePlayBillingAdapter owner;

	CancelDialogListener(GooglePlayBillingAdapter owner) {
		this.owner = owner;
	}
}
