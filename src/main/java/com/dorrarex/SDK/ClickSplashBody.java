/*
 * Builds the JSON body for the splash click request. It contains the common parameters plus a
 * "request" object with the request ID, the UDID and, when the ad has positive campaign and
 * creative IDs, a "splasherAd" block. As a side effect it stores a string copy of the body,
 * including requestType 3, on the ActionSplashCallback so the request can be saved if it fails.
 */
package com.dorrarex.SDK;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

final class ClickSplashBody extends BaseRequest {

    SplashAd adInfo;
    String playId;
    String requestId;

    public ClickSplashBody(SplashAd adInfo, String playId, String requestId) {
        this.adInfo = adInfo;
        this.playId = playId;
        this.requestId = requestId;
    }


    @Override
    public JSONObject buildRequest(ApiRequester requester, ApiResultListener callback) {
        JSONObject json = requester.buildCommonParams();
        JSONObject obj = new JSONObject();
        try {
            // A supplied requestId is reused; otherwise a new one is generated from the current
            // time.
            if (requestId != null) {
                obj.putOpt("requestID", requestId);
            } else {
                obj.putOpt("requestID", SdkUtils.generateRequestId(new Date()));
            }
            obj.putOpt("UDID", requester.getToken());
            // If adInfo is null or either ID is 0 or less, the ad block is left out and the
            // request carries only the ID and UDID.
            if (adInfo != null && adInfo.getCampaignId() > 0 && adInfo.getCreativeId() > 0) {
                JSONObject ad = new JSONObject();
                ad.put("campaignID", adInfo.getCampaignId());
                ad.put("creativeID", adInfo.getCreativeId());
                ad.put("playcount", adInfo.getPlayCount());
                ad.put("playid", playId);
                obj.put("splasherAd", ad);
            }
        } catch (Exception e) {
            // Any failure stops adding keys, but the partly filled obj is still attached below.
            e.printStackTrace();
        }
        try {
            json.putOpt("request", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            json.put("requestType", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((ActionSplashCallback) callback).responseJson = json.toString();
        json.remove("requestType");
        return json;
    }
}
