/*
 * Continues the save chain after an ad row is inserted. It re-reads every saved ad, ranked by
 * score then creation time (both descending), and lets TrimAdListCallback cut the table down to
 * the cache limit.
 */
package com.dorrarex.SDK;

final class AddDownloadInsertCallback implements ResultCallback {
	
	final PreloadManager manager;
	
	AddDownloadInsertCallback(PreloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onError(Error error) {
        Logger.info("Dorrarex_Preload", "insert TABLE_ADDOWNLOAD failed :  " + error.getMessage());
    }

    @Override
    public final void onSuccess(Object result) {
    	DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).query(AdItem.class,
                null, null,null, DatabaseHelper.orderBy(new String[]{"score", "createTime"}, new String[]{"desc", "desc"}), new TrimAdListCallback(manager), false);
        Logger.info("Dorrarex_Preload", "insert TABLE_ADDOWNLOAD success ");
    }
}
