/*
 * Controls whether and how the splash ad is shown: setup stores the activity, container, fallback
 * resource id and event listener and reads the display time from AppConfig, and showAd hands the
 * ad's tracking and action URLs to SplashView. When the controller is disabled, showAd reports a
 * configuration timeout instead of showing anything. The start and end timestamps are stamped
 * lazily by their getters, and showAd clears both so each showing stamps fresh values.
 */
package com.dorrarex.SDK;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Date;

/**
 * 开屏广告控制器,用于控制开屏广告的展现
 *
 */
public class SplashAdController {

    private boolean enabled = true;// 是否允许显示开屏广告
    private Activity activity;// 页面控制器
    SplashADEventListener listener = null;// 事件监听器
    private String startDate;
    private long startTime;
    private String endDate;
    private long endTime;
    private Integer duration;
    /**
     * Replaced in setup by the configured play time; showAd truncates it to whole seconds, so 5.0f
     * becomes 5.
     */
    private float timeoutValue = 5.0f;// 开屏展示时长(秒),默认5秒
    /**
     * Set only by setup, so isReady tells whether setup has run.
     */
    private boolean ready;// 是否已初始化
    /**
     * Volatile so that a write from one thread is seen by others.
     */
    volatile boolean timedOut = false;// 当前请求状态
    private ViewGroup container = null;// 容器

    /**
     * The first call stamps both the formatted date and startTime; later calls return the same
     * date until showAd clears it.
     */
    public String getStartDate() {
        if (null == startDate) {
            startDate = CommonUtils.formatDate(new Date());
            startTime = System.currentTimeMillis();// 记录当前时间毫秒数
        }
        return startDate;
    }

    /** 返回开始日期,不记录开始时间 */
    public String getCurrentStartDate() {
        if (null == startDate) {
            startDate = CommonUtils.formatDate(new Date());
        }
        return startDate;
    }

    /**
     * duration is the drawable resource id that SplashView falls back to when no cached image
     * exists.
     */
    public void setup(Activity a, ViewGroup container, Integer duration, SplashADEventListener listener) {
        // set Activity
        this.activity = a;
        this.listener = listener;
        this.container = container;
        timeoutValue = AppConfig.getInstance().getOsaPlayTime();
        // 默认开屏图片资源ID
        this.duration = duration;
        ready = true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return this.ready;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    /**
     * 展现广告
     */
    public void showAd(final SplashAd ad, SplashAdListener splashListener) {

        // A disabled controller reports ERROR_TIME_OUT, and only when a listener is set.
        if (!enabled) {
            notifyTimeout();
            return;
        }

        startDate = null;
        endDate = null;
        try {
            // With no activity from setup nothing is shown and no callback fires.
            if (null != activity) {
                // 在活动窗口顶层显示开屏广告
                SplashView.showSplashWithTracking(activity, container, new Integer((int) timeoutValue), ad.getClickTrackingUrl(),
                        ad.getActionUrl(), duration, new SplashAdListenerDelegate(this, splashListener));
            }
        } catch (Exception e) {
            // Both the controller's listener and the per-call listener are told of the failure.
            listener.dorrarexSplashADShowFail(new AD_PlayError(ErrorCode.ERROR_EXCEPTION, e.getMessage()));
            splashListener.onShowFail(new AD_PlayError(ErrorCode.ERROR_EXCEPTION, e.getMessage()));
            e.printStackTrace();
        }
    }

    public String getEndDate() {
        if (null == endDate) {
            endDate = CommonUtils.formatDate(new Date());
            endTime = System.currentTimeMillis();
        }
        return endDate;
    }

    public long getEndTime() {
        return this.endTime;
    }

    /**
     * Marks the request as timed out only when there is a listener to inform.
     */
    public void notifyTimeout() {
        if (null != listener) {
            timedOut = true;
            listener.dorrarexSplashADShowFail(new AD_PlayError(ErrorCode.ERROR_TIME_OUT, "splash AD Request Timeout(Config)"));
        }
    }

}
