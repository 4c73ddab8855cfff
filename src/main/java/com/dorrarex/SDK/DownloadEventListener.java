package com.dorrarex.SDK;

/**
 * SplashView.cacheSplash calls this with true before the cache is written.
 */
public interface DownloadEventListener
{
  /**
   * 处理请求下载图片结果
   * success true:下载成功; false:下载失败.
   *
   */
  void onDownloadFinished(boolean success);
}
