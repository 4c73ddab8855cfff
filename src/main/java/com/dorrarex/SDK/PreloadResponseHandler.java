/*
 * Reacts to the server's reply to a preload request. It logs errors, records the ifExceed value,
 * and either routes campaign evictions to AdItemApiModel or loads the preload videos directly.
 */
package com.dorrarex.SDK;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Handles the server reply to a preload request. Success and error both end by finishing the
 * request and scheduling the next one.
 */
final class PreloadResponseHandler implements ApiResultListener {
	
	final AdItemApiModel model;
	
	PreloadResponseHandler(AdItemApiModel model) {
        this.model = model;
    }
   
    @Override
	public final void onError(Error error) {
        // Only a non-null error with a non-empty message is logged.
        if (!(error == null || TextUtils.isEmpty(error.getMessage()))) {
            Logger.error("Dorrarex", SdkErrorCode.API_ERROR_CODE_PRELOAD.toString(), error.getMessage());
            try {
                new JSONTokener(error.getMessage()).nextValue();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.model.sdk.finishPreloadRequest();
        this.model.sdk.scheduleNextPreload();
    }
	
    @Override
	public final void onSuccess(JSONObject response) {
        try {
            if (response.has("ifExceed")) {
                this.model.sdk.setIfExceed(response.getInt("ifExceed"));
            }
            // With eviction IDs present, evictCampaigns receives the whole response as well, and
            // the direct load below is skipped.
            if (response.has("evictCampaignIds")) {
                AdItemApiModel.evictCampaigns(this.model, response.getJSONArray("evictCampaignIds"), response);
            } else {
            	PreloadManagerHolder.manager.loadPreloadVideos(response);
            }
        } catch (Exception e) {
        	PreloadManagerHolder.manager.loadPreloadVideos(response);
            e.printStackTrace();
        }
        model.sdk.finishPreloadRequest();
        model.sdk.scheduleNextPreload();
    }
}
