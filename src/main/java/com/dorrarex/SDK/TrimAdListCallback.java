/*
 * Enforces the cache limit after an ad is saved. Among all saved ads, ranked best first, when more
 * than cacheTop exist the database helper is asked to delete rows beyond that count, and the
 * leftover ads go to DeleteBeyondMaxCallback. Otherwise the list is reloaded.
 */
package com.dorrarex.SDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class TrimAdListCallback implements ResultCallback {
	
	final PreloadManager manager;
	
	TrimAdListCallback(PreloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onError(Error exception) {
        Logger.debug("Dorrarex_Preload", "findAll TABLE_ADDOWNLOAD failed :    " + exception.getMessage());
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public final void onSuccess(Object result) {
        List resultList = (List) result;
        List<AdItem> adList = new ArrayList<AdItem>();
        // A null or empty result does neither, so the in-memory list isn't reloaded.
        if (resultList != null && resultList.size() > 0) {
            Iterator iterator = resultList.iterator();
            while (iterator.hasNext()) {
                AdItem adItem = AdItem.fromMap((HashMap) iterator.next());
                adList.add(adItem);
            }
            if (adList.size() > AppConfig.getInstance().getCacheTop()) {
                // Dropping the first cacheTop ads leaves only the overflow: with cacheTop 5 and
                // eight rows, the three lowest-ranked remain.
                for (int i = 0; i < AppConfig.getInstance().getCacheTop(); i++) {
                    adList.remove(0);
                }
                DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).deleteBeyondMaxCount(AdItem.class, "campaignID", new String[]{"score", "createTime"}, new String[]{"desc", "desc"}, String.valueOf(100+AppConfig.getInstance().getCacheTop()), String.valueOf(AppConfig.getInstance().getCacheTop()), new DeleteBeyondMaxCallback(this, adList));
            } else {
            	manager.reloadAdList(false, false);
            }
        }
    }
}
