/*
 * Single-method callback that is handed a BillingResult.
 */
package com.fennorix.app.addin.billing.googleplay;

public interface ResultListener {
	public void onResult(BillingResult result);
}
