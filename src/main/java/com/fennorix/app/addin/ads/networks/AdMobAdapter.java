/*
 * Wraps the Google Mobile Ads SDK as an ad adapter. init builds one AdRequest and creates a smart
 * banner and an interstitial, but only for unit IDs set in the config. getBannerView reuses that
 * request for banner loads, and InterstitialReloadListener reuses it for every interstitial
 * reload; the listener reads adRequest and interstitialAd through package access. showFullscreenAd
 * shows the interstitial only once it has loaded. After release, getBannerView returns null and
 * showFullscreenAd returns false.
 */
package com.fennorix.app.addin.ads.networks;

import android.view.View;

import com.fennorix.app.entry.Entry;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Properties;

public class AdMobAdapter extends com.fennorix.app.addin.ads.AdAdapter {
	
	
	/**
	 * Shared by banner and interstitial loads and read directly by InterstitialReloadListener, so
	 * it stays package-visible.
	 */
	AdRequest adRequest;
	private AdView bannerView;
	Entry entry;
	InterstitialAd interstitialAd = null;
	private AdListener bannerListener = new AdMobBannerListener(this);
	private AdListener interstitialListener = new InterstitialReloadListener(this);

	@Override
	public final String getNetworkName() {
		return "AdMob";
	}

	@Override
	public final void init(Entry entry, Properties config) {
		this.entry = entry;
		AdRequest.Builder builder = new AdRequest.Builder();
		// Emulators receive test ads rather than live ones.
		builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		this.adRequest = builder.build();
		String bannerUnitId = config.getProperty("admob_banner_ad_unit_id");
		String interstitialUnitId = config.getProperty("admob_interstitial_ad_unit_id");
		// A missing key or the literal text "null" leaves bannerView null, so getBannerView then
		// returns null.
		if (bannerUnitId != null && !bannerUnitId.equals("null")) {
			this.bannerView = new AdView(this.entry);
			this.bannerView.setAdSize(AdSize.SMART_BANNER);
			this.bannerView.setAdUnitId(bannerUnitId);
			this.bannerView.setAdListener(this.bannerListener);
		}

		if (interstitialUnitId != null && !interstitialUnitId.equals("null")) {
			this.interstitialAd = new InterstitialAd(entry);
			this.interstitialAd.setAdUnitId(interstitialUnitId);
			this.interstitialAd.setAdListener(this.interstitialListener);
			// The first interstitial is requested at once so a later showFullscreenAd can succeed;
			// InterstitialReloadListener makes every later request.
			this.interstitialAd.loadAd(this.adRequest);
		}
	}

	@Override
	public final View getBannerView() {
		if (this.bannerView != null) {
			// Each call starts a fresh banner load before handing the view out.
			this.bannerView.loadAd(this.adRequest);
		}
		return this.bannerView;
	}

	@Override
	public final boolean showFullscreenAd(String name) {
		try {
			// Returns false at once when no ad has loaded yet; an exception from the SDK is
			// printed and also gives false.
			if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
				this.interstitialAd.show();
				this.entry.logEvent("showAdMobFullscreenAd", new Object[] { name });
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public final void release() {
		this.adRequest = null;
		if (this.bannerView != null) this.bannerView.destroy();
		this.bannerView = null;
		this.bannerListener = null;
		this.interstitialAd = null;
		this.interstitialListener = null;
	}

	@Override
	public final String getAdType() {
		return "InterstitialAd";
	}
}
