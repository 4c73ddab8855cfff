/*
 * Marker interface handed to IabBroadcastReceiver; it declares no methods.
 */
package com.fennorix.app.addin.billing.googleplay;

public interface BroadcastListener {
}
