/*
 * Reports the shared request as failed by calling its callback with code 1, its index and its
 * payload.
 */
package com.fennorix.app.addin.billing.googleplay;

final class FailureRunnable implements Runnable {
	@Override
	public final void run() {
		this.owner.request.callback.onResult(1, this.owner.request.index,
				this.owner.request.payload);
	}

	final GooglePlayBillingAdapter owner;

	FailureRunnable(GooglePlayBillingAdapter owner) {
		this.owner = owner;
	}
}
