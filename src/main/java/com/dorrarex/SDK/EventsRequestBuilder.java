package com.dorrarex.SDK;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于构建请求并处理事件的类。继承自BaseRequest，专注于构建包含事件列表的请求数据。
 */
final class EventsRequestBuilder extends BaseRequest {
    private PreferenceStore source;// 数据存储源

    /**
     * 构造函数，初始化数据存储源。
     * @param store 数据存储源。
     */
    public EventsRequestBuilder(PreferenceStore store) {
        source = store;
    }

    /**
     * 根据提供的ApiRequester和ApiResultListener构建HTTP请求。
     * @param apiRequester The API requester used to perform the request.
     * @param apiResultListener The callback for handling the API result.
     * @return JSONObject representing the request to be sent.
     */
    @Override
    public final JSONObject buildRequest(ApiRequester apiRequester, ApiResultListener apiResultListener) {
        JSONObject commonParams = apiRequester.buildCommonParams();
        JSONObject request = new JSONObject();

        // Failures while writing requestID or UDID are caught by this outer block, and the request
        // is still attached below.
        try {
            // 基础请求参数
            request.putOpt("requestID", SdkUtils.formatDate(new Date()));
            request.putOpt("UDID", apiRequester.getToken());

            // 尝试构建事件数组
            try {
                // One event whose text is not JSON aborts the whole array. For example, if the
                // second of three fails, no "events" key is written at all.
                JSONArray events = new JSONArray();
                for (SplashADEventData data : source.getEvents()) {
                    events.put(new JSONObject(data.toString()));
                }
                request.put("events", events);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            commonParams.putOpt("request", request);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return commonParams;
    }
}
