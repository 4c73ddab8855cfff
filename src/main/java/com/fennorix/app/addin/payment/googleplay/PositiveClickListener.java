/*
 * Handles Yes in the confirmation dialog by posting the confirm runnable to the entry, which
 * reports result 0 and completes the transaction.
 */
package com.fennorix.app.addin.payment.googleplay;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final GooglePlayBillingAddin owner;
    PositiveClickListener(final GooglePlayBillingAddin googlePlayBillingAddin) {
        owner = googlePlayBillingAddin;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        owner.entry.post(owner.confirmRunnable);
    }
}
