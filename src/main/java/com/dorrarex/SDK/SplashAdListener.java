/*
 * Callbacks for splash ad display events. The boolean from onAction tells SplashAdListenerDelegate
 * whether to pass the click on to the controller's listener.
 */
package com.dorrarex.SDK;

import java.util.Map;

interface SplashAdListener
{

    void onShowFail(AD_PlayError adPlayError);

    void onShow(Map map);

    boolean onAction(Map map);

    void onExpose(Map map);

    void onClose(Map map);

    void onSkip(Map map);
}
