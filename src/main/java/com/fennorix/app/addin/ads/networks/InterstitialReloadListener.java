/*
 * AdMob interstitial listener that requests a new ad, using the adapter's shared AdRequest, after
 * the ad closes or fails to load.
 */
package com.fennorix.app.addin.ads.networks;

import com.google.android.gms.ads.AdListener;

final class InterstitialReloadListener extends AdListener {
	@Override
	public final void onAdClosed() {
		try {
			// The catch also covers a null interstitialAd or adRequest after release.
			this.adapter.interstitialAd.loadAd(this.adapter.adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		try {
			this.adapter.interstitialAd.loadAd(this.adapter.adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final AdMobAdapter adapter;

	InterstitialReloadListener(AdMobAdapter adapter) {
		this.adapter = adapter;
	}
}
