/*
 * Wraps a request body and, for requestType 0 only, adds a token derived from the body's imei,
 * imsi, mac and requestID. Other types send the body unchanged.
 */
package com.dorrarex.SDK;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRequest extends BaseRequest
{
  @Override
  public JSONObject buildRequestBody(ApiRequester requester, ApiResultListener listener)
  {
    JSONObject adRequestObject = this.requestBody;
    try {
      if (this.requestType == 0)
        this.requestBody.put("token", SdkUtils.generateToken(adRequestObject.getString("imei"), adRequestObject.getString("imsi"), adRequestObject.getString("mac"), adRequestObject.getString("requestID")));
    }
    catch (JSONException e)
    {
      // A missing key makes getString throw JSONException. The listener then gets onError(null),
      // and the body is still returned without a token.
      if (listener != null) {
        listener.onError(null);
      }
      e.printStackTrace();
    }

    return adRequestObject;
  }

  TokenRequest(JSONObject aRequestBody, int aRequestType)
  {
    this.requestBody = aRequestBody;
    this.requestType = aRequestType;
  }
  int requestType;
  JSONObject requestBody;
}
