/*
 * Handles an upload error by asking its ReportUploader to retry, except for two status codes,
 * which are dropped. Success responses are ignored.
 */
package com.dorrarex.SDK;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class ErrorRetryCallback implements ApiResultListener {
    final ReportUploader owner;
    String lastError;

    ErrorRetryCallback(ReportUploader owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(JSONObject response) {
    }

    // Errors with status 01202 or 01204 are not handed back to the uploader.
    @Override
    public final void onError(Error error) {
        // A null error, an empty message or a message that is not a JSON object skips the status
        // check and goes straight to the retry.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {

            Object json = null;
            try {
                json = new JSONTokener(error.getMessage()).nextValue();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (json instanceof JSONObject) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(error.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (jsonObject.has("status")) {
                        if (jsonObject.optString("status").equals("01202")) {
                            return;
                        }
                        if (jsonObject.optString("status").equals("01204")) {
                            return;
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        // lastError is passed as it is; nothing in this class assigns it.
        ReportUploader.retryAfterError(this.owner, this.lastError);
    }
}
