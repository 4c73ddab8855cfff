/*
 * Runs after a campaign's rows are deleted. It reloads the ad list and checks whether any file
 * record still uses the ad's video and end-card MD5s, and the two follow-up callbacks delete the
 * files only when no record matches.
 */
package com.dorrarex.SDK;

import com.dorrarex.SDK.orm.ADFileDataItem;

final class CampaignFileDeleteCallback implements ResultCallback {
	
	final CampaignDeleteCallback campaignDeleteCallback;
	
	final AdItem adItem;
	
	CampaignFileDeleteCallback(CampaignDeleteCallback campaignDeleteCallback, AdItem adItem) {
        this.campaignDeleteCallback = campaignDeleteCallback;
        this.adItem = adItem;
    }

    @Override
	public final void onError(Error error) {
    	// A failed delete still sends the list-loaded notification.
    	Dorrarex.sharedInstance().notifyAdListLoaded();
    }

    @Override
	public final void onSuccess(Object result) {
    	campaignDeleteCallback.manager.reloadAdList(false, false);
        DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).findByColumn(ADFileDataItem.class, "videoMD5", adItem.getVideoMD5(), new VideoFileDeleteCallback(this), false);
        DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).findByColumn(ADFileDataItem.class, "endCardMD5", adItem.getEndCardMD5(), new EndCardFileDeleteCallback(this), false);
    }
}
