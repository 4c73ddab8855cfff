/*
 * During campaign eviction, removes an evicted ad's end-card files when no file record references
 * its end-card MD5.
 */
package com.dorrarex.SDK;

import java.util.List;

final class EndCardFileCheckCallback implements ResultCallback {
	
	final PreloadEntryCallback entryCallback;
	
	final AdItem adItem;
	
	EndCardFileCheckCallback(PreloadEntryCallback entryCallback, AdItem adItem) {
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
             // Both the folder holding the end-card file and the end-card package are deleted
             // asynchronously; a query error leaves them in place.
             CacheManager.getInstance().deleteAsync(this.adItem.getEndCardFile().getParent());
             CacheManager.getInstance().deleteAsync(this.adItem.getEndCardPackage().getAbsolutePath());
         }
    }
}
