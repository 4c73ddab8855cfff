/*
 * Holds one pending payment. GooglePlayBillingAddin overwrites its fields on each request, and its
 * dialogs and runnables read them later; code and data go back as the callback's second and third
 * arguments.
 */
package com.fennorix.app.addin.payment;

import com.fennorix.core.callback.ResultCallback;

/** Container holds data of a payment request. */
public final class PaymentRequest {
    public String title;
    public String message;
    public String content;
    public ResultCallback callback;
    public int code;
    public Object data;
}
