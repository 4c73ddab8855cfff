/*
 * Routes chrome events from the interstitial's WebView to its InterstitialAdActivity. JavaScript
 * alerts become native dark dialogs, the page title and load progress go to the activity, and
 * geolocation requests are always refused. Confirm and prompt dialogs keep the WebView's default
 * handling.
 */
package com.altavel.adsdk;

import android.app.AlertDialog;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class InterstitialChromeClient extends WebChromeClient {

    InterstitialChromeClient(InterstitialAdActivity activity){
        this.activity = activity;
    }

    final InterstitialAdActivity activity;

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Showing a dialog on a finishing or destroyed activity would fail to attach its window,
        // so in that case the script's alert is cancelled instead.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            builder.setMessage(message).setPositiveButton("确定",
                    new JsAlertOkListener(this));
            builder.create().show();
            // The result is confirmed right away, so the page's script resumes without waiting for
            // the dialog's button.
            result.confirm();
        }
        else result.cancel();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        this.activity.setTitle(title);
        super.onReceivedTitle(view, title);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        this.activity.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        // Passing false for both allow and retain denies this origin now and leaves no remembered
        // grant.
        callback.invoke(origin, false, false);
    }

}
