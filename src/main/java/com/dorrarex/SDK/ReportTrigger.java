/*
 * Posts REPORT messages to a ReportStatusHandler on the context's main looper, with arg1 1 from
 * sendReportSuccess and 0 from sendReportFail. API results go to a ReportStatusCallback.
 */
package com.dorrarex.SDK;

import android.content.Context;
import android.os.Message;

public class ReportTrigger extends BaseApiModel
{
  final void sendReportSuccess()
  {
    Message message = Message.obtain();
    message.what = ApiModel.DORRAREX_API_MODEL_REPORT.getCode();
    message.arg1 = 1;
    this.handler.sendMessage(message);
  }

  final void sendReportFail() {
    Message message = Message.obtain();
    message.what = ApiModel.DORRAREX_API_MODEL_REPORT.getCode();
    message.arg1 = 0;
    this.handler.sendMessage(message);
  }

  @Override
  public ApiResultListener createListener() {
    return new ReportStatusCallback(this);
  }

  @Override
  public void initHandler(Context context) {
    // Must run before either send method, because both dereference handler.
    this.handler = new ReportStatusHandler(this, context.getMainLooper());
  }

  /**
   * No Dorrarex instance is passed to the base constructor.
   */
  protected ReportTrigger()
  {
    super(null);
  }
}
