package com.fennorix.app.addin.ads.networks;

import com.facebook.ads.KE7w2t;

/**
 * Both SDK callbacks call loadInterstitial, so another ad is requested each time.
 */
final class FacebookInterstitialListener implements KE7w2t {
	@Override
	public final void pDg() {
		this.adapter.loadInterstitial();
	}

	@Override
	public final void Kb() {
		this.adapter.loadInterstitial();
	}

	final FacebookAdapter adapter;

	FacebookInterstitialListener(FacebookAdapter adapter) {
		this.adapter = adapter;
	}
}
