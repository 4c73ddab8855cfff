/*
 * Listener that makes the adapter request a new Facebook interstitial after each dismissal and
 * each ad error, so a shown or failed ad is followed by another load.
 */
package com.fennorix.app.addin.ads.networks;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

final class FacebookInterstitialListener extends AbstractAdListener {
	@Override
	public final void onInterstitialDismissed(Ad ad) {
		this.adapter.loadInterstitial();
	}

	@Override
	public final void onError(Ad ad, AdError error) {
		this.adapter.loadInterstitial();
	}

	final FacebookAdapter adapter;

	FacebookInterstitialListener(FacebookAdapter adapter) {
		this.adapter = adapter;
	}
}
