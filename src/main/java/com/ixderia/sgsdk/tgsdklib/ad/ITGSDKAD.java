/*
 * Everything an ad network plugin answers to: parameter and SDK checks, listener registration,
 * preloading, showing, cache cleanup and the host activity's lifecycle. Callers register
 * listeners, then preload and show with a TGSDKADConfig that names the ad type and scene, and
 * forward each activity callback to every plugin.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.content.Intent;

/** An ad network plugin, loaded by TGSDKADSDKFactory. */
public interface ITGSDKAD {
    boolean checkParams(TGSDKAD sdkad);

    boolean checkADSDK(TGSDKAD sdkad);

    void setADMonitorListener(ITGADMonitorListener l);

    void init(TGSDKAD sdkad);

    String name();

    String platformId();

    String version();

    /**
     * The Tapjoy plugin takes a null listener here, since its tests preload with null and still
     * connect and fetch.
     */
    void preload(Activity c, TGSDKAD sdkad, TGSDKADConfig config, ITGPreloadListener l);

    void reloadAd(Activity c, TGSDKAD sdkad);

    boolean couldShow(TGSDKADConfig config);

    void setADListener(ITGADListener l);

    void setRewardVideoADListener(ITGRewardVideoADListener l);

    void cleanCache();

    void show(Activity c, TGSDKAD sdkad, TGSDKADConfig config);

    void back(Activity c);

    /**
     * GameActivity calls this when the activity restarts, as its lifecycle test records.
     */
    void onStart(Activity c);

    void onStop(Activity c);

    void onPause(Activity c);

    void onResume(Activity c);

    void onDestroy(Activity c);

    void onActivityResult(Activity c, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity c, int requestCode, String[] permissions, int[] grantResults);
}
