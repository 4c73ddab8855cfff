package com.dorrarex.SDK;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 处理报告相关操作的Handler子类。
 * 该类负责根据接收到的消息执行不同的操作。
 */
final class ReportStatusHandler extends Handler
{
    final ReportTrigger owner;

    /**
     * 构造函数，初始化Handler。
     *
     * @param trackingReporter 事件追踪报告器实例。
     */
    ReportStatusHandler(ReportTrigger trackingReporter, Looper looper)
    {
        super(looper);
        owner = trackingReporter;
    }

    /**
     * 处理接收到的消息。
     * 根据消息中的模型和结果码，执行相应的操作。
     * @param msg 接收到的消息。
     */
    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        ApiModel apiModel = ApiModel.values()[msg.what];
        LogUtil.debug("Dorrarex", "DorrarexAPIModel :" + apiModel);
        //标识是否请求成功
        // Any positive arg1 counts as success.
        boolean isSuccessful = msg.arg1 > 0;

        switch (apiModel) {
            case DORRAREX_API_MODEL_REPORT:
                //上报成功，清除已上报的事件
                if (isSuccessful) {
                    // On success only, tracking events are cleared from memory and storage, using
                    // the shared Dorrarex instance's context rather than the owner's. No finish
                    // callback follows either outcome.
                    owner.dorrarex.getReportManager().clearTrackingEvents();
                    DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).delete(TrackingEvent.class, null);
                }
                break;
        }
    }
}
