/*
 * Sends events by handing an EventRequest built from event ID and data to the base model's get.
 * initHandler is empty, so no handler is created here.
 */
package com.dorrarex.SDK;

import android.content.Context;

@SdkVersion(version="1")
public class EventSender extends BaseApiModel
{
  @Override
  public ApiResultListener createListener()
  {
    return new EventResultCallback();
  }

  @Override
  public void initHandler(Context context) {
  }

  void postEvent(String eventId, String aEventData) {
    get(eventId, new EventRequest(eventId, aEventData));
  }

  EventSender(Dorrarex dorrarex)
  {
    super(dorrarex);
  }
}
