/*
 * Listens for a preload file download. Only on success is the follow-up runnable handed to the ad
 * item's runWhenReady. A failure is only logged, and the runnable is never passed on.
 */
package com.dorrarex.SDK;

final class AdDownloadListener implements FileReadyListener {
	
	final PreloadManager manager;
	
	final AdItem adItem;
	
	/**
	 * Set by PreloadManager.processAdList to an AdReadyRunnable or a DownloadCheckRunnable.
	 */
	final Runnable runnable;
	
	AdDownloadListener(PreloadManager manager, AdItem adItem, Runnable runnable) {
        this.manager = manager;
        this.adItem = adItem;
        this.runnable = runnable;
    }
	
	@Override
	public final void onFileReady(String adId, ADItemType type, boolean success) {
        if(success) {
            this.adItem.runWhenReady(this.runnable);
            Logger.info("Dorrarex_Preload", "download fininshed: " + adId + ", type= " + type);
        }
        else {
            Logger.info("Dorrarex_Preload", "download failed: " + adId + ", type= " + type);
        }
    }
}
