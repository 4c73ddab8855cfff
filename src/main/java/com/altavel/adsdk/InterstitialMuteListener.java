/*
 * Ties the interstitial's mute checkbox to the video player. Checking it swaps in the mute icon
 * from assets and mutes the player; unchecking it shows the sound icon and calls setSysMute.
 */
package com.altavel.adsdk;

import android.widget.CompoundButton;

final class InterstitialMuteListener implements CompoundButton.OnCheckedChangeListener {
    final InterstitialAdActivity activity;

    InterstitialMuteListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The icon is read from assets again on every toggle rather than cached.
        if (isChecked) {
            this.activity.mCheckBox.setBackground(PicUtils.loadImageFromAsserts(this.activity.context, "uniplayad_mute.png"));
            this.activity.videoPlayerView.setMute();
        } else {
            this.activity.mCheckBox.setBackground(PicUtils.loadImageFromAsserts(this.activity.context, "uniplayad_sound.png"));
            this.activity.videoPlayerView.setSysMute();
        }
    }
}
