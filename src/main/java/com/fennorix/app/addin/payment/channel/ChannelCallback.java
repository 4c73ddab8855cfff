/*
 * Reports the outcome of a channel action as one success flag.
 */
package com.fennorix.app.addin.payment.channel;

public interface ChannelCallback {
    void onResult(boolean result);
}
