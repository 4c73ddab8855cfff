/*
 * Handles a tap on the splash skip button. It reports the skip, with the stored params, to the
 * static SplashView.splashListener, and only then dismisses the view with true.
 */
package com.dorrarex.SDK;

import android.view.View;

import java.util.Map;

final class SplashSkipClickListener implements View.OnClickListener {
    private final SplashView dialog;
    private final Map params;

    SplashSkipClickListener(SplashView dialog, Map params) {
        this.dialog = dialog;
        this.params = params;
    }

    @Override
    public void onClick(View view) {
        SplashView.splashListener.onSkip(params);
        dialog.dismiss(true);
    }
}
