/*
 * Adapter that shows Unity Ads video under the fixed placement "video". It needs no setup of its
 * own, has no banner and frees nothing on release.
 */
package com.fennorix.app.addin.ads.networks;

import android.view.View;

import com.fennorix.app.entry.Entry;
import com.unity3d.ads.UnityAds;

import java.util.Properties;

public class UnityVideoAdapter extends com.fennorix.app.addin.ads.AdAdapter {
	private Entry entry;

	@Override
	public final void init(Entry entry, Properties config) {
		this.entry = entry;
	}

	@Override
	public final String getNetworkName() {
		return "Unity";
	}

	@Override
	public final void release() {
	}

	@Override
	public final boolean showFullscreenAd(String name) {
		try {
			// Both the SDK and the placement must be ready, otherwise false is returned; unlike
			// the other adapters, nothing is passed to logEvent.
			if (UnityAds.isInitialized() && UnityAds.isReady("video")) {
				UnityAds.show(entry, "video");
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
