/*
 * Insert callback for the event AdEventThread stores; success and error are both ignored.
 */
package com.dorrarex.SDK;

final class AdEventThreadCallback implements ResultCallback {
    final AdEventThread owner;

    AdEventThreadCallback(AdEventThread owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void onError(Error error) {
    }
}
