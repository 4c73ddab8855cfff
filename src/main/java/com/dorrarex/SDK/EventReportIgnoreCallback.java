/*
 * Event report callback that drops successes and logs an error's message at debug level.
 */
package com.dorrarex.SDK;

final class EventReportIgnoreCallback implements ResultCallback {
    final VideoEventReporter owner;

    EventReportIgnoreCallback(VideoEventReporter owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void onError(Error error) {
        Logger.debug("EventReport", error.getMessage());
    }
}
