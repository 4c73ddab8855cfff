/*
 * Supplies the interstitial's front web view as activity content and sizes it. In portrait, the
 * AdEntity's adw and adh replace the computed size when both are positive. getContentLayoutParams
 * reads orientation and display metrics from ad.context, scales the AdSize values for ad.adSize,
 * and returns centered FrameLayout params. stopContent runs the superclass teardown first and then
 * reports the close to ad.interstitialAdListener.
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
 * 控制内容页面，竖屏时优先使用广告实体给出的尺寸
 */
final class EntitySizedContentWrapper extends AdActivityContentWrapper {
	
	final InterstitialAd ad;
	
	/**
	 * Only read in portrait; adw and adh are taken as a pair and ignored unless both exceed zero.
	 */
	final AdEntity entity;

	EntitySizedContentWrapper(InterstitialAd ad, AdEntity entity) {
		
		this.ad = ad;
		
		this.entity = entity;
		
	}

	@Override
	public final View getContentView(Activity activity) {

		return ad.frontWebView;
	}

	/**
	 * 自适应尺寸
	 */
	@Override
	public final ViewGroup.LayoutParams getContentLayoutParams() {
		try {
			int orientation = ad.context.getResources().getConfiguration().orientation;
			if(orientation == Configuration.ORIENTATION_LANDSCAPE){
				DisplayMetrics dm = ad.context.getResources().getDisplayMetrics();
				int screenWidth =  dm.widthPixels;
				int screenHeight =  dm.heightPixels;
				
				int width;
				int height;
				
				// Landscape keeps the ad's aspect ratio with width set to screenHeight minus 55:
				// on 1920x1080 with a 320x480 size, scale is 1025/320, width 1025 and height
				// (int)(480*3.203125) = 1537.
				if(screenWidth >= screenHeight){
					//已知宽度计算高度
					float scale = Float.valueOf(screenHeight - 55)/Float.valueOf(AdSize.getAdWidth(ad.adSize));
					height = (int)(AdSize.getAdHeight(ad.adSize)*scale);
					width = screenHeight - 55;
				}else{
					//已知宽度计算高度
					float scale = Float.valueOf(screenWidth - 55)/Float.valueOf(AdSize.getAdWidth(ad.adSize));
					width = screenWidth - 55;
					height = (int)(AdSize.getAdHeight(ad.adSize)*scale);
				}
				SDKLog.e("AdActivityContentWrapper", " "+width+" "+height+" width " +dm.widthPixels+" "+dm.heightPixels+" ");
				return new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
			}
			else if(orientation == Configuration.ORIENTATION_PORTRAIT){
				DisplayMetrics dm = ad.context.getResources().getDisplayMetrics();
				float pxDensity = ad.context.getResources()
						.getDisplayMetrics().density;
				int width =(int)( AdSize.getAdWidth(ad.adSize) * pxDensity );
				int height = (int)( AdSize.getAdHeight(ad.adSize) * pxDensity );
				
				if(width > dm.widthPixels) {
					//已知宽度计算高度
					float scale = Float.valueOf(dm.widthPixels - 10)/Float.valueOf(AdSize.getAdWidth(ad.adSize));
					width = dm.widthPixels - 10;
					height = (int)(AdSize.getAdHeight(ad.adSize)*scale);
				}
				
				// The entity size is used as given, with no density scaling and no clamp to the
				// screen, and replaces the fitted values above.
				if(entity.adw >0 && entity.adh > 0){
					width = entity.adw;
					height = entity.adh;
				}
				SDKLog.e("AdActivityContentWrapper", " "+width+" "+height);
				
				return new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
			}
		} catch (Exception e) {
			e.printStackTrace();
			SDKLog.e("AdActivityContentWrapper", e.getMessage());
		}
		// Reached after a caught exception or when orientation is neither landscape nor portrait.
		return super.getContentLayoutParams();
	}

	@Override
	public final void done() {

	}
	
	@Override
	public final void stopContent() {
		super.stopContent();
		if (ad.interstitialAdListener != null) {
			ad.interstitialAdListener.onInterstitialAdClose();
		}
	}

}
