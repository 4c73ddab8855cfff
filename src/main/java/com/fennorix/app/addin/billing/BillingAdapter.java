/*
 * Base for billing add-ins. The lifecycle hooks and onEvent do nothing, isAvailable and
 * showRewardAd default to true, and subclasses must supply purchase. The static enabled flag is
 * one value shared by every subclass instance.
 */
package com.fennorix.app.addin.billing;

import com.fennorix.app.addin.Addin;
import com.fennorix.app.entry.Entry;
import com.fennorix.game.callback.PurchaseCallback;

public abstract class BillingAdapter extends Addin {
	public static boolean enabled = true;

	public boolean isAvailable() {
		return true;
	}

	public boolean showRewardAd(String productId, int tag,
			Object userData, PurchaseCallback callback) {
		return true;
	}

	@Override
	public final void onEvent(Object data) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	public abstract void purchase(String title, String message,
			String productId, PurchaseCallback callback, int tag,
			Object userData, boolean auto);

	/**
	 * Attaching asks the entry to refresh before any subclass work.
	 */
	public void onAttach(Entry entry) {
		entry.refresh();
	}

	public static Object identity(Object value) {
		return value;
	}

}
