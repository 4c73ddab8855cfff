/*
 * Report model that posts enable and disable commands to a ReportApiHandler on the context's main
 * looper and holds an AdConfig. It also queries stored VideoAdEvent rows from the database and
 * hands them to an EventListCallback.
 */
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
    Message message = Message.obtain();
    message.what = ApiModel.DORRAREX_API_MODEL_REPORT.getCode();
    message.arg1 = 1;
    this.handler.sendMessage(message);
  }

  final void sendReportDisable()
  {
    Message message = Message.obtain();
    message.what = ApiModel.DORRAREX_API_MODEL_REPORT.getCode();
    message.arg1 = 0;
    this.handler.sendMessage(message);
  }

  @Override
  public ApiResultListener createListener() {
    return new ReportCallback(this);
  }

  @Override
  public void initHandler(Context context) {
    // Must run before sendReportEnable or sendReportDisable, because both dereference handler.
    this.handler = new ReportApiHandler(this, context.getMainLooper());
  }

  public void setAdConfig(AdConfig adConfig) {
    this.adConfig = adConfig;
  }

  public AdConfig getAdConfig() {
    return this.adConfig;
  }

  protected void sendStoredEvents() {
    // Results arrive through the EventListCallback bound to this reporter, not through a return
    // value.
    DatabaseHelper.getInstance(this.context).query(VideoAdEvent.class, new EventListCallback(this), false);
  }

  AdConfigReporter(Dorrarex dorrarex)
  {
    super(dorrarex);
  }
  
  private AdConfig adConfig;
}
