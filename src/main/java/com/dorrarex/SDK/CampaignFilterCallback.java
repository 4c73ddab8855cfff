/*
 * Receives saved ad rows during campaign eviction and matches them against the campaign IDs to
 * evict. It then deletes every row with those IDs and hands the matched ads to
 * PreloadEntryCallback for file cleanup and the preload reload. If the lookup fails, preload
 * videos load from the kept response straight away.
 */
package com.dorrarex.SDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class CampaignFilterCallback implements ResultCallback {
	
	final AdItemApiModel model;
	
	/**
	 * Number of leading entries of campaignIds to match; must not exceed its length.
	 */
	final int count;
	
	final String[] campaignIds;
	
	/**
	 * The server response, kept so preload videos can be loaded from it once eviction finishes.
	 */
	final JSONObject object;
	
	CampaignFilterCallback(AdItemApiModel model, int count, String[] campaignIds, JSONObject object) {
        this.model = model;
        this.count = count;
        this.campaignIds = campaignIds;
        this.object = object;
    }

    @Override
    public final void onError(Error error) {
    	PreloadManagerHolder.manager.loadPreloadVideos(object);
    }

    @Override
    public final void onSuccess(Object result) {
        List rows = (List)result;
        List items = null;
        // With a null or empty result nothing further runs, including the preload load.
        if (rows != null && rows.size() > 0) {
            int itemCount;
            items = new ArrayList();
            Iterator iterator = rows.iterator();
            while (iterator.hasNext()) {
                items.add(AdItem.fromMap(((HashMap)iterator.next())));
            }
            Map matched = new HashMap();
            itemCount = items.size();
            int i;
            for (i = 0; i < this.count; ++i) {
                int j;
                for (j = 0; j < itemCount; ++j) {
                    // Campaign IDs are compared as strings, and for each ID only the first
                    // matching row is kept, keyed by that ID.
                    if (this.campaignIds[i].equals(String.valueOf(((AdItem)items.get(j)).getCampaignID()))) {
                        try {
                            matched.put(String.valueOf(((AdItem)items.get(j)).getCampaignID()), items.get(j));
                            break;
                        }
                        catch(Exception e) {
                        	e.printStackTrace();
                        }
                    }
                }
            }

            DatabaseHelper.getInstance(model.context).delete(AdItem.class, "campaignID", this.campaignIds, new PreloadEntryCallback(this, matched));
        }
    }

}
