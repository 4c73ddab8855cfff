/*
 * Handles the adapter's queued messages on the handler's thread, reading the shared request. Code
 * 1 installs the activity result forwarder and launches an "inapp" purchase for the request's
 * product name. Code 2 shows a yes/no dialog with the request's title and message, which can only
 * be closed with a button.
 */
package com.fennorix.app.addin.billing.googleplay;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class HandlerCallback implements Handler.Callback {
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				// The forwarder is installed before the launch so that the purchase result reaches
				// the purchase client.
				this.owner.entry
						.setActivityResultHandler(this.owner.activityResultListener);
				this.owner.purchaseClient.launchPurchaseFlow(
						this.owner.entry, this.owner.request.productName,
						"inapp", this.owner.purchaseListener, "");
				this.owner.entry.logEvent("showChargeDialog", new Object[] { this.owner.request.productName });
			} catch (Exception e) {
				// A launch failure is reported to the game as a failed request and shown as a
				// short toast.
				this.owner.entry
						.runOnGameThread(this.owner.failureAction);
				Toast.makeText(this.owner.entry,
						e.toString(), 0).show();
			}
			break;
		case 2:
			AlertDialog dialog = new AlertDialog.Builder(
					this.owner.entry)
					.setTitle(this.owner.request.title)
					.setMessage(this.owner.request.message).setPositiveButton("Yes", new ConfirmDialogListener(this.owner)).setNegativeButton("No", new CancelDialogListener(this.owner)).create();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

	final GooglePlayBillingAdapter owner;

	HandlerCallback(GooglePlayBillingAdapter owner) {
		this.owner = owner;
	}
}
