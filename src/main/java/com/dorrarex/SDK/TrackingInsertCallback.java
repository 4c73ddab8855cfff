/*
 * Result callback that a TrackingRequestCallback creates for inserting a tracking record. It logs
 * the result object on success or the error message on failure. It keeps the owner but never reads
 * it.
 */
package com.dorrarex.SDK;

/**
 * Logs the outcome of storing a successful video tracking event. The error must be non-null.
 */
final class TrackingInsertCallback implements ResultCallback {
    final TrackingRequestCallback owner;

    TrackingInsertCallback(TrackingRequestCallback owner) {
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
