/*
 * Handles TGSDK preload results for a TgAdAddin. The success callbacks do nothing, while a failure
 * starts another preload with the owner's entry and listener, so preloading repeats after every
 * failure.
 */
package com.fennorix.app.addin.ads.tgsdk;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;

final class PreloadListener implements ITGPreloadListener {
	final TgAdAddin owner;
	PreloadListener(TgAdAddin owner) {
		this.owner = owner;
	}

	@Override
	public final void onPreloadSuccess(final String name) {
	}

	@Override
	public final void onVideoADLoaded(final String name) {
	}

	/** Retries the preload after a failure. */
	@Override
	public final void onPreloadFailed(final String name, final String error) {
		TGSDK.preloadAd( owner.entry, owner.preloadListener );
	}

	@Override
	public final void onCPADLoaded(final String name) {
	}
}
