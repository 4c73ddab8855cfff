/*
 * Bridges WZAdWebView events to AdView: a finished load calls onLoadAdFinish, a page start posts
 * message 259 to run the ad request cycle, and clicks are ignored.
 */
package com.altavel.adsdk;

import android.webkit.WebView;

/**
 * 广告view回调
 */
final class AdWebViewCallback implements WZAdWebViewCallback {

    private final AdView adView;

    private AdWebViewCallback(AdView adView){
        this.adView = adView;
    }

    AdWebViewCallback(AdView adView, byte b){
        this(adView);
    }

    @Override
    public final void onWebViewLoadFinish(WebView webView) {
        adView.adView.onLoadAdFinish();
    }

    @Override
    public final void onWebViewClick(WebView webView) {

    }

    @Override
    public final void onPageStarted() {
        adView.mHandler.sendEmptyMessage(259);
    }
}
