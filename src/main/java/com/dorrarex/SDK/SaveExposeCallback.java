/*
 * Result callback for saving a failed click request to the database. Both handlers are empty, so
 * the insert's outcome is ignored.
 */
package com.dorrarex.SDK;

final class SaveExposeCallback implements ResultCallback {


    private final ActionSplashRequestManager owner;

    SaveExposeCallback(ActionSplashRequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
    }

    @Override
    public void onError(Error error) {
    }
}
