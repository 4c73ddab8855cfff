/*
 * Posts enable, disable and reset commands as arg1 1, 0 and 2 to a SplashApiHandler on the main
 * looper. It keeps the preload flag in an AtomicBoolean and requests a splash ad only when
 * AppConfig's preload switch is on.
 */
package com.dorrarex.SDK;

import android.content.Context;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Model for splash ad preloading. Commands reach the handler as
 * DORRAREX_API_MODEL_SPASHADPRELOAD messages, and arg1 selects the command.
 */
public class SplashPreloader extends BaseApiModel
{
  final void sendPreloadEnable()
  {
    Message message = Message.obtain();
    message.what = ApiModel.DORRAREX_API_MODEL_SPASHADPRELOAD.getCode();
    message.arg1 = 1;
    this.handler.sendMessage(message);
  }

  final void sendPreloadDisable()
  {
    Message message = Message.obtain();
    message.what = ApiModel.DORRAREX_API_MODEL_SPASHADPRELOAD.getCode();
    message.arg1 = 0;
    this.handler.sendMessage(message);
  }

  final void sendPreloadReset()
  {
    Message message = Message.obtain();
    message.what = ApiModel.DORRAREX_API_MODEL_SPASHADPRELOAD.getCode();
    message.arg1 = 2;
    this.handler.sendMessage(message);
  }

  @Override
  public ApiResultListener createListener()
  {
    return new SplashAdLoadCallback(this);
  }

  @Override
  public void initHandler(Context context)
  {
    // Must run before any send method, because each one dereferences handler.
    this.handler = new SplashApiHandler(this, context.getMainLooper());
  }
  
  public void setPreloadEnabled(boolean aPreloadEnabled) {
    if (this.preloadFlag != null) {
      boolean current = this.preloadFlag.get();
      // compareAndSet succeeds only if the flag still holds the value just read.
      this.preloadFlag.compareAndSet(current, aPreloadEnabled);
    }
  }

  public boolean isPreloadEnabled() {
    if (this.preloadFlag != null) {
      return this.preloadFlag.get();
    }
     return false;
  }

  protected void requestSplashAd() {
    if (AppConfig.getInstance().isOsaPreloadSwitch()) {
      // The request carries the preload manager's executor. With the switch off, nothing is
      // posted.
      post("requestSplashAD", new SplashAdRequest(PreloadManagerHolder.instance.getExecutor()));
    }
  }

  SplashPreloader(Dorrarex dorrarex)
  {
    super(dorrarex);
    // Field initializers run after super returns, so preloadFlag exists here, and new
    // AtomicBoolean() already starts false.
    this.preloadFlag.set(false);
  }
  
  private AtomicBoolean preloadFlag = new AtomicBoolean();
}
