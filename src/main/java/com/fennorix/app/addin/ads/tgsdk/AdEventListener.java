/*
 * Receives ad lifecycle events from TGSDK for a TgAdAddin. Only the close event acts: it starts a
 * new preload with the owner's entry and preload listener, so another ad can be ready for the next
 * show.
 */
package com.fennorix.app.addin.ads.tgsdk;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;

final class AdEventListener implements ITGADListener {
	
	final TgAdAddin owner;
	
	AdEventListener(final TgAdAddin owner) {
		this.owner = owner;
	}

	@Override
	public final void onADClick(final String name) {
	}

	@Override
	public final void onShowSuccess(final String name) {
	}

	@Override
	public final void onShowFailed(final String name, final String error) {
	}

	@Override
	public final void onADComplete(final String name) {
	}

	/** Preloads the next ad once the current one is closed. */
	@Override
	public final void onADClose(final String name) {
		TGSDK.preloadAd( owner.entry, owner.preloadListener);
	}
}
