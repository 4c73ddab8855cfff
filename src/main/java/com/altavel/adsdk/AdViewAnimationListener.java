/*
 * Listens to an AdView animation and calls switchAdView only when it ends; start and repeat events
 * do nothing.
 */
package com.altavel.adsdk;

import android.view.animation.Animation;

/**
 * 动画效果的监听
 *
 */
final class AdViewAnimationListener implements Animation.AnimationListener{

    private final AdView adView;

    private AdViewAnimationListener(AdView adView){
        this.adView = adView;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    AdViewAnimationListener(AdView adView, byte b){
        this(adView);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 切换AdView
        adView.switchAdView();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
