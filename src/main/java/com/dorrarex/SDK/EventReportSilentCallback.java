/*
 * Discards successful event report results and writes only failures' messages to the debug log.
 */
package com.dorrarex.SDK;

final class EventReportSilentCallback implements ResultCallback {
    final VideoEventReporter owner;

    EventReportSilentCallback(VideoEventReporter owner) {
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
