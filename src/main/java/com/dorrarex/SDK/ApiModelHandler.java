/*
 * Runs API model actions on the looper it is given. Each message's what field is read as an
 * ApiModel ordinal, and only the splash ad update case acts, calling updateSplashAd on the owner's
 * sdk.
 */
package com.dorrarex.SDK;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ApiModelHandler extends Handler
{
    final ApiHandlerModel owner;

    ApiModelHandler(ApiHandlerModel owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // what must be a valid ApiModel ordinal; any other value throws
        // ArrayIndexOutOfBoundsException before the switch.
        ApiModel apiModel = ApiModel.values()[message.what];
        SdkLog.debug("Dorrarex","DorrarexAPIModel :" + apiModel);
        switch(apiModel)
        {
            case DORRAREX_API_MODEL_SPASHADUPDATE:
                owner.sdk.updateSplashAd();
                break;
            default:
                SdkLog.debug("Dorrarex", "Default : unknow API Model");
        }
    }
}
