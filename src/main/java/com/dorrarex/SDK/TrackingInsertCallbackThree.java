package com.dorrarex.SDK;

/**
 * Logs the outcome of storing a failed video tracking event. A null error fails on getMessage.
 */
final class TrackingInsertCallbackThree implements ResultCallback {
    final TrackingRequestCallback owner;

    TrackingInsertCallbackThree(TrackingRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
        Logger.info("trackinginsert", "success" + obj);
    }

    @Override
    public final void onError(Error error) {
        Logger.error("trackinginsert", "fail" + error.getMessage());
    }
}
