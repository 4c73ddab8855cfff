/*
 * During campaign eviction, deletes an evicted ad's video file asynchronously when no file record
 * references its video MD5. A failed query deletes nothing.
 */
package com.dorrarex.SDK;

import java.util.List;

final class VideoFileCheckCallback implements ResultCallback {
	
	final PreloadEntryCallback entryCallback;
	
	/**
	 * One of the ads matched for eviction by CampaignFilterCallback.
	 */
	final AdItem adItem;
	
	VideoFileCheckCallback(PreloadEntryCallback entryCallback, AdItem adItem) {
        this.entryCallback = entryCallback;
        this.adItem = adItem;
    }

    @Override
    public final void onError(Error error) {
    }

    @Override
    public final void onSuccess(Object result) {
        List rows = (List)result;
        if (rows == null || rows.size() == 0) {
            CacheManager.getInstance().deleteAsync(this.adItem.getVideoFile().getAbsolutePath());
        }
    }
}
