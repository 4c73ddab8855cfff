/*
 * Reports a confirmed payment: it calls the request's callback with result 0 and the request's
 * code and data, then tells the entry the transaction is complete.
 */
package com.fennorix.app.addin.payment.googleplay;

final class PurchaseRunnable implements Runnable {
    final GooglePlayBillingAddin owner;

    PurchaseRunnable(final GooglePlayBillingAddin googlePlayBillingAddin) {
        owner = googlePlayBillingAddin;
    }

    @Override
    public final void run() {
        this.owner.request.callback.onResult(0, this.owner.request.code, this.owner.request.data);
        this.owner.entry.onTransactionComplete();
    }
}
