/*
 * Reports a cancelled or failed payment by calling the pending request's callback with result 1
 * plus the request's code and data.
 */
package com.fennorix.app.addin.payment.googleplay;

final class CancelRunnable implements Runnable {
    final GooglePlayBillingAddin owner;
    CancelRunnable(final GooglePlayBillingAddin googlePlayBillingAddin) {
        owner = googlePlayBillingAddin;
    }

    @Override
    public final void run() {
        owner.request.callback.onResult(1, owner.request.code, owner.request.data);
    }
}
