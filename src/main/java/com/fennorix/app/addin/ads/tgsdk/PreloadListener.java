package com.fennorix.app.addin.ads.tgsdk;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;

final class PreloadListener implements ITGPreloadListener {
	final TgAdAddin owner;
	PreloadListener(TgAdAddin ads) {
		super();
		owner = ads;
	}

	@Override
	public final void onPreloadSuccess(final String s) {
		;
	}

	@Override
	public final void onVideoADLoaded(final String s) {
		;
	}

	/** Retries the preload after a failure. */
	@Override
	public final void onPreloadFailed(final String s1, final String s2) {
		TGSDK.preloadAd( owner.entry, owner.preloadListener );
	}

	@Override
	public final void onCPADLoaded(final String s) {
		;
	}
}
