/*
 * Runs on the looper given at construction and handles report-result messages, where msg.what
 * indexes ApiModel and msg.arg1 carries the outcome. For the report model, a success clears the
 * in-memory video events and deletes the stored VideoAdEvent rows. On either outcome the report
 * manager is told that reporting has finished.
 */
package com.dorrarex.SDK;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 处理报告API消息的Handler子类。
 * 该类负责根据接收到的消息模型执行不同的操作，主要处理与报告相关的API请求结果。
 */
final class ReportApiHandler
        extends Handler
{
    final AdConfigReporter owner;

    ReportApiHandler(AdConfigReporter adConfigReporter, Looper looper)
    {
        super(looper);
        owner = adConfigReporter;
    }

    /**
     * 处理接收到的消息。
     * 根据消息中的模型和结果码，调用不同的处理逻辑。
     *
     * @param msg 接收到的消息，预期包含模型标识、结果码等信息。
     */
    @Override
    public final void handleMessage(Message msg) {
        // msg.what must be a valid ApiModel ordinal; otherwise values()[msg.what] throws
        // ArrayIndexOutOfBoundsException.
        super.handleMessage(msg);
        //它从预定义的常量中获取实际的消息类型
        ApiModel apiModel = ApiModel.values()[msg.what];
        LogUtil.debug("Dorrarex", "DorrarexAPIModel :" + apiModel);
        //标识是否请求成功
        // Any positive arg1 counts as success; zero and negative values count as failure.
        boolean isSuccessful = msg.arg1 > 0;

        // Any other model passes through the switch with no action.
        switch (apiModel) {
            case DORRAREX_API_MODEL_REPORT:
                //上报成功，清除已上报的事件
                if (isSuccessful) {
                    owner.dorrarex.getReportManager().clearVideoEvents();
                    DatabaseHelper.getInstance(owner.context).delete(VideoAdEvent.class, null);
                }
                // Runs after both outcomes, and after the clearing on success.
                owner.dorrarex.getReportManager().onReportFinished();
                break;
        }
    }
}
