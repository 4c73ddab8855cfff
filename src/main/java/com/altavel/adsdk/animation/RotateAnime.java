/*
 * Builds full-turn rotation transitions pivoting on the view's center, each lasting 1000 ms
 * regardless of the argument.
 */
package com.altavel.adsdk.animation;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

final class RotateAnime extends SwitchAnime {

	@Override
	public final Animation getSwichInAnime(int duration) {
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(1000l);
		return rotateAnimation;
	}

	@Override
	public final Animation getSwitchOutAnime(int duration) {
		// Switching out turns from -360 to 0 degrees while switching in turns from 0 to 360; both
		// cover one clockwise turn.
		RotateAnimation rotateAnimation = new RotateAnimation(-360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(1000l);
		return rotateAnimation;
		
	}

}
