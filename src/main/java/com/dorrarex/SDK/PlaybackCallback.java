/*
 * Relays splash events for one SplashAd to its owning Dorrarex. Show, expose, skip and close go to
 * matching owner handlers, a failure is only logged, and an action opens the ad's URL.
 */
package com.dorrarex.SDK;

import android.text.TextUtils;

import java.util.Map;

final class PlaybackCallback implements SplashAdListener {

    final Dorrarex owner;
    final SplashAd item;

    PlaybackCallback(Dorrarex owner, SplashAd item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onShowFail(AD_PlayError desc) {
        Logger.e("Dorrarex", desc.getDesc());
    }

    /**
     * Returns true only after opening, which needs both an action context on the owner and a
     * non-empty action URL.
     */
    @Override
    public final boolean onAction(Map map) {
        //打开目标uri
        if (owner.actionContext != null && !TextUtils.isEmpty(item.getActionUrl())) {
            owner.openAction(item);
            return true;
        }
        return false;
    }

    @Override
    public final void onShow(Map map) {
        owner.handleSplashShow();
        owner.recordShow(item, item.getRequestKey(), owner.playInfo.getPlayId());
        //client impression report
        if (item.getIfClientTracking() == 1) {
            // Client impression tracking fires only when ifClientTracking is 1 and an impression
            // URL exists, after the show has been recorded.
            if (!TextUtils.isEmpty(item.getImpressionTrackingUrl())) {
                owner.sendTracking(item.getImpressionTrackingUrl(),
                        owner.playInfo.getPlayId(), owner.playInfo.getSessionId(), 1, "", "");
            }
        }
    }

    @Override
    public final void onExpose(Map map) {
        owner.handleSplashExpose();
    }

    @Override
    public final void onSkip(Map map) {
        owner.handleSplashSkip();
    }

    @Override
    public final void onClose(Map params) {
        owner.closeSplash();
    }
}
