/*
 * Receives animation callbacks for a SplashAdView but ignores all three, so attaching it has no
 * effect on the animation's start, end or repeat.
 */
package com.altavel.adsdk;

import android.view.animation.Animation;

final class SplashAnimationListener implements Animation.AnimationListener {

    final SplashAdView view;

    SplashAnimationListener(SplashAdView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
