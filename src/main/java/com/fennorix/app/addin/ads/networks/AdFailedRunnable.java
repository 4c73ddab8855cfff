/*
 * Runnable that AdMobBannerListener posts to the UI thread after a banner load failure; run has an
 * empty body.
 */
package com.fennorix.app.addin.ads.networks;

final class AdFailedRunnable implements Runnable {
	AdFailedRunnable(AdMobBannerListener listener){
		
		this.listener = listener;
	}
	
	public final void run() {
	}
	
	final AdMobBannerListener listener;
}
