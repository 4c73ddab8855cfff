/*
 * Reports splash ad events. createListener supplies a SplashCallbackHandler for request results.
 * sendReportSuccess and sendReportFail post messages carrying the splash report model code to the
 * SplashHandler that initHandler creates. initHandler has to run before either send method,
 * because they post through the handler it creates.
 */
package com.dorrarex.SDK;

import android.content.Context;
import android.os.Message;

/**
 * SplashReporter类用于处理闪屏广告事件的上报。
 */
final class SplashReporter
        extends BaseApiModel
{

    /**
     * 构造函数
     * @param dorrarex 引用Centrixlink类，用于提供SDK的上下文信息
     */
    SplashReporter(Dorrarex dorrarex)
    {
        super(dorrarex);
    }

    /**
     * 通知Handler闪屏事件上报成功
     */
    void sendReportSuccess()
    {
        // what carries the splash report model code, and arg1 is 1 here for success, against 0 in
        // sendReportFail.
        Message message = Message.obtain();
        message.what = ApiModel.DORRAREX_API_MODEL_SPASHADREPORT.getCode();
        message.arg1 = 1;
        handler.sendMessage(message);
    }

    /**
     * 通知Handler闪屏事件上报失败
     */
    void sendReportFail()
    {
        Message message = Message.obtain();
        message.what = ApiModel.DORRAREX_API_MODEL_SPASHADREPORT.getCode();
        message.arg1 = 0;
        handler.sendMessage(message);
    }

    /**
     * 创建一个结果回调处理器，用于处理上报结果
     *
     * @return ApiResultListener 结果监听器
     */
    @Override
    public final ApiResultListener createListener()
    {
        return new SplashCallbackHandler(this);
    }

    /**
     * 初始化消息处理器，将其绑定到主线程的Looper
     *
     * @param context Android上下文
     */
    @Override
    public final void initHandler(Context context)
    {
        // Bound to the main looper, so the handler processes messages on the main thread whichever
        // thread sends them.
        handler = new SplashHandler(this, context.getMainLooper());
    }

    /**
     * Queries the stored SplashADEventData rows through the shared Dorrarex instance's context and
     * hands them, with the given store, to a SplashReportCallback.
     */
    protected final void sendStoredEvents(PreferenceStore reportManager)
    {
        //  DatabaseHelper-负责和数据库交互的一个类
        DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext())
                .query(SplashADEventData.class, new SplashReportCallback(this, reportManager), false);
    }
}
