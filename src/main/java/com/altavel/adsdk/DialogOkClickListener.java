/*
 * Serves as the positive-button listener of the alert dialog from AdWebChromeClient; its click
 * runs no code, so pressing the button only dismisses the dialog.
 */
package com.altavel.adsdk;

import android.content.DialogInterface;

final class DialogOkClickListener implements DialogInterface.OnClickListener {

    private final AdWebChromeClient chromeClient;

    DialogOkClickListener(AdWebChromeClient chromeClient){
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
