/*
 * Shows the dialog chosen by a Handler message for GooglePlayBillingAddin. Message 1 builds a
 * dialog with fixed texts whose positive button goes to RateClickListener and whose negative
 * button goes to CancelClickListener. Message 2 builds a Yes/No dialog from the shared request's
 * title and message, wired to PositiveClickListener and NegativeClickListener. Other codes are
 * ignored.
 */
package com.fennorix.app.addin.payment.googleplay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

final class MessageCallback implements Handler.Callback {
    final GooglePlayBillingAddin owner;

    MessageCallback(final GooglePlayBillingAddin googlePlayBillingAddin) {
        this.owner = googlePlayBillingAddin;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                final Dialog dialog = new AlertDialog.Builder(owner.entry).setTitle("\u6d4b\u8bd5\u7248")
                        .setMessage("\u6682\u4e0d\u5f00\u653e\u8ba1\u8d39\uff0c\u8bf7\u79fb\u6b65\u81f3GooglePlay\u5546\u5e97\u91cd\u65b0\u4e0b\u8f7d\uff01")
                        .setPositiveButton("GooglePlay\u4e0b\u8f7d", new RateClickListener(owner))
                        .setNegativeButton("\u53d6\u6d88", new CancelClickListener(owner)).create();
                // Neither back nor an outside touch can dismiss it, so the user must press a
                // button, and both buttons post a result.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            }

            case 2: {
                final Dialog dialog = new AlertDialog.Builder(this.owner.entry).setTitle(this.owner.request.title).setMessage(this.owner.request.message)
                        .setPositiveButton("Yes", new PositiveClickListener(this.owner))
                        .setNegativeButton("No", new NegativeClickListener(this.owner)).create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

}
