/*
 * Runs preload API commands on the looper it is built with. A message's what field is read as an
 * ApiModel ordinal. The low-row preload model starts requestPreloadAdList on the sdk held by the
 * AdItemApiModel. Senders must put the constant's ordinal in what.
 */
package com.dorrarex.SDK;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PreloadApiHandler extends Handler {
	
	/**
	 * Only its sdk field is read, to start the preload request.
	 */
	final AdItemApiModel model;
	
	PreloadApiHandler(AdItemApiModel model, Looper looper) {
        super(looper);
        this.model = model;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // message.what is used as an ApiModel ordinal, so a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        ApiModel apiModel = ApiModel.values()[message.what];
        Logger.debug("Dorrarex", "DorrarexAPIModel :" + apiModel);
        switch (apiModel) {
            // This model is logged and ignored; only the low-row variant starts a request.
            case DORRAREX_API_MODEL_PRELOADADLIST: {
                return;
            }
            case DORRAREX_API_MODEL_PRELOADADLIST_LOW_ROW:
            {
                this.model.sdk.requestPreloadAdList();
                return;
            }
            default: {
                // Models other than the two preload ones are only logged.
                Logger.debug("Dorrarex", "Default : unknow API Model");
            }
        }
    }
}
