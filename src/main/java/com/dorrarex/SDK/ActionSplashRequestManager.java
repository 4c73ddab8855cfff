/*
 * Sends the splash-ad click report. clickAd builds a ClickSplashBody, creates a fresh
 * ActionSplashCallback and posts to "clickSplashAD". createListener returns that callback field,
 * so it is null until the first clickAd.
 */
package com.dorrarex.SDK;

import android.content.Context;

final class ActionSplashRequestManager extends BaseApiModel {

    private ActionSplashCallback callback;

    SplashAd adInfo;

    String playId;

    /**
     * Create instance with Dorrarex instance & Splash Ad info & Play ID
     *
     * @param dorrarex     Dorrarex instance
     * @param adInfo  Splash Ad info
     * @param playId  Play ID
     */
    public ActionSplashRequestManager(Dorrarex dorrarex, SplashAd adInfo, String playId) {
        super(dorrarex);
        this.adInfo = adInfo;
        this.playId = playId;
    }


    @Override
    public ApiResultListener createListener() {
        return callback;
    }


    @Override
    public void initHandler(Context context) {
    }


    protected final void clickAd(Dorrarex dorrarex, String playId, String requestId) {
        // The body takes the ad from dorrarex.getSplashAd(), not from the adInfo field; adInfo is
        // read only by the callback's analytics.
        ClickSplashBody body = new ClickSplashBody(dorrarex.getSplashAd(), playId, requestId);
        callback = new ActionSplashCallback(this);
        post("clickSplashAD", body);
    }

}
