/*
 * Result listener that ignores both success and error, so responses to ApiHandlerModel requests
 * are dropped.
 */
package com.dorrarex.SDK;

import org.json.JSONObject;

final class NoOpApiCallback implements ApiResultListener
{
    final ApiHandlerModel owner;

    NoOpApiCallback(ApiHandlerModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Error error) {
    }

    @Override
    public final void onSuccess(JSONObject result) {
    }
}
