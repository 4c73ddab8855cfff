/*
 * Builds the JSON body for a video event report. The result is the ApiRequester's common params
 * plus a nested "request" object holding a date-based requestID, the requester's token as UDID,
 * the events array and, when an AdConfig is present, its serialized options. When an AdConfig is
 * present, an "incentivized" flag also goes at the top level. EventListCallback creates one of
 * these over the report manager's list.
 */
package com.dorrarex.SDK;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class ReportRequestBuilder
  extends BaseRequest
{
  private AdConfig adConfig;
  private List<VideoAdEvent> events;
  
  ReportRequestBuilder(List<VideoAdEvent> events, AdConfig adConfig)
  {
    this.events = events;
    this.adConfig = adConfig;
  }
  
  /**
   * 根据提供的ApiRequester和ApiResultListener构建一个请求JSON对象。
   *
   * @param apiRequester 用于构建请求的API请求器。
   * @param apiResultListener 用于处理请求结果的监听器。
   * @return 构建好的JSON对象，包含请求参数。
   */
  @Override
  public final JSONObject buildRequest(ApiRequester apiRequester, ApiResultListener apiResultListener)
  {
    //构建一个公共参数JSON对象
    JSONObject commonParams = apiRequester.buildCommonParams();
    JSONObject request = new JSONObject();
    try
    {
        // 添加请求ID和设备唯一标识符（UDID）
      request.putOpt("requestID", SdkUtils.formatDate(new Date()));
      request.putOpt("UDID", apiRequester.getToken());

        //将事件列表添加到请求JSON对象中
      JSONArray eventArray = new JSONArray();
      // Iterates over a copy of the list, so changes made to the shared list during the loop don't
      // affect this pass.
      Iterator iterator = new CopyOnWriteArrayList(events).iterator();
      while (iterator.hasNext())
      {
        VideoAdEvent event = (VideoAdEvent)iterator.next();
        // Events that are null or whose toString is null are skipped. An event whose string is not
        // valid JSON is skipped after its exception is printed, so one bad event doesn't drop the
        // others.
        if ((event == null) || (event.toString() == null)) {
        }
        else
        {
          try
          {
            eventArray.put(new JSONObject(event.toString()));
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
      request.put("events", eventArray);
      // 如果存在，则将AdConfig对象添加到请求中
      if (adConfig != null) {
          //广告配置选项
          request.putOpt("options", SdkUtils.toJson(adConfig));
      }
      //是否为激励广告
      if (adConfig != null) {
          // The flag goes into the top-level common params, not into "request".
          commonParams.putOpt("incentivized", adConfig.isIncentivized());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Runs even when the block above threw, so the body still carries whichever "request" fields
    // were set before the failure.
    try
    {
        commonParams.putOpt("request", request);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return commonParams;
  }
}
