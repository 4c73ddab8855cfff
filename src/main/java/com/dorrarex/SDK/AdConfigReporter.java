package com.dorrarex.SDK;

import android.content.Context;
import android.os.Message;

/**
 * Report model sharing the DORRAREX_API_MODEL_REPORT code with ReportTrigger. arg1 1 enables
 * reporting and 0 disables it.
 */
public class AdConfigReporter extends BaseApiModel
{
  final void sendReportEnable()
  {
    Message localMessage = Message.obtain();
    localMessage.what = ApiModel.DORRAREX_API_MODEL_REPORT.getCode();
    localMessage.arg1 = 1;
    this.handler.sendMessage(localMessage);
  }

  final void sendReportDisable()
  {
    Message localMessage = Message.obtain();
    localMessage.what = ApiModel.DORRAREX_API_MODEL_REPORT.getCode();
    localMessage.arg1 = 0;
    this.handler.sendMessage(localMessage);
  }

  @Override
  public ApiResultListener createListener() {
    return new ReportCallback(this);
  }

  @Override
  public void initHandler(Context paramContext) {
    this.handler = new ReportApiHandler(this, paramContext.getMainLooper());
  }

  public void setAdConfig(AdConfig paramAdConfig) {
    this.adConfig = paramAdConfig;
  }

  /**
   * Returns the config given to setAdConfig, or null until it is called.
   */
  public AdConfig getExecutor() {
    return this.adConfig;
  }

  /**
   * Queries stored VideoAdEvent rows, and the results are delivered to EventListCallback.
   */
  protected void getApiTag() {
    DatabaseHelper.getInstance(this.context).query(VideoAdEvent.class, new EventListCallback(this), false);
  }

  AdConfigReporter(Dorrarex paramDorrarex)
  {
    super(paramDorrarex);
  }
  
  private AdConfig adConfig;
}
