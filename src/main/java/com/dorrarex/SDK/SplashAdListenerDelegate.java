package com.dorrarex.SDK;

import java.util.Map;

/**
 * 闪屏广告监听器代理：先通知 SplashAdController 的监听器，再转发给原有的监听器。
 */
final class SplashAdListenerDelegate implements SplashAdListener
{
    
    final SplashAdListener splashAdListener;
    final SplashAdController owner;

    SplashAdListenerDelegate(SplashAdController splashAdController, SplashAdListener splashAdListener)
    {
        owner = splashAdController;
        this.splashAdListener = splashAdListener;
    }

    /**
     * 展示失败时调用
     * @param errorMessage 错误信息
     */
    @Override
    public final void onShowFail(AD_PlayError errorMessage)
    {
        // The controller's listener is told first, then the wrapped one. A throw in the first
        // skips the second.
        owner.listener.dorrarexSplashADShowFail(errorMessage);
        splashAdListener.onShowFail(errorMessage);
    }

    /**
     * Called when splash image start show
     * @param event
     */
    @Override
    public final void onShow(Map event)
    {
        //调用控制类监听器的对应方法
        owner.listener.dorrarexSplashADDidShow(event);
        //原有监听器调用对应方法
        splashAdListener.onShow(event);
    }

    /***
     * Called when splashAd click
     *
     * @param event
     */
    @Override
    public final boolean onAction(Map event)
    {
        // The order is reversed here: the wrapped listener decides, and the controller hears of
        // the action only when it returns true.
        boolean actionOpen = false;
        actionOpen = splashAdListener.onAction(event);
        if (actionOpen) {
            owner.listener.dorrarexSplashADAction(event);
        }
        return actionOpen;
    }

    /***
     * Expose callback
     *
     * @param splashAd
     */
    @Override
    public final void onExpose(Map splashAd)
    {
        // Exposure goes only to the wrapped listener; the controller's listener is not told.
        splashAdListener.onExpose(splashAd);
    }

    /***
     * Called when close splashAd
     *
     * @param event
     */
    @Override
    public final void onClose(Map event)
    {
        owner.listener.dorrarexSplashADClosed(event);
        splashAdListener.onClose(event);
    }

    /***
     * Called when splash skip
     *
     * @param event
     */
    @Override
    public final void onSkip(Map event)
    {
        owner.listener.dorrarexSplashADSkip(event);
        splashAdListener.onSkip(event);
    }
}
