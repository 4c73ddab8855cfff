/*
 * Handles the splash report result on the given looper. When the SPASHADREPORT message reports
 * success, it clears the in-memory report list and deletes all SplashADEventData rows, so the same
 * events aren't sent again. A failure leaves both in place for a later attempt; other models are
 * only logged.
 */
package com.dorrarex.SDK;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Splash message Handler
 */

class SplashHandler extends Handler {

    private final SplashReporter manager;

    SplashHandler(SplashReporter manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ApiModel api = ApiModel.values()[msg.what];
        Logger.debug("Dorrarex", "DorrarexAPIModel :" + api);
        // arg1 > 0 means success, matching how the senders set it.
        boolean success = msg.arg1 > 0;
        switch (api) {
            case DORRAREX_API_MODEL_SPASHADREPORT:
                if (success) {
                    manager.dorrarex.getPreferenceStore().clearAds();
                    // The database is reached through Dorrarex.sharedInstance()'s context, while
                    // the preference store comes from manager.dorrarex.
                    DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).deleteAll(SplashADEventData.class, null);
                }
                break;
            default:
                Logger.debug("Dorrarex", "Default : unknow API Model");
                break;
        }
    }

}
