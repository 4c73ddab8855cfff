package com.altavel.adsdk;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Serves the AdActivity's web view chrome: it shows JavaScript alerts as native dialogs, mirrors
 * page titles and load progress onto the activity, and refuses every geolocation request. Confirm
 * and prompt calls are only logged and then left to the default behaviour.
 */
final class AdWebChromeClient extends WebChromeClient {


	private final AdActivity activity;

	private AdWebChromeClient(AdActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored and only selects this package-visible constructor.
	 */
	AdWebChromeClient(AdActivity activity, byte b) {
		this(activity);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		Log.e("onJsAlert "+activity.isFinishing(), activity.isDestroyed()+" onJsAlert:" + message);
		// The dialog is shown only while the activity is alive, and the alert is confirmed right
		// away rather than when the button is pressed. A finishing or destroyed activity gets the
		// alert cancelled. Returning true tells WebView the alert was handled.
		if(!activity.isDestroyed() && !activity.isFinishing()){
			new AlertDialog.Builder(activity)
					.setMessage(message)
					.setPositiveButton("确定", new DialogOkClickListener(this))
					.create()
					.show();
			result.confirm();
		}
		else result.cancel();
		return true;
	}

	@Override
	public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		Log.e("onJsConfirm", "onJsConfirm:" + message);
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
		Log.e("onJsPrompt", "onJsPrompt:" + message);
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
		super.onReceivedTitle(view, title);
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		activity.setProgress(newProgress);
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public final void onGeolocationPermissionsHidePrompt() {
		super.onGeolocationPermissionsHidePrompt();
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		super.onGeolocationPermissionsShowPrompt(origin, callback);
		// Passing false, false denies the origin without remembering the choice, so the request
		// comes back next time.
		callback.invoke(origin, false, false);
	}


}
