/*
 * Turns a billing channel's boolean result into the purchase outcome. Success posts the confirm
 * runnable and marks the transaction complete on the entry; failure posts the cancel runnable.
 */
package com.fennorix.app.addin.payment.googleplay;

import com.fennorix.app.addin.payment.channel.ChannelCallback;

final class ChannelResultCallback implements ChannelCallback {
    final GooglePlayBillingAddin owner;
    ChannelResultCallback(final GooglePlayBillingAddin googlePlayBillingAddin) {
        owner = googlePlayBillingAddin;
    }

    @Override
    public final void onResult(final boolean success) {
        if (success) {
            owner.entry.post(owner.confirmRunnable);
            owner.entry.onTransactionComplete();
        }
        else {
            owner.entry.post(owner.cancelRunnable);
        }
    }

}
