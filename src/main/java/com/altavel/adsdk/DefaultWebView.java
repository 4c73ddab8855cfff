/*
 * A WebView base that turns on JavaScript and plugins and picks a default zoom from the screen
 * density recorded in DeviceInfo.
 */
package com.altavel.adsdk;

import android.content.Context;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 自定webView加载,接管webview
 *
 */
class DefaultWebView extends WebView {
    DefaultWebView(Context context) {
        super(context);
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        this.getSettings().setRenderPriority(WebSettings.RenderPriority.NORMAL);
        this.getSettings().setJavaScriptEnabled(true); //开启JAVASCRIPT 支持
        this.getSettings().setPluginState(WebSettings.PluginState.ON);
        // High density maps to FAR and low density to CLOSE; any other value, such as xhdpi,
        // matches no case and keeps the MEDIUM default set above.
        switch (DeviceInfo.densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
        }
        this.getSettings().setDefaultZoom(zoomDensity);

    }
}
