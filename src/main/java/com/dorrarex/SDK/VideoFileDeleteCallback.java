/*
 * For an ad whose campaign was deleted, removes its video file asynchronously when no file record
 * matches the video MD5; a query error leaves the file in place.
 */
package com.dorrarex.SDK;

import java.util.List;

final class VideoFileDeleteCallback implements ResultCallback {
	
	final CampaignFileDeleteCallback deleteCallback;
	
	VideoFileDeleteCallback(CampaignFileDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
	public final void onError(Error error) {
    }

    @Override
	public final void onSuccess(Object result) {
    	 List rows = (List)result;
         if(rows == null || rows.size() == 0) {
             CacheManager.getInstance().deleteAsync(this.deleteCallback.adItem.getVideoFile().getAbsolutePath());
         }
    }
}
