/*
 * Builds the "active" request: the common parameters from ApiRequester plus a "request" object
 * holding only a request ID generated from the current time.
 */
package com.dorrarex.SDK;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body of Active
 */

final class ActiveRequestBody extends BaseRequest {

    @Override
    public JSONObject buildRequest(ApiRequester requester, ApiResultListener callback) {
        // build common request params
        JSONObject json = requester.buildCommonParams();

        // generate request id
        JSONObject obj = new JSONObject();
        try {
            // JSON failures are printed and ignored, so a body is always returned, possibly
            // without requestID or the request object.
            obj.putOpt("requestID", SdkUtils.generateRequestId(new Date()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.putOpt("request", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
