/*
 * Closes the interstitial by finishing its activity on click, without stopping any playing content
 * first.
 */
package com.altavel.adsdk;

import android.view.View;

final class InterstitialCloseListener implements View.OnClickListener {

    final InterstitialAdActivity activity;

    InterstitialCloseListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
