/*
 * Turns the database rows of all saved ads into AdItem objects and installs them as
 * PreloadManager's in-memory list. It then sends the list-loaded and campaign-updated
 * notifications as its two flags ask.
 */
package com.dorrarex.SDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class AdListLoadCallback implements ResultCallback {
	
	final PreloadManager manager;
	
	/**
	 * When true, the list-loaded notification is suppressed; ReloadAdListCallback sets it for a
	 * silent refresh.
	 */
	final boolean skipListNotify;
	
	final boolean notifyCampaign;
	
	AdListLoadCallback(PreloadManager preloadManager, boolean skipListNotify, boolean notifyCampaign) {
        this.manager = preloadManager;
        this.skipListNotify = skipListNotify;
        this.notifyCampaign = notifyCampaign;
    }

    @Override
	public final void onError(Error error) {
        Logger.debug("Dorrarex_Preload", "findAll TABLE_ADDOWNLOAD failed :    " + error.getMessage());
        // A failed query still replaces the list, with an empty one, and still sends the same
        // notifications as a success.
        manager.setAdList(new ArrayList<AdItem>());
        if (!skipListNotify) {
            Dorrarex.sharedInstance().notifyAdListLoaded();
        }
        if (notifyCampaign) {
        	Dorrarex.sharedInstance().notifyCampaignUpdated();
        }
    }

    @Override
	@SuppressWarnings({"unchecked"})
    public final void onSuccess(Object object) {
        List res = (List) object;
        List<AdItem> adList = new ArrayList<AdItem>();
        // A null or empty result yields an empty list, which still replaces the old one.
        if ((res != null) && res.size()>0) {
        	Iterator iterator = res.iterator();
            while (iterator.hasNext()) {
                AdItem item = AdItem.fromMap((HashMap) iterator.next());
                adList.add(item);
            }
        }
        manager.setAdList((ArrayList) adList);
        if (!skipListNotify) {
        	Dorrarex.sharedInstance().notifyAdListLoaded();
        }
        if (notifyCampaign) {
        	Dorrarex.sharedInstance().notifyCampaignUpdated();
        }
    }
}
