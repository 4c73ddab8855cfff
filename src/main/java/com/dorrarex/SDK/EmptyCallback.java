/*
 * A ResultCallback that ignores both success and error results.
 */
package com.dorrarex.SDK;

final class EmptyCallback implements ResultCallback {
    final AdLoader.Listener listener;

    EmptyCallback(AdLoader.Listener listener) {
        this.listener = listener;
    }


    @Override
    public final void onSuccess(Object o) {
    }


    @Override
    public final void onError(Error error) {
    }
}
