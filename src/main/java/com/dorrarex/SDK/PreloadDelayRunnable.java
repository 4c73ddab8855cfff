/*
 * Loads preload videos from the response kept by the eviction filter callback, once the posted
 * delay elapses.
 */
package com.dorrarex.SDK;

final class PreloadDelayRunnable implements Runnable {
	
	final PreloadEntryCallback entryCallback;
	
	PreloadDelayRunnable(PreloadEntryCallback entryCallback) {
        this.entryCallback = entryCallback;
    }

    @Override
    public final void run() {
    	PreloadManagerHolder.manager.loadPreloadVideos(this.entryCallback.filter.object);
    }
}
