/*
 * Logs every event report outcome under EventReport at debug level: the success object's text or
 * the error message.
 */
package com.dorrarex.SDK;

final class EventReportLogCallbackAlt implements ResultCallback {
    final VideoEventReporter owner;

    EventReportLogCallbackAlt(VideoEventReporter owner) {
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
