/*
 * Adapter for the Facebook Audience Network SDK. On API level 15 and above, init creates an
 * interstitial, attaches FacebookInterstitialListener and starts the first load. That listener
 * calls loadInterstitial again after every dismissal or error. getBannerView starts
 * BannerRefreshTask on the handler, which keeps reloading the banner until release removes the
 * task; release also destroys the interstitial.
 */
package com.fennorix.app.addin.ads.networks;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.fennorix.app.entry.Entry;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.EnumSet;
import java.util.Properties;

public class FacebookAdapter extends com.fennorix.app.addin.ads.AdAdapter {
	Handler handler;
	AdView bannerView;
	private Entry entry;
	private Runnable refreshTask = new BannerRefreshTask(this);
	private InterstitialAd interstitial;
	private InterstitialAdListener listener = new FacebookInterstitialListener(this);

	public final void init(Entry entry, Properties config) {
		// Below API 15 nothing is set, so entry and interstitial stay null and showFullscreenAd
		// returns false.
		if (Build.VERSION.SDK_INT >= 15) {
			this.entry = entry;
			if (!"YOUR_FACEBOOK_PLACEMENT_ID".equals("null")) {
				this.interstitial = new InterstitialAd(this.entry, "YOUR_FACEBOOK_PLACEMENT_ID");
				this.interstitial.setAdListener(this.listener);
				this.loadInterstitial();
			}

		}
	}

	// Loads the next interstitial with video caching.
	final void loadInterstitial() {
		try {
			if (this.interstitial != null) {
				// CacheFlag.VIDEO asks the SDK to cache video assets with the ad; an exception is
				// printed and that load is dropped.
				this.interstitial.loadAd(EnumSet.of(CacheFlag.VIDEO));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void attach(final com.fennorix.app.addin.ads.AdPlacement ad, final ViewGroup view) {
		// Placements attached to this adapter are hidden right after the base attach.
		super.attach(ad, view);
		ad.hide();
	}

	public final View getBannerView() {
		if (this.bannerView != null) {
			// Posting needs a non-null handler; each call posts the same refresh runnable again.
			this.handler.post(this.refreshTask);
		}

		return this.bannerView;
	}

	public final boolean showFullscreenAd(String name) {
		try {
			// isAdLoaded guards show, so the call returns false instead of waiting; the next load
			// starts from the listener once the ad is dismissed.
			if (this.interstitial != null && this.interstitial.isAdLoaded()) {
				this.interstitial.show();
				this.entry.logEvent("showFacebookFullscreenAd", new Object[] { name });
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public final void release() {
		if (this.bannerView != null) {
			this.bannerView.destroy();
			this.bannerView = null;
			// The callbacks are removed before the handler is dropped so that no queued
			// BannerRefreshTask runs again.
			this.handler.removeCallbacks(this.refreshTask);
			this.refreshTask = null;
			this.handler = null;
		}

		this.listener = null;
		if (this.interstitial != null) {
			this.interstitial.destroy();
			this.interstitial = null;
		}

	}

	public final String getNetworkName() {
		return "Facebook";
	}

	public final String getAdType() {
		return "InterstitialAd";
	}
}
