/*
 * Result callback whose success and error handlers both do nothing; the stored owner is never
 * read.
 */
package com.dorrarex.SDK;

final class NoOpResultCallback implements ResultCallback {
    final Dorrarex owner;

    NoOpResultCallback(Dorrarex owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object object) {
    }

    @Override
    public final void onError(Error error) {
    }
}
