package com.fennorix.app.addin.payment.googleplay;

import com.fennorix.app.addin.payment.channel.ChannelCallback;
import com.fennorix.app.entry.Entry;

final class ChannelResultCallback implements ChannelCallback {
    final GooglePlayBillingAddin owner;
    ChannelResultCallback(final GooglePlayBillingAddin googlePlayBillingAddin) {
        super();
        owner = googlePlayBillingAddin;
    }

    @Override
    public final void onResult(final boolean b) {
        if (b) {
            owner.entry.post(owner.confirmRunnable);
            final Entry c = owner.entry;
            final Object[] array = new Object[1];
            array[0] = "watchEnd";
            c.onTransactionComplete();
        }
        else {
            owner.entry.post(owner.cancelRunnable);
        }
    }

}
