/*
 * Used for network-capped preloads: once the download succeeds, saves the ad through
 * PreloadManager.saveAd if its files are downloaded, else logs a failure.
 */
package com.dorrarex.SDK;

final class DownloadCheckRunnable implements Runnable {
	
	final PreloadManager manager;
	
	final AdItem adItem;
	
	DownloadCheckRunnable(PreloadManager manager, AdItem adItem) {
        this.manager = manager;
        this.adItem = adItem;
    }

    @Override
    public final void run() {
        if(adItem.isDownloaded()) {
        	manager.saveAd(this.adItem);
        }
        else {
            Logger.info("Dorrarex_Preload", "download Failed 2");
        }
    }
}
