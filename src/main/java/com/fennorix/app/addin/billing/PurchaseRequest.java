/*
 * Mutable holder for a purchase or reward request; the Google Play adapter reuses one instance for
 * all of them.
 */
package com.fennorix.app.addin.billing;

import com.fennorix.game.callback.PurchaseCallback;

public final class PurchaseRequest {
	public int index;
	public String message;
	public PurchaseCallback callback;
	public Object payload;
	public String productName;
	public String title;
}
