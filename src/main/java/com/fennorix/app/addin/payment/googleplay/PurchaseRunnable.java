package com.fennorix.app.addin.payment.googleplay;

import com.fennorix.app.entry.Entry;

final class PurchaseRunnable implements Runnable {
    final GooglePlayBillingAddin owner;

    PurchaseRunnable(final GooglePlayBillingAddin googlePlayBillingAddin) {
        super();
        owner = googlePlayBillingAddin;
    }

    @Override
    public final void run() {
        this.owner.request.callback.onResult(0, this.owner.request.code, this.owner.request.data);
        final Entry c = this.owner.entry;
        final Object[] array = new Object[1];
        array[0] = this.owner.request.content;
        c.onTransactionComplete();
    }
}
