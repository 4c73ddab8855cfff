package com.fennorix.app.addin.ads.tgsdk;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;

final class AdEventListener implements ITGADListener {
	
	final TgAdAddin owner;
	
	AdEventListener(final TgAdAddin tgads1) {
		super();
		owner = tgads1;
	}

	@Override
	public final void onADClick(final String s) {
		;
	}

	@Override
	public final void onShowSuccess(final String s) {
		;
	}

	@Override
	public final void onShowFailed(final String s1, final String s2) {
		;
	}

	@Override
	public final void onADComplete(final String s) {
		;
	}

	/** Preloads the next ad once the current one is closed. */
	@Override
	public final void onADClose(final String s) {
		TGSDK.preloadAd( owner.entry, owner.preloadListener);
	}
}
