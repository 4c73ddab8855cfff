/*
 * Forwards TGSDK reward-video award results to the channel's reward callback, success as true and
 * failure as false; the ad name and error text are dropped.
 */
package com.fennorix.app.addin.payment.channel.unityads;

import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;

final class RewardVideoListener implements ITGRewardVideoADListener {
	
	UnityAdsChannel channel;
	
	RewardVideoListener(UnityAdsChannel channel) {
		this.channel = channel;
	}

	@Override
	public final void onADAwardFailed(final String name, final String error) {
        channel.rewardCallback.onResult(false);
	}

	@Override
	public final void onADAwardSuccess(final String name) {
        channel.rewardCallback.onResult(true);
	}
}
