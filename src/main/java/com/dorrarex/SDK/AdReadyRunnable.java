/*
 * Runs after a preload download reports success: saves the ad through PreloadManager.saveAd if its
 * files are downloaded, else logs a failure.
 */
package com.dorrarex.SDK;

final class AdReadyRunnable implements Runnable {
	
	final PreloadManager manager;

	final AdItem adItem;
	
	AdReadyRunnable(PreloadManager manager, AdItem adItem) {
        this.manager = manager;
        this.adItem = adItem;
    }

    @Override
    public final void run() {
        if(this.adItem.isDownloaded()) {
        	manager.saveAd(this.adItem);
        }
        else {
            Logger.info("Dorrarex_Preload", "download Failed 1");
        }
    }
}
