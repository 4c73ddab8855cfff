/*
 * Forwards a status check's outcome to its ReportTrigger: success calls sendReportSuccess and
 * failure calls sendReportFail. The JSON and the error themselves are not used.
 */
package com.dorrarex.SDK;

import org.json.JSONObject;

/**
 * DorrarexAPI报告状态回调类，用于处理报告状态的成功和失败回调。
 */
final class ReportStatusCallback
        implements ApiResultListener
{
    final ReportTrigger owner;

    ReportStatusCallback(ReportTrigger reportTrigger)
    {
        owner = reportTrigger;
    }

    /**
     * 当报告状态检查成功时调用。
     *
     * @param json 包含状态检查结果的JSON对象。
     */
    @Override
    public final void onSuccess(JSONObject json)
    {
        owner.sendReportSuccess();
    }

    /**
     * 当报告状态检查失败时调用。
     *
     * @param error 错误信息。
     */
    @Override
    public final void onError(Error error)
    {
        owner.sendReportFail();
    }


}
