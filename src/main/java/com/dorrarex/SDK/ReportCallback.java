/*
 * Handles the result of a report request for an AdConfigReporter. On success it deletes the stored
 * VideoAdEvent rows, logs stats with the last in-memory event's play and event ids, signals that
 * reporting is enabled and clears the ad config. On failure it logs stats with the last play id
 * and the error, signals that reporting is disabled and also clears the ad config.
 */
package com.dorrarex.SDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 实现了ApiResultListener接口，用于处理上报请求的结果。
 * 该类主要负责当上报操作结束后，根据请求结果进行不同的处理。
 */
final class ReportCallback implements ApiResultListener
{
  final AdConfigReporter owner;

  ReportCallback(AdConfigReporter adConfigReporter)
  {
    owner = adConfigReporter;
  }

  /**
   * 上报成功时的回调方法。
   * 清除缓存的事件，并发送相应的统计信息。
   *
   * @param result 包含上报结果的对象。
   */
  @Override
  public final void onSuccess(JSONObject result) {
      // 报告成功，移除缓存
      Map map = new HashMap();
      // Only the database rows are deleted here and the in-memory list is left alone, so its last
      // entry can still be read for the stats map.
      DatabaseHelper.getInstance(owner.context).delete(VideoAdEvent.class, null);
      // With an empty list the map stays empty, and the stats are logged without ids.
      if (owner.dorrarex.getReportManager().getVideoEvents().size() > 0) {
        map.put("playid", ((VideoAdEvent)owner.dorrarex.getReportManager().getVideoEvents().get(owner.dorrarex.getReportManager().getVideoEvents().size() - 1)).getPlayId());
        map.put("eventid", ((VideoAdEvent)owner.dorrarex.getReportManager().getVideoEvents().get(owner.dorrarex.getReportManager().getVideoEvents().size() - 1)).getEventId());
      }
      StatsLogger.log("reportRequestManager", map, 9);
      owner.sendReportEnable();
      // The ad config is cleared after each report, whether it succeeded or failed.
      owner.setAdConfig(null);
  }

  /**
   * 上报失败时的回调方法。
   * 发送错误统计信息和日志。
   *
   * @param error 错误信息。
   */
  @Override
  public final void onError(Error error)
  {
    HashMap hashMap = new HashMap();
    if (owner.dorrarex.getReportManager().getVideoEvents().size() > 0) {
      hashMap.put("playid", ((VideoAdEvent)owner.dorrarex.getReportManager().getVideoEvents().get(owner.dorrarex.getReportManager().getVideoEvents().size() - 1)).getPlayId());
    }
    // A null error is logged as an empty string.
    if (error != null) {
      hashMap.put("error", error.toString());
    } else {
      hashMap.put("error", "");
    }
    StatsLogger.log("reportRequestManager", hashMap, 10);
    LogUtil.error("reportRequestManager", SdkErrorCode.API_ERROR_CODE_REPORT.toString());
    owner.sendReportDisable();
    owner.setAdConfig(null);
  }
}
