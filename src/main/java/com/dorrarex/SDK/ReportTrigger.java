package com.dorrarex.SDK;

import android.content.Context;
import android.os.Message;

/**
 * Sends the same report messages as AdConfigReporter, but through its own ReportStatusHandler and
 * ReportStatusCallback.
 */
public class ReportTrigger extends BaseApiModel
{
  /**
   * arg1 1 is the enable command.
   */
  final void getExecutor()
  {
    Message localMessage = Message.obtain();
    localMessage.what = ApiModel.DORRAREX_API_MODEL_REPORT.getCode();
    localMessage.arg1 = 1;
    this.handler.sendMessage(localMessage);
  }

  /**
   * arg1 0 is the disable command.
   */
  final void getApiTag() {
    Message localMessage = Message.obtain();
    localMessage.what = ApiModel.DORRAREX_API_MODEL_REPORT.getCode();
    localMessage.arg1 = 0;
    this.handler.sendMessage(localMessage);
  }

  @Override
  public ApiResultListener createListener() {
    return new ReportStatusCallback(this);
  }

  @Override
  public void initHandler(Context paramContext) {
    this.handler = new ReportStatusHandler(this, paramContext.getMainLooper());
  }

  /**
   * No Dorrarex instance is passed to the base constructor.
   */
  protected ReportTrigger()
  {
    super(null);
  }
}
