/*
 * Logs each event report result at debug level under EventReport: the success object as a string,
 * or the error's message.
 */
package com.dorrarex.SDK;

final class EventReportLogCallback implements ResultCallback {
    final VideoEventReporter owner;

    EventReportLogCallback(VideoEventReporter owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
        Logger.debug("EventReport", obj.toString());
    }

    @Override
    public final void onError(Error error) {
        Logger.debug("EventReport", error.getMessage());
    }
}
