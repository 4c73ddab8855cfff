/*
 * Fits the loaded interstitial web view into the ad activity, reaching the ad only through the
 * InterstitialWebViewCallback that created it. getContentView returns that ad's frontWebView.
 * getContentLayoutParams turns orientation, display metrics and the AdSize values for its adSize
 * into centered FrameLayout params. stopContent tears down through the superclass and then tells
 * the ad's listener the interstitial closed.
 */
package com.altavel.adsdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.altavel.adsdk.utils.SDKLog;

/** 
 * 控制内容页面
 */
final class LaunchedContentWrapper extends AdActivityContentWrapper {
	
	/**
	 * Gives access to the ad; every ad read here goes through callback.ad.
	 */
	final InterstitialWebViewCallback callback;
	
	LaunchedContentWrapper(InterstitialWebViewCallback callback){
		
		this.callback = callback;
	}
	
	@Override
	public final View getContentView(Activity activity) {
		
		return callback.ad.frontWebView;
	}
	
	/**
	 * 自适应尺寸
	 */
	@Override
	public final ViewGroup.LayoutParams getContentLayoutParams() {
		try {
			int orientation = callback.ad.context.getResources().getConfiguration().orientation;
			if(orientation == Configuration.ORIENTATION_LANDSCAPE){
				DisplayMetrics dm = callback.ad.context.getResources().getDisplayMetrics();
				int screenWidth =  dm.widthPixels;
				int screenHeight =  dm.heightPixels;
				
				int width;
				int height;
				
				// On a screen wider than tall, the width is the screen height minus 55; otherwise
				// it is the screen width minus 55. Height follows the same scale, so the ad's
				// aspect ratio holds.
				if(screenWidth >= screenHeight){
					//已知宽度计算高度
					float scale = Float.valueOf(screenHeight - 55)/Float.valueOf(AdSize.getAdWidth(callback.ad.adSize));
					height = (int)(AdSize.getAdHeight(callback.ad.adSize)*scale);
					width = screenHeight - 55;
				}else{
					//已知宽度计算高度
					float scale = Float.valueOf(screenWidth - 55)/Float.valueOf(AdSize.getAdWidth(callback.ad.adSize));
					width = screenWidth - 55;
					height = (int)(AdSize.getAdHeight(callback.ad.adSize)*scale);
				}
				SDKLog.e("AdActivityContentWrapper", " "+width+" "+height+" width " +dm.widthPixels+" "+dm.heightPixels+" ");
				return new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
			}
			else if(orientation == Configuration.ORIENTATION_PORTRAIT){
				DisplayMetrics dm = callback.ad.context.getResources().getDisplayMetrics();
				float pxDensity = callback.ad.context.getResources()
						.getDisplayMetrics().density;
				// Width and height are converted by density and clamped below only if the width
				// overflows the screen.
				int width =(int)( AdSize.getAdWidth(callback.ad.adSize) * pxDensity );
				int height = (int)( AdSize.getAdHeight(callback.ad.adSize) * pxDensity );
				
				if(width > dm.widthPixels) {
					//已知宽度计算高度
					float scale = Float.valueOf(dm.widthPixels - 10)/Float.valueOf(AdSize.getAdWidth(callback.ad.adSize));
					width = dm.widthPixels - 10;
					height = (int)(AdSize.getAdHeight(callback.ad.adSize)*scale);
				}
				
				SDKLog.e("AdActivityContentWrapper", " "+width+" "+height);
				
				return new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
			}
		} catch (Exception e) {
			e.printStackTrace();
			SDKLog.e("AdActivityContentWrapper", e.getMessage());
		}
		// Used when an exception was caught or the orientation is neither landscape nor portrait.
		return super.getContentLayoutParams();
	}

	@Override
	public final void done() {
		
	}

	@Override
	public final void stopContent() {
		super.stopContent();
		// The close notice follows super.stopContent(), and a missing listener skips it.
		if (callback.ad.interstitialAdListener != null) {
			callback.ad.interstitialAdListener.onInterstitialAdClose();
		}
	}
}
