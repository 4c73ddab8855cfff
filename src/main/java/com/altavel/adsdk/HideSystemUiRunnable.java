/*
 * Dims the ad activity's status and navigation bars by putting its decor view into low-profile
 * mode; because it touches a view, it belongs on the UI thread.
 */
package com.altavel.adsdk;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * 系统栏变暗显示
 *
 */
final class HideSystemUiRunnable implements Runnable{

    private final AdActivity activity;

    HideSystemUiRunnable(AdActivity activity){
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
     public final void run() {
         View v = activity.getWindow().getDecorView();
         v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
     }
}
