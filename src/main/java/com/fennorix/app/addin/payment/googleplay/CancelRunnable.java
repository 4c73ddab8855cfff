package com.fennorix.app.addin.payment.googleplay;

import com.fennorix.app.addin.payment.PaymentRequest;
import com.fennorix.core.callback.ResultCallback;

final class CancelRunnable implements Runnable {
    final GooglePlayBillingAddin owner;
    CancelRunnable(final GooglePlayBillingAddin googlePlayBillingAddin) {
        super();
        owner = googlePlayBillingAddin;
    }

    @Override
    public final void run() {
        final ResultCallback callback = owner.request.callback;
        final PaymentRequest request = owner.request;
        callback.onResult(1, request.code, request.data);
    }
}
