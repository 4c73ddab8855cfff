/*
 * Activity result handler that offers each result to the purchase client first and passes it to
 * the entry only when the client does not handle it.
 */
package com.fennorix.app.addin.billing.googleplay;

import android.content.Intent;

import com.fennorix.app.entry.ActivityResultHandler;

final class ActivityResultForwarder implements
		ActivityResultHandler {
	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// With no purchase client, the result goes nowhere.
		if ((this.owner.purchaseClient != null)
				&& (!this.owner.purchaseClient
						.handleActivityResult(requestCode, resultCode, data)))
			this.owner.entry.handleActivityResult(requestCode, resultCode, data);
	}

	final GooglePlayBillingAdapter owner;

	ActivityResultForwarder(GooglePlayBillingAdapter owner) {
		this.owner = owner;
	}
}
