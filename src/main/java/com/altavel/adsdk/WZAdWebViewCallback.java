/*
 * Lets an ad view hear of page start, load finish and clicks.
 */
package com.altavel.adsdk;

import android.webkit.WebView;

public interface WZAdWebViewCallback {
    void onWebViewLoadFinish(WebView webView);
    void onWebViewClick(WebView webView);
	void onPageStarted();
}
