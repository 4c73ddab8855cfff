package com.fennorix.app.addin.payment.channel.unityads;

import com.fennorix.app.addin.payment.channel.ChannelCallback;
import com.fennorix.app.addin.payment.channel.PaymentChannel;
import com.fennorix.app.entry.Entry;
import com.ixderia.sgsdk.tgsdklib.TGSDK;

import java.util.Properties;

public class UnityAdsChannel extends PaymentChannel {
	
	ChannelCallback callback2;
	
    public UnityAdsChannel() {
    }
    
    @Override
    public final String getName() {
        return "UnityAds";
    }

    @Override
    public final void init(Entry entry1, ChannelCallback callback, Properties properties) {
		super.init(entry1, callback, properties);
		callback2 = callback;
		TGSDK.setRewardVideoADListener(new RewardVideoListener(this));
    }
    
    @Override
    public final void dispose() {
        super.dispose();
    }
    
    @Override
    public final boolean show() {
		TGSDK.showAd(entry,"YOUR_TGSDK_REWARD_SCENE_ID");
        return true;
    }
}
