package com.dorrarex.SDK;

import org.json.JSONObject;

/**
 * On success, eventName is passed to Dorrarex. Errors are ignored. eventName is null until
 * setEventName is called.
 */
public class EventResultCallback
  implements ApiResultListener
{
  public void setEventName(String aName)
  {
    this.eventName = aName;
  }

  @Override
  public void onSuccess(JSONObject result) {
    Dorrarex.sharedInstance().onEventSent(this.eventName);
  }

  @Override
  public void onError(Error error)
  {
  }

  private String eventName;
}
