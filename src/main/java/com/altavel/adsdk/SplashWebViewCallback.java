/*
 * Tells the SplashAdView only that its WebView finished loading, by calling onLoadAdFinish; clicks
 * and page starts are received but ignored.
 */
package com.altavel.adsdk;

import android.webkit.WebView;

final class SplashWebViewCallback implements WZAdWebViewCallback {

    final SplashAdView view;

    SplashWebViewCallback(SplashAdView view){
        this.view = view;
    }

    @Override
    public final void onWebViewLoadFinish(WebView webView) {
        view.splashAdView.onLoadAdFinish();
    }

    @Override
    public final void onWebViewClick(WebView webView) {
    }

    @Override
    public final void onPageStarted() {
    }

}
