/*
 * Handles preload messages on the given looper. For the splash preload model, arg1 of 1 marks
 * preload as enabled and queues a SplashPreloadRunnable on SplashManager. arg1 of 2 tells Dorrarex
 * that preload is disabled, and any other arg1 value does nothing.
 */
package com.dorrarex.SDK;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SplashApiHandler
  extends Handler
{
  final SplashPreloader owner;

  SplashApiHandler(SplashPreloader splashPreloader, Looper looper)
  {
    super(looper);
    owner = splashPreloader;
  }

  /**
   * 处理闪屏API消息的主要方法。
   * @param msg 包含要处理消息的对象。
   */
  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    // msg.what must be a valid ApiModel ordinal; otherwise this line throws
    // ArrayIndexOutOfBoundsException.
    ApiModel apiModel = ApiModel.values()[msg.what];
    //输出消息
    LogUtil.debug("Dorrarex", "DorrarexAPIModel :" + apiModel);
    //arg1中存储了广告的状态
      boolean isEnabled = msg.arg1 == 1;
    boolean isDisabled = msg.arg1 == 2;
    switch (apiModel)
    {
    case DORRAREX_API_MODEL_SPASHADPRELOAD:
    if (isEnabled == true) {
        // The flag is set before the runnable is queued, so it is already on when preloadSplashAd
        // runs.
        owner.setPreloadEnabled(true);
        //线程池预加载
      SplashManager.INSTANCE.execute(new SplashPreloadRunnable(this));
    } else if (isDisabled == true) {
        owner.dorrarex.onSplashPreloadDisabled();
    }
        break;
      default:
        LogUtil.debug("Dorrarex", "Default : unknow API Model");
        break;
    }
  }
}
