/*
 * Bridges the splash image download to the caller's runnable. The runnable runs on every callback,
 * including a failed download.
 */
package com.dorrarex.SDK;

final class ItemDownloadListener implements FileReadyListener {
	
	final PreloadManager manager;
	
	final Runnable runnable;
	
	ItemDownloadListener(PreloadManager manager, Runnable runnable) {
        this.manager = manager;
        this.runnable = runnable;
    }
	
	@Override
	public final void onFileReady(String adId, ADItemType type, boolean success) {
        Logger.debug("Dorrarex_Preload", "downloadSplashADItem:  onADItemDownloadChanged ");
        this.runnable.run();
    }

}
