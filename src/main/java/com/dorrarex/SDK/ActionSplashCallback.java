/*
 * Receives the result of the splash-click request that ActionSplashRequestManager posts. Success
 * and error are both reported to Analytics, with event 11 for success and 12 for error. On error,
 * the serialized request is saved to the database so it can be sent again, unless the server's
 * JSON error body carries status "01202" or "01204". ClickSplashBody.buildRequest fills
 * responseJson while building the request, and the owner's adInfo, playId and context are read
 * directly.
 */
package com.dorrarex.SDK;

import android.text.TextUtils;

import com.dorrarex.SDK.orm.SaveExposeDataItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class ActionSplashCallback implements ApiResultListener {

    private final ActionSplashRequestManager owner;

    /**
     * Set by ClickSplashBody.buildRequest. If it is null or empty when an error arrives, nothing
     * is saved.
     */
    String responseJson;

    ActionSplashCallback(ActionSplashRequestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Map<String, Object> params = new HashMap<>();
        params.put("adid", owner.adInfo.getAdId());
        Analytics.report("ActionSlpashRequestManager", params, 11);
    }

    @Override
    public void onError(final Error error) {
        Map<String, Object> params = new HashMap<>();
        params.put("playid", owner.playId);
        if (error != null) {
            params.put("error", error.toString());
        } else {
            params.put("error", "");
        }
        Analytics.report("ActionSlpashRequestManager", params, 12);
        Logger.error("ActionSlpashRequestManager", SdkErrorCode.API_ERROR_CODE_ACTION.toString());

        // try parse servers message
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            Object json;
            try {
                // nextValue is used only to test whether the message is a JSON object. A
                // plain-text message gives a String or throws, and then the status check is
                // skipped.
                json = new JSONTokener(error.getMessage()).nextValue();
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }

            if (json instanceof JSONObject) {
                JSONObject errorJson = null;
                try {
                    errorJson = new JSONObject(error.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (errorJson != null && errorJson.has("status")) {
                        // Either status ends handling without saving, so these failures are never
                        // queued for resending. Statuses are compared as strings, so "1202"
                        // without the leading zero would not match.
                        if (errorJson.optString("status").equals("01202")) {
                            return;
                        } else if (errorJson.optString("status").equals("01204")) {
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // keep the request so it can be sent again later
        JSONObject json = null;
        try {
            // A parse failure is caught and leaves json null, so the saved token falls back to an
            // empty string.
            json = new JSONObject(responseJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (responseJson != null && !responseJson.equals("")) {
            SaveExposeDataItem item = new SaveExposeDataItem();
            item.setToken(json != null ? json.optString("requestID") : "");
            item.setExposeitemJson(responseJson);
            // SaveExposeCallback has empty handlers, so the insert's outcome has no further
            // effect.
            DatabaseHelper.getInstance(owner.context).insert(item, new SaveExposeCallback(owner));
        }

    }

}
