/*
 * Posts the "active" request and turns its outcome into messages for a Handler on the main looper.
 * The static helpers set what to the ACTIVE model code, arg1 to 1 for success or 0 for failure,
 * and put any error JSON in obj. initHandler must run before either helper, since both use
 * manager.handler directly.
 */
package com.dorrarex.SDK;

import android.content.Context;
import android.os.Message;

import org.json.JSONObject;

/**
 * Request on active to App
 */

final class ActiveRequestManager extends BaseApiModel {

    private int errorCount = 0;

    ActiveRequestManager(Dorrarex dorrarex) {
        super(dorrarex);
    }

    static void sendActiveSuccess(ActiveRequestManager manager) {
        Message message = Message.obtain();
        message.what = ApiModel.DORRAREX_API_MODEL_ACTIVE.getCode();
        // Receivers in this code treat arg1 > 0 as success.
        message.arg1 = 1;
        manager.handler.sendMessage(message);
    }

    static void sendActiveFailure(ActiveRequestManager manager, JSONObject obj) {
        Message message = Message.obtain();
        message.what = ApiModel.DORRAREX_API_MODEL_ACTIVE.getCode();
        message.arg1 = 0;
        message.obj = obj;
        manager.handler.sendMessage(message);
    }

    @Override
    public ApiResultListener createListener() {
        return new ActiveResponseHandler(this);
    }

    @Override
    public void initHandler(Context context) {
        handler = new ActiveMessageHandler(this, context.getMainLooper());
    }

    protected final void sendActive() {
        post("active", new ActiveRequestBody());
    }

}
