/*
 * Marks an interstitial as ready when its web view finishes loading and tells the ad's listener;
 * clicks and page starts do nothing.
 */
package com.altavel.adsdk;

import android.webkit.WebView;

final class ReadyWebViewCallback implements WZAdWebViewCallback {

	final InterstitialAd ad;
	
	private ReadyWebViewCallback(InterstitialAd ad){
		this.ad = ad;
	}
	
	ReadyWebViewCallback(InterstitialAd ad, byte marker){
		this(ad);
	}

	@Override
	public final void onWebViewLoadFinish(WebView webView) {

		// State is set before the listener call so onInterstitialAdReady sees a loaded ad.
		ad.isLoaded = true;
		ad.adViewState = 0;
		if (ad.interstitialAdListener != null) {
			ad.interstitialAdListener.onInterstitialAdReady();
		}
	}

	@Override
	public final void onWebViewClick(WebView webView) {
		

	}


	@Override
	public final void onPageStarted() {

	}


}
