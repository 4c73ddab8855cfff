/*
 * Builds vertical slide transitions that travel the height AdSize.getAdHeight gives for the int
 * argument, each lasting 1000 ms.
 */
package com.altavel.adsdk.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.altavel.adsdk.AdSize;

final class VerticalSlideAnime extends SwitchAnime {

	@Override
	public final Animation getSwichInAnime(int duration) {
		// Switching in drops from one height above into place; switching out moves down one
		// height.
		TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, -1f*AdSize.getAdHeight(duration), 0f);

		translateAnimation.setDuration(1000l);
		return translateAnimation;
	}

	@Override
	public final Animation getSwitchOutAnime(int duration) {
		TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f, AdSize.getAdHeight(duration));
		translateAnimation.setDuration(1000l);
		return translateAnimation;
	}

}
