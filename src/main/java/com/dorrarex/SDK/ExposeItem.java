/*
 * Serializable record of a token and an expose item JSON string, filled from a map of stored
 * values.
 */
package com.dorrarex.SDK;

import java.io.Serializable;
import java.util.HashMap;

public class ExposeItem
  implements Serializable
{
  private static final long serialVersionUID = -1788300747228623259L;
  private String token;
  private String exposeItemJson;

  /**
   * Only keys present in the map are copied, and the item JSON is read from the key
   * exposeitem_json. A non-String value makes the cast throw ClassCastException, and absent keys
   * leave fields null.
   */
  public static ExposeItem fromMap(HashMap aDataItemDict)
  {
    ExposeItem item = new ExposeItem();
    if (aDataItemDict.containsKey("token")) {
      item.setToken((String)aDataItemDict.get("token"));
    }
    if (aDataItemDict.containsKey("exposeitem_json")) {
      item.setExposeItemJson((String)aDataItemDict.get("exposeitem_json"));
    }

    return item;
  }

  public String getToken()
  {
    return this.token;
  }

  public void setToken(String aToken) {
    this.token = aToken;
  }

  public String getExposeItemJson() {
    return this.exposeItemJson;
  }

  public void setExposeItemJson(String aExposeItemJson) {
    this.exposeItemJson = aExposeItemJson;
  }
}
