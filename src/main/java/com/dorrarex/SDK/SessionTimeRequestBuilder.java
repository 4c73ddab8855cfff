package com.dorrarex.SDK;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于构建会话时间相关请求的类。
 * 继承自BaseRequest类，专注于创建包含会话开始和结束时间的请求对象。
 */
final class SessionTimeRequestBuilder extends BaseRequest {

    private long endTime;
    private long startTime;

    /**
     * 构造函数，初始化会话的开始和结束时间。
     *
     * @param startTime 会话开始时间。
     * @param endTime   会话结束时间。
     */
    SessionTimeRequestBuilder(long startTime, long endTime) {
        this.endTime = endTime;
        this.startTime = startTime;
    }

    /**
     * 根据提供的ApiRequester和ApiResultListener构建一个HTTP请求。
     *
     * @param apiRequester The API requester used to perform the request.
     * @param apiResultListener The API result listener to be notified of the request result.
     * @return A JSONObject representing the request to be sent.
     */
    @Override
    public final JSONObject buildRequest(ApiRequester apiRequester, ApiResultListener apiResultListener) {
        JSONObject commonParams = apiRequester.buildCommonParams();

        JSONObject request = new JSONObject();

        // If requestID or UDID throws, start and end are not written, but the request object is
        // still attached below.
        try {
            request.putOpt("requestID", SdkUtils.formatDate(new Date()));
            request.putOpt("UDID", apiRequester.getToken());
            // start and end go at the top level of the common parameters, unlike
            // SessionStartRequestBuilder, which nests start inside "request".
            commonParams.putOpt("start", startTime);
            commonParams.putOpt("end", endTime);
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
