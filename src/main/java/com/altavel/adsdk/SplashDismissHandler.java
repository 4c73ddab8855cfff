/*
 * Turns message 258 into the splash listener's onSplashAdDismiss call on the handler's thread;
 * other message codes are ignored, as is 258 when no listener is set.
 */
package com.altavel.adsdk;

import android.os.Handler;
import android.os.Message;

final class SplashDismissHandler extends Handler {

    final SplashAdView view;

    SplashDismissHandler(SplashAdView view){
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 258:
                if (null != view.splashAdListener)
                    view.splashAdListener.onSplashAdDismiss();
                break;
        }
    }

}
