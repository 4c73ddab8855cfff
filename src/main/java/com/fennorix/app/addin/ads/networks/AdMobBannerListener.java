/*
 * Banner listener that answers a failed load by posting an AdFailedRunnable through
 * entry.runOnUiThread.
 */
package com.fennorix.app.addin.ads.networks;

import com.google.android.gms.ads.AdListener;

final class AdMobBannerListener extends AdListener {
	@Override
	public final void onAdFailedToLoad(int errorCode) {
		this.adapter.entry.runOnUiThread(new AdFailedRunnable(this));
	}

	final AdMobAdapter adapter;

	AdMobBannerListener(AdMobAdapter adapter) {
		this.adapter = adapter;
	}


}
