/*
 * Maps an animation type code to a SwitchAnime subclass, with randomAnimeType supplying a random
 * code.
 */
package com.altavel.adsdk.animation;

/**
 * 切换动画工厂
 */
public class SwitchAnimeFactory { 
	private static final int Anime_Duration = 500;

	/**
	 * 获得切换动画,随机获取，也可自己选择动画。
	 */
	public static SwitchAnime getSwitchAnimation(int animeType) {
		SwitchAnime switchAnime = null;
		switch (animeType) {
			case 65:
				switchAnime = new RotateAnime();
				break;
			case 66:
				switchAnime = new VerticalSlideAnime();
				break;
			case 67:
				switchAnime = new HorizontalSlideAnime();
				break;
			case 68:
				switchAnime = new FadeAnime();
				break;
			case 69:
				switchAnime = new NoneAnime();
				break;
			// Any unmatched code, including 70 from randomAnimeType, yields a fade.
			default:
				switchAnime = new FadeAnime();
				break;
		}

		return switchAnime;
	}

	/**
	 * 随机切换动画
	 */
	public static int randomAnimeType(){
		//randomly choose animation type
		return (int) (Math.random() * 5) + 66;
	}
}
