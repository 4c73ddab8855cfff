/*
 * Payment channel that shows a TGSDK reward video. init stores the callback and registers a
 * listener whose award results reach that callback, and show starts the ad for the reward scene.
 */
package com.fennorix.app.addin.payment.channel.unityads;

import com.fennorix.app.addin.payment.channel.ChannelCallback;
import com.fennorix.app.addin.payment.channel.PaymentChannel;
import com.fennorix.app.entry.Entry;
import com.ixderia.sgsdk.tgsdklib.TGSDK;

import java.util.Properties;

public class UnityAdsChannel extends PaymentChannel {
	
	ChannelCallback rewardCallback;
	
    public UnityAdsChannel() {
    }
    
    @Override
    public final String getName() {
        return "UnityAds";
    }

    @Override
    public final void init(Entry entry, ChannelCallback callback, Properties properties) {
		super.init(entry, callback, properties);
		rewardCallback = callback;
		TGSDK.setRewardVideoADListener(new RewardVideoListener(this));
    }
    
    @Override
    public final void dispose() {
        super.dispose();
    }
    
    @Override
    public final boolean show() {
		TGSDK.showAd(entry,"YOUR_TGSDK_REWARD_SCENE_ID");
        // Returns true as soon as the show call returns; the real outcome arrives later through
        // rewardCallback.
        return true;
    }
}
