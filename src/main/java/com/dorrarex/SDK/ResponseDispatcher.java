/*
 * Adapts a raw request result into calls on the caller's ApiResultListener.
 */
package com.dorrarex.SDK;

import org.json.JSONObject;

final class ResponseDispatcher implements RequestCallback {
    final ApiResultListener callback;
    final ApiRequester apiClient;

    ResponseDispatcher(ApiRequester apiClient, ApiResultListener callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }


    @Override
    public final void onResponse(ApiResponse asyncResponse, JSONObject response, Error error) {
        // A response goes to onResponse for an ApiResponseListener and to onSuccess otherwise.
        // With no response, an error goes to onError and no error gives onSuccess(null);
        // ApiRequester's sleep path, for example, ends in onError. A null callback turns every
        // result into a no-op.
        if (response != null) {
            if (callback != null) {
                if (callback instanceof ApiResponseListener) {
                    ((ApiResponseListener) callback).onResponse(asyncResponse, response);
                } else {
                    callback.onSuccess(response);
                }

            }
        } else {
            if (callback != null) {
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess((JSONObject) null);
                }
            }

        }
    }
}
