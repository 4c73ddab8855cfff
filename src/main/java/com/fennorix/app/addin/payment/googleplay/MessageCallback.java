package com.fennorix.app.addin.payment.googleplay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.fennorix.app.addin.payment.PaymentRequest;

final class MessageCallback implements Handler.Callback {
    final GooglePlayBillingAddin owner;

    MessageCallback(final GooglePlayBillingAddin googlePlayBillingAddin) {
        super();
        this.owner = googlePlayBillingAddin;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                final GooglePlayBillingAddin owner = this.owner;
                final PaymentRequest request = this.owner.request;
                final Dialog message2 = new AlertDialog.Builder(owner.entry).setTitle("\u6d4b\u8bd5\u7248")
                        .setMessage("\u6682\u4e0d\u5f00\u653e\u8ba1\u8d39\uff0c\u8bf7\u79fb\u6b65\u81f3GooglePlay\u5546\u5e97\u91cd\u65b0\u4e0b\u8f7d\uff01")
                        .setPositiveButton("GooglePlay\u4e0b\u8f7d", new RateClickListener(owner))
                        .setNegativeButton("\u53d6\u6d88", new CancelClickListener(owner)).create();
                message2.setCancelable(false);
                message2.setCanceledOnTouchOutside(false);
                message2.show();
                break;
            }

            case 2: {
                final Dialog message3 = new AlertDialog.Builder(this.owner.entry).setTitle(this.owner.request.title).setMessage(this.owner.request.message)
                        .setPositiveButton("Yes", new PositiveClickListener(this.owner))
                        .setNegativeButton("No", new NegativeClickListener(this.owner)).create();
                message3.setCancelable(false);
                message3.setCanceledOnTouchOutside(false);
                message3.show();
                break;
            }
        }
        return false;
    }

}
