/*
 * Handles the splash preload API result for a SplashPreloader. An error whose message is JSON with
 * a "status" key resets preload, and any other error disables it. On success, a "splasherAd"
 * object tagged with the top-level requestID becomes the current SplashAd in SplashManager. If
 * SharedPreferences already hold that ad id and a readable image path, the owner is enabled
 * directly; otherwise sendPreloadEnable is called.
 */
package com.dorrarex.SDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏预加载回调类
 * 实现ApiResultListener接口，用于处理闪屏广告预加载的成功和失败情况
 */
final class SplashAdLoadCallback
  implements ApiResultListener
{
  final SplashPreloader owner;

  /**
   * 构造方法
   *
   * @param preloader 闪屏预加载器实例
   */
  SplashAdLoadCallback(SplashPreloader preloader)
  {
    owner = preloader;
  }
  
  /**
   * 处理预加载失败的情况
   * 该方法会被调用当预加载过程中发生错误时
   *
   * @param error 错误信息
   */
  @Override
  public final void onError(Error error)
  {
    // A message that is not JSON throws into the empty catch and falls through to the disable
    // call.
    if ((error != null) && (!TextUtils.isEmpty(error.getMessage()))) {
      try
      {
        JSONObject errorJson = new JSONObject(error.getMessage());
        if (errorJson.has("status"))
        {
          //重置预加载
            this.owner.sendPreloadReset();
          return;
        }
      }
      catch (Exception e) {}
    }
    //禁用预加载
      this.owner.sendPreloadDisable();
  }
  
  /**
   * 处理预加载成功的情况
   * 该方法会被调用当预加载成功后返回的广告结果
   *
   * @param resultObj 返回的广告对象
   */
  @Override
  public final void onSuccess(JSONObject resultObj)
  {
    SplashAd splashAd = null;
    boolean adSubmit = false;
    //判断是否有splashAd
    if (resultObj.has("splasherAd")) {
      try
      {
          //获取splashAd
        JSONObject jsonObject = resultObj.getJSONObject("splasherAd");
        try
        {
          if (resultObj.has("requestID")) {
            // Copies the requestID into the ad object so that SplashAd.fromJson stores it, where
            // getLabel and getRequestKey return it.
            jsonObject.put("requestID", resultObj.get("requestID"));
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
          //根据json创建splashAd
        splashAd = SplashAd.fromJson(jsonObject);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      // fromJson never returns null, so splashAd stays null only when "splasherAd" could not be
      // read as an object.
      if (splashAd != null)
      {
          //将广告对象保存到全局变量中
        SplashManager.INSTANCE.setSplashAd(splashAd);
          //adSubmit表示是否成功获取广告
          adSubmit = true;
      }
    }
    String result = String.valueOf(adSubmit);
    //输出广告是否获取成功
      LogUtil.error("resultresult", result);
    if (adSubmit)
    {
      SharedPreferences sharedPreferences = owner.context.getSharedPreferences("splash", Context.MODE_PRIVATE);
      String adId = sharedPreferences.getString("splash_adid", "");
      String path = sharedPreferences.getString("splash_image_path", "");
        //判断是否加载过（从缓存）
      if ((adId.equals(splashAd.getAdId())) && (FileUtil.isReadableFile(path))) {
            owner.setPreloadEnabled(true);
      } else {
            owner.sendPreloadEnable();
      }
    }
    else
    {
        // This path is taken when "splasherAd" is missing or is not an object.
        owner.sendPreloadDisable();
    }
  }
}
