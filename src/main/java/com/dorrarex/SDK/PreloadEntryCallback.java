/*
 * Finishes campaign eviction after the campaign rows are deleted. It reloads the ad list, checks
 * each matched ad's video and end-card files for removal, and half a second later loads preload
 * videos from the kept response.
 */
package com.dorrarex.SDK;

import com.dorrarex.SDK.orm.ADFileDataItem;

import java.util.Iterator;
import java.util.Map;

final class PreloadEntryCallback implements ResultCallback {
	
	final CampaignFilterCallback filter;
	
	/**
	 * Maps each campaign ID string to the first saved ad found for it, built by
	 * CampaignFilterCallback.
	 */
	final Map campaignMap;
	
	PreloadEntryCallback(CampaignFilterCallback filter, Map campaignMap) {
        this.filter = filter;
        this.campaignMap = campaignMap;
    }

    @Override
    public final void onError(Error error) {
    	// If the delete fails, preload videos load at once, with no file cleanup.
    	PreloadManagerHolder.manager.loadPreloadVideos(filter.object);
    }

    @Override
    public final void onSuccess(Object result) {
    	PreloadManagerHolder.manager.reloadAdList(false, false);
        Iterator iterator = this.campaignMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            AdItem adItem = (AdItem)((Map.Entry)entry).getValue();
            DatabaseHelper.getInstance(filter.model.context).findByColumn(ADFileDataItem.class, "videoMD5", adItem.getVideoMD5(), new VideoFileCheckCallback(this, adItem), false);
            DatabaseHelper.getInstance(filter.model.context).findByColumn(ADFileDataItem.class, "endCardMD5", adItem.getEndCardMD5(), new EndCardFileCheckCallback(this, adItem), false);
        }

        this.filter.model.sdk.getHandler().postDelayed(new PreloadDelayRunnable(this), 500);
    }

}
