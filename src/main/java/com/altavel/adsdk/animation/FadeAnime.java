/*
 * Builds fade transitions: switching out takes alpha from 1 to 0, and switching in takes it from 0
 * to 1.
 */
package com.altavel.adsdk.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class FadeAnime extends SwitchAnime {

	@Override
	public final Animation getSwitchOutAnime(int duration) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		// The length is fixed at 1000 ms whatever duration is passed.
		alphaAnimation.setDuration(1000l);
		return alphaAnimation;
	}

	@Override
	public final Animation getSwichInAnime(int duration) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(1000l);
		return alphaAnimation;
	}	
}
