/*
 * Receives the list of tracker urls that a click in an ad WebView produced.
 */
package com.altavel.adsdk;

import java.util.ArrayList;

public interface WebViewOnClickCallBack {
    void onWebViewClick(ArrayList<String> results);
}
