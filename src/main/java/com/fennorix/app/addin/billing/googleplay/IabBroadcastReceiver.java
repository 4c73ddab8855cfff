/*
 * BroadcastReceiver subclass built with a BroadcastListener; GooglePlayBillingAdapter implements
 * that interface, so it can serve as one.
 */
package com.fennorix.app.addin.billing.googleplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for billing updates; received broadcasts are ignored.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {

	private final BroadcastListener listener;

	public IabBroadcastReceiver(BroadcastListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
