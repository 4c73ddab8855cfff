/*
 * On click, hands the stored params to the static splash listener. Only if it returns true is the
 * view marked clicked and dismissed.
 */
package com.dorrarex.SDK;

import android.view.View;

import java.util.Map;

final class ConfirmClickListener implements View.OnClickListener {
    private final SplashView dialog;
    private final Map params;

    ConfirmClickListener(SplashView dialog, Map params) {
        this.dialog = dialog;
        this.params = params;
    }

    @Override
    public void onClick(View view) {
        // splashListener is static, so one listener serves every SplashView and must be set before
        // a click.
        if (SplashView.splashListener.onAction(params)) {
            dialog.clicked = true;
            dialog.dismiss(false);
        }
    }
}
