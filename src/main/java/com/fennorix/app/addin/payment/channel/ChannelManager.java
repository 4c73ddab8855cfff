/*
 * Creates a UnityAdsChannel at construction and initializes it with the entry, callback and
 * properties. Reward-ad shows are forwarded to it. dispose releases and clears the channel, after
 * which isAvailable returns false.
 */
package com.fennorix.app.addin.payment.channel;

import com.fennorix.app.addin.payment.channel.unityads.UnityAdsChannel;
import com.fennorix.app.entry.Entry;

import java.util.Properties;

/** Holds the payment channel: the reward ad channel, which shows TGSDK's reward scene. */
public final class ChannelManager {
    private PaymentChannel channel;

    public ChannelManager(final Entry entry, final ChannelCallback callback, final Properties properties) {
        this.channel = new UnityAdsChannel();
        this.channel.init(entry, callback, properties);
    }

    public boolean showRewardAd() {
        return this.channel.show();
    }

    public boolean isAvailable() {
        return this.channel != null;
    }

    public void dispose() {
        // dispose may run only once; the channel is null afterwards, as showRewardAd then also
        // expects.
        this.channel.dispose();
        this.channel = null;
    }

    // The channel has no lifecycle of its own to pass these to.
    public void onPause() {
    }

    public void onResume() {
    }

    public void onRestart() {
    }

    public void onStop() {
    }
}
