/*
 * Starts the interstitial activity once the ad's web view has loaded. onWebViewLoadFinish wraps
 * this callback in a LaunchedContentWrapper, packs an optional logo into a Bundle, launches
 * InterstitialAdActivity and then records the show via ad.showTrack. Clicks and page starts are
 * ignored.
 */
package com.altavel.adsdk;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

/** 
 * 页面加载完成后启动插屏页面
 */
final class InterstitialWebViewCallback implements WZAdWebViewCallback {
	
	InterstitialWebViewCallback(InterstitialAd ad,Context context) {
		
		this.ad = ad;
		
		this.context = context;
		
	}

	final Context context;
	
	final InterstitialAd ad;

	@Override
	public final void onWebViewLoadFinish(WebView webView) {

		LaunchedContentWrapper contentWrapper = new LaunchedContentWrapper(this);

		Bundle bundle = new Bundle();
		// A zero resource id means no logo, so the bundle carries no video_topleft_logo bytes.
		if (ad.drawable_vide_topleft_logo != 0) {
			byte[] bytes = PicUtils.bitmap2Bytes(PicUtils.drawableToBitamp(context.getResources()
					.getDrawable(ad.drawable_vide_topleft_logo)));
			bundle.putByteArray("video_topleft_logo", bytes);
		}
		
		InterstitialAdActivity.startPushActivity(context, contentWrapper, bundle);

		ad.showTrack();
	}

	@Override
	public final void onWebViewClick(WebView webView) {
		

	}


	@Override
	public final void onPageStarted() {

	}


}
