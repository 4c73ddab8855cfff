/*
 * On click, calls the player's setSysMute and sets the mute checkbox to GONE, so it no longer
 * takes space or can be toggled.
 */
package com.altavel.adsdk;

import android.view.View;

final class InterstitialSoundOffListener implements View.OnClickListener {
    final InterstitialAdActivity activity;

    InterstitialSoundOffListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.videoPlayerView.setSysMute();
        this.activity.mCheckBox.setVisibility(View.GONE);
    }
}
