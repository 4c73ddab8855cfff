/*
 * Forwards every AdStateListener callback to the FullScreenADActivity it was built with, some
 * through instance methods and some through static helpers that take the activity. onShow and
 * onClick pass an empty string, while the "For" variants pass their argument through.
 */
package com.dorrarex.SDK;

final class FullScreenADListener implements AdStateListener {
    final FullScreenADActivity activity;

    FullScreenADListener(FullScreenADActivity fullScreenADActivity) {
        activity = fullScreenADActivity;
    }

    @Override
    public final void onShow() {
        activity.handleShow("");
    }

    @Override
    public final void onShowFor(String str) {
        FullScreenADActivity.handleShowFor(activity, str);
    }

    @Override
    public final void onClose() {
        activity.handleClose();
    }

    @Override
    public final void onCloseFor(String str) {
        activity.handleCloseFor(str);
    }

    @Override
    public final void onClick() {
        FullScreenADActivity.handleClick(activity, "");
    }

    @Override
    public final void onFinish() {
        activity.handleFinish();
    }

    @Override
    public final void onError() {
        FullScreenADActivity.handleError(activity);
    }
}
