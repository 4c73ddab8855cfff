/*
 * Finishes a splash dismiss animation by removing the view from its container and restoring the
 * window. Both end and cancel do this, so a cancelled animation still tears the view down.
 */
package com.dorrarex.SDK;

import android.animation.Animator;
import android.view.ViewGroup;

final class DismissAnimatorListener implements Animator.AnimatorListener {
    private final SplashView dialog;
    private final ViewGroup container;

    DismissAnimatorListener(SplashView dialog, ViewGroup container) {
        this.dialog = dialog;
        this.container = container;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android's Animator calls onAnimationEnd after onAnimationCancel, so after a cancel this
        // teardown runs twice and restoreWindow must tolerate a second call.
        container.removeView(dialog);
        dialog.restoreWindow();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.removeView(dialog);
        dialog.restoreWindow();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
