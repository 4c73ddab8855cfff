/*
 * Insert callback for the event VideoEventRunnable stores; it ignores both success and error.
 */
package com.dorrarex.SDK;

final class VideoEventRunnableCallback implements ResultCallback {
    final VideoEventRunnable owner;

    VideoEventRunnableCallback(VideoEventRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {

    }

    @Override
    public final void onError(Error error) {

    }
}
