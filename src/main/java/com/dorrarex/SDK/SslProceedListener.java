/*
 * Dialog click listener bound to one SslErrorHandler.
 */
package com.dorrarex.SDK;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Proceeds past an SSL error when the dialog button is clicked
 */
final class SslProceedListener implements DialogInterface.OnClickListener {

    private final AdWebViewClient owner;
    private final SslErrorHandler handler;

    SslProceedListener(AdWebViewClient owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so any dialog button wired to this listener lets the
        // WebView continue.
        handler.proceed();
    }

}
