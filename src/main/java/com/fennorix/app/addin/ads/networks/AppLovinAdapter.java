/*
 * Adapter that only shows AppLovin interstitials. It builds no banner, so getBannerView returns
 * null, and release has nothing to free. The stored entry is both the context for the readiness
 * check and the host that show uses.
 */
package com.fennorix.app.addin.ads.networks;

import android.view.View;

import com.applovin.adview.AppLovinInterstitialAd;
import com.fennorix.app.entry.Entry;

import java.util.Properties;

public class AppLovinAdapter extends com.fennorix.app.addin.ads.AdAdapter {
	private Entry entry;

	@Override
	public final void init(Entry entry, Properties config) {
		this.entry = entry;
	}

	@Override
	public final String getNetworkName() {
		return "Applovin";
	}

	@Override
	public final void release() {
	}

	@Override
	public final boolean showFullscreenAd(String name) {
		try {
			// Readiness is checked first, so the call returns false rather than showing nothing;
			// any exception also gives false.
			if (AppLovinInterstitialAd.isAdReadyToDisplay(entry)) {
				AppLovinInterstitialAd.show(entry);
				entry.logEvent("showAppLovinFullscreenAd", new Object[] {name});
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public final String getAdType() {
		return "videoAd";
	}

	@Override
	public final View getBannerView() {
		return null;
	}
}
