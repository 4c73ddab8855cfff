/*
 * Handles the rows found for one campaign ID when that campaign is deleted. Ads with a zero expire
 * time have their campaign's rows deleted and their files checked for cleanup, while other rows
 * only trigger a list-loaded notification.
 */
package com.dorrarex.SDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class CampaignDeleteCallback implements ResultCallback {
	
	final PreloadManager manager;
	
	final String campaignId;
	
	CampaignDeleteCallback(PreloadManager manager, String campaignId) {
        this.manager = manager;
        this.campaignId = campaignId;
    }

    @Override
	public final void onError(Error error) {
    }

    @Override
    @SuppressWarnings({"unchecked"})
	public final void onSuccess(Object result) {
    	List res = (List)result;
        if((res != null) && res.size()>0) {
            Iterator iterator = res.iterator();
            while (iterator.hasNext()) {
                AdItem adItem = AdItem.fromMap((HashMap) iterator.next());
                // Rows with an expire time are kept: listeners are told the list is loaded and the
                // loop moves on.
                if (adItem.getExpireTime()-0 != 0) {
    				Dorrarex.sharedInstance().notifyAdListLoaded();
    				continue;
                }
                DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).delete(AdItem.class, "campaignID", new String[]{campaignId}, new CampaignFileDeleteCallback(this, adItem));

            }
        }
        else {
        	Dorrarex.sharedInstance().notifyAdListLoaded();
        }
    }
}
