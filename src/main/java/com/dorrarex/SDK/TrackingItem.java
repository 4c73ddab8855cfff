/*
 * Serializable pair of a time string and a tracking URL, filled from a map of stored values.
 */
package com.dorrarex.SDK;

import java.io.Serializable;
import java.util.HashMap;

public class TrackingItem
  implements Serializable
{
  private static final long serialVersionUID = -7730380269488445881L;
  private String time;
  private String trackingUrl;

  /**
   * Only keys present in the map are copied, from time and trackingURL. A non-String value makes
   * the cast throw ClassCastException, and absent keys leave fields null.
   */
  public static TrackingItem fromMap(HashMap aDataItemDict)
  {
    TrackingItem item = new TrackingItem();
    if (aDataItemDict.containsKey("time")) {
      item.setTime((String)aDataItemDict.get("time"));
    }
    if (aDataItemDict.containsKey("trackingURL")) {
      item.setTrackingUrl((String)aDataItemDict.get("trackingURL"));
    }

    return item;
  }

  public String getTime()
  {
    return this.time;
  }

  public void setTime(String aTime) {
    this.time = aTime;
  }

  public String getTrackingUrl() {
    return this.trackingUrl;
  }

  public void setTrackingUrl(String aTrackingUrl) {
    this.trackingUrl = aTrackingUrl;
  }
}
