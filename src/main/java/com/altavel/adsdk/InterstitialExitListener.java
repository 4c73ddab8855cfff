/*
 * Exits the interstitial on click, first stopping the content wrapper's playback when one exists
 * so nothing keeps running after the activity finishes.
 */
package com.altavel.adsdk;

import android.view.View;

final class InterstitialExitListener implements View.OnClickListener {

    final InterstitialAdActivity activity;

    InterstitialExitListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (null != activity.adActivityContentWrapper) activity.adActivityContentWrapper.stopContent();
        activity.finish();
    }
}
