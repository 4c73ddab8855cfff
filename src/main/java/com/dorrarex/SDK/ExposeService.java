package com.dorrarex.SDK;

import android.content.Context;
import android.os.Message;

import org.json.JSONObject;

public class ExposeService extends BaseApiModel
{
  // Gives the other classes of the package access to sendExposeItem
  static void requestSaveExpose(ExposeService service, String aExposeItem)
  {
    service.sendExposeItem(aExposeItem);
  }

  /**
   * arg1 1 carries the expose item JSON string in obj.
   */
  private void sendExposeItem(String aExposeItem)
  {
    Message localMessage = Message.obtain();
    localMessage.what = ApiModel.DORRAREX_API_MODEL_SAVE_EXPOSE.getCode();
    localMessage.obj = aExposeItem;
    localMessage.arg1 = 1;
    this.handler.sendMessage(localMessage);
  }

  /**
   * arg1 0 carries no obj.
   */
  final void getExecutor()
  {
    Message localMessage = Message.obtain();
    localMessage.what = ApiModel.DORRAREX_API_MODEL_SAVE_EXPOSE.getCode();
    localMessage.arg1 = 0;
    this.handler.sendMessage(localMessage);
  }

  @Override
  public ApiResultListener createListener() {
    return new RequestIdCallback(this);
  }

  @Override
  public void initHandler(Context paramContext) {
    this.handler = new SaveExposeHandler(this, paramContext.getMainLooper());
  }

  /**
   * requestType is read from the JSON and removed before posting, so it is not sent. 1 posts
   * impressionSplashAD, 2 posts click and 3 posts clickSplashAD.
   */
  protected void dispatchExposeItem(ExposeItem aExposeItem) {
    JSONObject localJSONObject = null;
    int requestType = 0;
    try {
      localJSONObject = new JSONObject(aExposeItem.getExposeItemJson());
      requestType = localJSONObject.getInt("requestType");
      localJSONObject.remove("requestType");
    }
    catch (Exception e) {
      // Any parse failure, or no JSON at all, leaves requestType at 0, so the switch posts nothing.
      e.printStackTrace();
    }
    TokenRequest localTokenRequest = new TokenRequest(localJSONObject, requestType);
    switch (requestType) {
    case 1:
      post("impressionSplashAD", localTokenRequest);
      break;
    case 2:
      post("click", localTokenRequest);
      break;
    case 3:
      post("clickSplashAD", localTokenRequest);
      break;
    // Other values, including 0, are dropped without a request.
    default:
      break;
    }
  }

  ExposeService(Dorrarex paramDorrarex)
  {
    super(paramDorrarex);
  }
}
