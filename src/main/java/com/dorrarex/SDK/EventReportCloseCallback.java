package com.dorrarex.SDK;

/**
 * Dorrarex is told the close was reported only on success; a failure is only logged.
 */
final class EventReportCloseCallback implements ResultCallback {
    final VideoEventReporter event;
    final Dorrarex dorrarex;

    EventReportCloseCallback(VideoEventReporter event, Dorrarex dorrarex) {
        this.event = event;
        this.dorrarex = dorrarex;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.dorrarex.onCloseReported();
    }

    @Override
    public final void onError(Error error) {
        Logger.debug("EventReport", error.getMessage());
    }
}
