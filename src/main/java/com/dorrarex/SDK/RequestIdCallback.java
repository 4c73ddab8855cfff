/*
 * On success, reads "requestID" from the response and passes it, with the owning ExposeService, to
 * ExposeService.requestSaveExpose. A missing requestID only prints the exception, and nothing is
 * saved. On error it calls sendExposeFail.
 */
package com.dorrarex.SDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现了ApiResultListener接口用于处理网络请求结果的回调。
 */
final class RequestIdCallback
        implements ApiResultListener
{
    final ExposeService owner;

    RequestIdCallback(ExposeService exposeService)
    {
        owner = exposeService;
    }

    /**
     * 当网络请求成功时执行的方法。
     * @param json 请求成功后返回的JSON数据。
     */
    @Override
    public final void onSuccess(JSONObject json)
    {
        try
        {
            ExposeService.requestSaveExpose(owner, json.getString("requestID"));
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return;
    }

    /**
     * 当网络请求发生错误时执行的方法。
     * @param error 请求过程中发生的错误信息。
     */
    @Override
    public final void onError(Error error)
    {
        owner.sendExposeFail();
    }
}
