package com.dorrarex.SDK;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigUpdateHandler extends Handler {

    private final ConfigManager db;

    ConfigUpdateHandler(ConfigManager manager, Looper looper) {
        super(looper);
        this.db = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ApiModel dorrarexAPIModel = ApiModel.values()[msg.what];
        Logger.debug("Dorrarex", "DorrarexAPIModel :" + dorrarexAPIModel);
        boolean success = msg.arg1 > 0;
        switch (dorrarexAPIModel) {
            case DORRAREX_API_MODEL_UPDATECONFIG:
                if (success) {
                    db.dorrarex.getPreferenceStore().saveOrRemoveString("firstLaunch", "true");
                    db.dorrarex.getPreferenceStore().saveOrRemoveString("appid", db.dorrarex.getAppId());
                    ApiRequester.connectTimeout = AppConfig.getInstance().getClientReqTimeout() * 1000;
                    ApiRequester.readTimeout = AppConfig.getInstance().getClientReqTimeout() * 1000;
                    ApiRequester.maxRetries = AppConfig.getInstance().getClientReqRetryTimes();
                    new ActiveThread(Dorrarex.sharedInstance()).start();
                    db.dorrarex.onConfigReady();
                    db.dorrarex.startServices();
                    db.dorrarex.checkAds();
                    if (db.needsPreload) {
                        db.needsPreload = false;
                        PreloadManager.instance.preload(true, false);
                    }
                } else {
                    JSONObject json = (JSONObject) msg.obj;
                    if (NetworkUtil.isNetworkAvailable(db.dorrarex.getContext()) && json != null) {
                        int statusCode = 1;
                        try {
                            if (json.has("status")) {
                                statusCode = Integer.parseInt(json.getString("status"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (statusCode == 1202
                                || statusCode == 1204) {
                            db.dorrarex.clearCachedData();
                        }
                    }
                }
                if (!db.dorrarex.isInitialized()) {
                    db.dorrarex.setInitialized(true);
                    db.dorrarex.onInitialized();
                } else {
                    db.dorrarex.checkAds();
                }
                break;
            default:
                Logger.debug("Dorrarex", "Default : unknow API Model");
                break;
        }
    }

}
