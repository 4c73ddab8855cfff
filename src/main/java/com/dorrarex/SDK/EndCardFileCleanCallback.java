/*
 * For an ad removed by the cache trim, deletes its end-card folder and package when no file record
 * still uses the end-card MD5.
 */
package com.dorrarex.SDK;

import java.util.List;

final class EndCardFileCleanCallback implements ResultCallback {
	
	final DeleteBeyondMaxCallback deleteCallback;
	
	/**
	 * Position of the ad in DeleteBeyondMaxCallback.adList, which this callback reads instead of
	 * holding the ad itself.
	 */
	final int index;
	
	EndCardFileCleanCallback(DeleteBeyondMaxCallback deleteCallback, int index) {
        this.deleteCallback = deleteCallback;
        this.index = index;
    }

	@Override
	public final void onError(Error error) {
	}

	@Override
	public final void onSuccess(Object result) {
		List rows = (List)result;
        if(rows == null || rows.size() == 0) {
            CacheManager.getInstance().deleteAsync(((AdItem)this.deleteCallback.adList.get(this.index)).getEndCardFile().getParent());
            CacheManager.getInstance().deleteAsync(((AdItem)this.deleteCallback.adList.get(this.index)).getEndCardPackage().getAbsolutePath());
        }
    }

}
