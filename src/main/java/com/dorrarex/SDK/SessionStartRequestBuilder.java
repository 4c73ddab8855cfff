package com.dorrarex.SDK;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于构建会话开始请求的类。
 * 继承自BaseRequest类，专注于创建包含会话开始时间标记的请求对象。
 */
final class SessionStartRequestBuilder extends BaseRequest {

    // 会话开始时间戳
    private long startTime;

    /**
     * 构造函数，初始化会话的开始时间。
     *
     * @param startTime 会话开始时间。
     */
    SessionStartRequestBuilder(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 构建会话开始请求的实现方法。
     *
     * @param apiRequester The API requester used to perform the request.
     * @param apiResultListener The callback for handling the API result.
     * @return A JSONObject representing the request to be sent.
     */
    @Override
    public final JSONObject buildRequest(ApiRequester apiRequester, ApiResultListener apiResultListener) {
        JSONObject commonParams = apiRequester.buildCommonParams();

        JSONObject request = new JSONObject();

        // A failure at any step skips the keys after it. The partly filled request is still
        // attached below.
        try {
            request.putOpt("requestID", SdkUtils.formatDate(new Date()));
            request.putOpt("UDID", apiRequester.getToken());
            // start is nested inside "request", not placed at the top level.
            request.putOpt("start", startTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            commonParams.putOpt("request", request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return commonParams;
    }
}
