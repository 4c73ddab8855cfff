/*
 * For an ad whose campaign was deleted, removes the end-card folder and package asynchronously
 * when no file record matches the end-card MD5. A failed query deletes nothing.
 */
package com.dorrarex.SDK;

import java.util.List;

final class EndCardFileDeleteCallback implements ResultCallback {

	final CampaignFileDeleteCallback deleteCallback;
	
	EndCardFileDeleteCallback(CampaignFileDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public final void onError(Error error) {
    }

    @Override
    public final void onSuccess(Object result) {
    	 List rows = (List)result;
         if(rows == null || rows.size() == 0) {
             CacheManager.getInstance().deleteAsync(this.deleteCallback.adItem.getEndCardFile().getParent());
             CacheManager.getInstance().deleteAsync(this.deleteCallback.adItem.getEndCardPackage().getAbsolutePath());
         }
    }
}
