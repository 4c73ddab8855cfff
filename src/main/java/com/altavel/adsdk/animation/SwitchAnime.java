/*
 * Base type for in/out transition pairs; the package-private constructor keeps subclasses inside
 * this package, where SwitchAnimeFactory creates them.
 */
package com.altavel.adsdk.animation;

import android.view.animation.Animation;

/**
 * 抽象类,继承类必须使用抽象方法来获取转入和转出的动画
 */
public abstract class SwitchAnime {

	 SwitchAnime() {}
	
	 /**
	  * 获得转入动画
	  */
	 public abstract Animation getSwichInAnime(int duration);


	 /**
	  * 获得转出动画
	  */
	 public abstract Animation getSwitchOutAnime(int duration);
}
