/*
 * Watches the ad activity's system bars and, whenever they become fully visible, posts the given
 * runnable on the handler after 2000 ms; any other visibility value, such as low-profile, is
 * ignored.
 */
package com.altavel.adsdk;

import android.os.Handler;
import android.view.View;

/**
 * 系统栏显示状态监听
 *
 */
final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener{

    private final AdActivity activity;
    private final Handler handler;
    private final Runnable runnable;

    SystemUiVisibilityListener(AdActivity activity, Handler handler, Runnable runnable){
        this.activity = activity;
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE){
            handler.postDelayed(runnable, 2000);
        }
    }
}
