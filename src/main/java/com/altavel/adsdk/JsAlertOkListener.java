/*
 * Handles the OK button of the alerts InterstitialChromeClient shows; it does nothing, and the
 * dialog closes on its own when the button is clicked.
 */
package com.altavel.adsdk;

import android.content.DialogInterface;

//alert 确定按钮
final class JsAlertOkListener implements DialogInterface.OnClickListener {

    final InterstitialChromeClient chromeClient;

    JsAlertOkListener(InterstitialChromeClient chromeClient){
        this.chromeClient = chromeClient;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    }

}
