/*
 * sendExposeItem and sendExposeFail post SAVE_EXPOSE messages to a SaveExposeHandler on the main
 * looper: arg1 1 carries an item string in obj, and arg1 0 marks failure. dispatchExposeItem
 * parses an item's JSON, reads and strips its requestType, and posts the rest to one of three
 * endpoints.
 */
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

  private void sendExposeItem(String aExposeItem)
  {
    Message message = Message.obtain();
    message.what = ApiModel.DORRAREX_API_MODEL_SAVE_EXPOSE.getCode();
    message.obj = aExposeItem;
    message.arg1 = 1;
    this.handler.sendMessage(message);
  }

  final void sendExposeFail()
  {
    Message message = Message.obtain();
    message.what = ApiModel.DORRAREX_API_MODEL_SAVE_EXPOSE.getCode();
    message.arg1 = 0;
    this.handler.sendMessage(message);
  }

  @Override
  public ApiResultListener createListener() {
    return new RequestIdCallback(this);
  }

  @Override
  public void initHandler(Context context) {
    // Must run before either send method, because both dereference handler.
    this.handler = new SaveExposeHandler(this, context.getMainLooper());
  }

  protected void dispatchExposeItem(ExposeItem aExposeItem) {
    JSONObject json = null;
    int requestType = 0;
    try {
      json = new JSONObject(aExposeItem.getExposeItemJson());
      requestType = json.getInt("requestType");
      // The type travels separately in TokenRequest, so it is removed from the body that is
      // posted.
      json.remove("requestType");
    }
    catch (Exception e) {
      // Any parse failure, or no JSON at all, leaves requestType at 0, so the switch posts nothing.
      e.printStackTrace();
    }
    TokenRequest request = new TokenRequest(json, requestType);
    // For example, requestType 2 posts to click. A type of 0, or any value outside 1 to 3, posts
    // nothing, though the TokenRequest is still built.
    switch (requestType) {
    case 1:
      post("impressionSplashAD", request);
      break;
    case 2:
      post("click", request);
      break;
    case 3:
      post("clickSplashAD", request);
      break;
    default:
      break;
    }
  }

  ExposeService(Dorrarex dorrarex)
  {
    super(dorrarex);
  }
}
