/*
 * Exception that carries a BillingResult, with that result's message as its own; the form taking a
 * cause uses response code -1001.
 */
package com.fennorix.app.addin.billing.googleplay;

public final class BillingException extends Exception {
	BillingResult result;

	private BillingException(BillingResult result) {
		this(result, null);
	}

	public BillingException(int response, String message) {
		this(new BillingResult(response, message));
	}

	private BillingException(BillingResult r, Exception cause) {
		super(r.message, cause);
		result = r;
	}

	public BillingException(String message, Exception cause) {
		this(new BillingResult(-1001,
				message), cause);
	}

}
