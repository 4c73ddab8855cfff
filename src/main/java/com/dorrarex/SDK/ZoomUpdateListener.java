/*
 * Drives the zoom-out fade. For each animated value p, alpha is 1 - 2p and the scale on both axes
 * is 1 + p, so p = 0.5 gives alpha 0 at double size.
 */
package com.dorrarex.SDK;

import android.animation.ValueAnimator;

final class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final SplashView dialog;

    ZoomUpdateListener(SplashView dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as from ValueAnimator.ofFloat; an int animator
        // makes this cast throw ClassCastException.
        float progress = (float) animation.getAnimatedValue();
        dialog.setAlpha(1 - progress * 2);
        dialog.setScaleX(1 + progress);
        dialog.setScaleY(1 + progress);
    }


}
