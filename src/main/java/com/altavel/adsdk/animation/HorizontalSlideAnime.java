/*
 * Builds horizontal slide transitions whose travel is the width AdSize.getAdWidth gives for the
 * int argument, each lasting 1000 ms.
 */
package com.altavel.adsdk.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.altavel.adsdk.AdSize;

final class HorizontalSlideAnime extends SwitchAnime {

	@Override
	public final Animation getSwitchOutAnime(int duration) {
		/**
		 * fromXDelta, float toXDelta：水平方向属性动画开始/结尾xy轴偏移量 
		 * fromYDelta, float toYDelta：垂直方向属性动画开始/结尾xy轴偏移量
		*/
		TranslateAnimation translateAnimation = new TranslateAnimation(0f, AdSize.getAdWidth(duration), 0f, 0f);
		translateAnimation.setDuration(1000l);
		return translateAnimation;
	}

	@Override
	public final Animation getSwichInAnime(int duration) {
		// Switching in starts one width to the left and ends at rest; switching out moves from
		// rest one width to the right.
		TranslateAnimation translateAnimation = new TranslateAnimation(-1f*AdSize.getAdWidth(duration), 0f, 0f, 0f);

		translateAnimation.setDuration(1000l);
		return translateAnimation;
	}

}
