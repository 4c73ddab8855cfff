/*
 * Records the outcome of one tracking request as a stored TrackingEvent, whether the request
 * succeeded or failed. The tracking fields are copied from the TrackingReporter at construction.
 * The callback then sets a status code and, depending on ad kind, takes campaign and creative IDs
 * from either the current ad or the splash ad. Both outcomes insert through DatabaseHelper with
 * the current time.
 */
package com.dorrarex.SDK;

import org.json.JSONObject;

final class TrackingRequestCallback implements ApiResultListener {
    final TrackingReporter owner;
    int adType;
    int adKind;
    String trackingKey;
    String trackingUrl;
    String trackingExtra;
    int statusCode;

    /**
     * Values are read once here, so changes to the reporter after this point do not reach the
     * stored event.
     */
    TrackingRequestCallback(TrackingReporter owner) {
        this.owner = owner;
        this.adType = owner.adType;
        this.adKind = owner.adKind;
        this.trackingKey = owner.trackingKey;
        this.trackingUrl = owner.trackingUrl;
        this.trackingExtra = owner.trackingExtra;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        Logger.info("trackingiget", "success" + response);
        // Example: adType 1 stores 302 on success; any other adType stores 300.
        if (this.adType == 1) {
            this.statusCode = 302;
        } else {
            this.statusCode = 300;
        }

        // Kind 0 needs a current ad and any other kind needs a splash ad when the callback runs; a
        // null one throws here.
        if (this.adKind == 0) {
            AdItem adItem = this.owner.dorrarex.getCurrentAd();
            TrackingEvent trackingEvent = new TrackingEvent(adItem.getCampaignId(), adItem.getCreativeId(), this.trackingKey, System.currentTimeMillis(), this.statusCode, this.adKind, this.trackingUrl, this.trackingExtra);
            DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).insertTrackingEvent(trackingEvent, new TrackingInsertCallback(this));
        } else {
            SplashAd splashAd = this.owner.dorrarex.getSplashAd();
            TrackingEvent trackingEvent = new TrackingEvent(splashAd.getCampaignId(), splashAd.getCreativeId(), this.trackingKey, System.currentTimeMillis(), this.statusCode, this.adKind, this.trackingUrl, this.trackingExtra);
            DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).insertTrackingEvent(trackingEvent, new TrackingInsertCallback(this));
        }

    }

    @Override
    public final void onError(Error error) {
        // A null error is not logged, but it is still recorded as a failure.
        if (error != null) {
            Logger.error("trackingiget", "failed" + error);
        }

        // Failure codes are one above the success codes: 303 for adType 1, otherwise 301.
        if (this.adType == 1) {
            this.statusCode = 303;
        } else {
            this.statusCode = 301;
        }

        if (this.adKind == 0) {
            AdItem adItem = this.owner.dorrarex.getCurrentAd();
            TrackingEvent trackingEvent = new TrackingEvent(adItem.getCampaignId(), adItem.getCreativeId(), this.trackingKey, System.currentTimeMillis(), this.statusCode, this.adKind, this.trackingUrl, this.trackingExtra);
            DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).insertTrackingEvent(trackingEvent, new TrackingInsertCallback(this));
        } else {
            SplashAd splashAd = this.owner.dorrarex.getSplashAd();
            TrackingEvent trackingEvent = new TrackingEvent(splashAd.getCampaignId(), splashAd.getCreativeId(), this.trackingKey, System.currentTimeMillis(), this.statusCode, this.adKind, this.trackingUrl, this.trackingExtra);
            DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).insertTrackingEvent(trackingEvent, new TrackingInsertCallback(this));
        }

    }
}
