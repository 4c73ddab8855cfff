/*
 * Receives the configuration download, parses it into ConfigureModule.configureDic, writes the raw
 * text under the app data directory and records the fetch time. Text that is not valid JSON stops
 * before anything changes, so the previous dictionary and saved time stay in place; onError does
 * nothing.
 */
package com.altavel.adsdk;

import android.content.Context;

import com.altavel.adsdk.net.TaskEntity;
import com.altavel.adsdk.utils.PreferencesHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigResultListener implements TaskEntity.OnResultListener {

    private final Context context;

    ConfigResultListener(Context context){
        this.context = context;
    }

    @Override
    public final void onResult(Object result) {
        try {
            TaskEntity task = (TaskEntity) result;
            String resultStr = (String) task.outObject;
            // The dictionary is replaced before the file write, so the in-memory copy updates even
            // if a later step throws.
            ConfigureModule.configureDic = new JSONObject(resultStr);
            String directoryPath = AppInfo.packageDataDir + "/Altavel/" + ConfigureModule.ConfigFile;
            File directory = new File(directoryPath);
            directory.mkdirs();
            DeviceInfo.writeStringToFile(directory, resultStr);
            PreferencesHelper.getInstance(context).saveConfigTime();
        } catch (JSONException e) {

        }
    }

    @Override
    public final void onError(Object error) {

    }
}
