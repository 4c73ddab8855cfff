/*
 * Runs on the given looper and reacts to the UPDATECONFIG result message. On success it records
 * launch state, copies timeouts and retry count from AppConfig into ApiRequester, starts the
 * active-request thread, starts services, checks ads and runs a one-time preload if one was
 * requested. On failure, with a network and a status of 1202 or 1204, it clears cached data. Both
 * paths then either finish first-time initialization or check ads again.
 */
package com.dorrarex.SDK;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigUpdateHandler extends Handler {

    private final ConfigManager manager;

    ConfigUpdateHandler(ConfigManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.what is used as an ApiModel ordinal; a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        ApiModel dorrarexAPIModel = ApiModel.values()[msg.what];
        Logger.debug("Dorrarex", "DorrarexAPIModel :" + dorrarexAPIModel);
        boolean success = msg.arg1 > 0;
        switch (dorrarexAPIModel) {
            case DORRAREX_API_MODEL_UPDATECONFIG:
                if (success) {
                    manager.dorrarex.getPreferenceStore().saveOrRemoveString("firstLaunch", "true");
                    manager.dorrarex.getPreferenceStore().saveOrRemoveString("appid", manager.dorrarex.getAppId());
                    // The config value is in seconds and ApiRequester takes milliseconds, so 10
                    // becomes 10000.
                    ApiRequester.connectTimeout = AppConfig.getInstance().getClientReqTimeout() * 1000;
                    ApiRequester.readTimeout = AppConfig.getInstance().getClientReqTimeout() * 1000;
                    ApiRequester.maxRetries = AppConfig.getInstance().getClientReqRetryTimes();
                    new ActiveThread(Dorrarex.sharedInstance()).start();
                    manager.dorrarex.onConfigReady();
                    manager.dorrarex.startServices();
                    manager.dorrarex.checkAds();
                    // The flag is cleared before preloading, so a later successful update does not
                    // preload again.
                    if (manager.needsPreload) {
                        manager.needsPreload = false;
                        PreloadManager.instance.preload(true, false);
                    }
                } else {
                    JSONObject json = (JSONObject) msg.obj;
                    if (NetworkUtil.isNetworkAvailable(manager.dorrarex.getContext()) && json != null) {
                        int statusCode = 1;
                        try {
                            if (json.has("status")) {
                                // A status of "01202" parses to 1202, so leading zeros don't
                                // matter here, unlike the string match in ActionSplashCallback.
                                statusCode = Integer.parseInt(json.getString("status"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (statusCode == 1202
                                || statusCode == 1204) {
                            manager.dorrarex.clearCachedData();
                        }
                    }
                }
                // This runs after either outcome, so a failed first update still marks the SDK
                // initialized and calls onInitialized. On a later success, checkAds runs twice.
                if (!manager.dorrarex.isInitialized()) {
                    manager.dorrarex.setInitialized(true);
                    manager.dorrarex.onInitialized();
                } else {
                    manager.dorrarex.checkAds();
                }
                break;
            default:
                Logger.debug("Dorrarex", "Default : unknow API Model");
                break;
        }
    }

}
