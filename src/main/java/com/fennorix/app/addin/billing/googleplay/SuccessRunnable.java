/*
 * Reports the shared request as successful by calling its callback with code 0, its index and its
 * payload, then passes the product name to entry.logEvent.
 */
package com.fennorix.app.addin.billing.googleplay;

final class SuccessRunnable implements Runnable {
	@Override
	public final void run() {
		this.owner.request.callback.onResult(0, this.owner.request.index,
				this.owner.request.payload);
		this.owner.entry.logEvent("paySussess", new Object[] { this.owner.request.productName });
	}

	final GooglePlayBillingAdapter owner;

	SuccessRunnable(GooglePlayBillingAdapter owner) {
		this.owner = owner;
	}
}
