/*
 * Handles the update-config response in three steps. It syncs response headers into the preference
 * store, then applies the config and endpoints. It then either caches the config to disk and calls
 * onUpdateSuccess, or forwards a failure to ConfigManager. On error it tries to parse the message
 * as JSON so ConfigUpdateHandler can read a status from it. onSuccess is empty; results arrive
 * through onResponse.
 */
package com.dorrarex.SDK;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigUpdateCallback implements ApiResponseListener {

    private final ConfigManager manager;

    ConfigUpdateCallback(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(ApiResponse response, JSONObject result) {
        if (response != null && response.getHeaders() != null) {
            Map<String, List<String>> newMap = response.getHeaders();
            // The old headers come from Dorrarex.sharedInstance(), while the new ones are stored
            // on manager.dorrarex, so the comparison assumes both are the same instance.
            Map<String, List<String>> oldMap = Dorrarex.sharedInstance().getResponseHolder().headers;
            // Find and remove values of old keys that don't exist in new headers
            if (oldMap != null && oldMap.size() > 0) {
                for (Map.Entry<String, List<String>> entry : oldMap.entrySet()) {
                    // Any old key the server no longer sends is removed from preferences, not only
                    // "x-clad-" keys.
                    if (!newMap.containsKey(entry.getKey())) {
                        manager.dorrarex.getPreferenceStore().removeKey(entry.getKey());
                    }
                }
            }
            // Save all headers starts with "x-clad-"
            for (Map.Entry<String, List<String>> entry : newMap.entrySet()) {
                if (entry == null || entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (entry.getKey().startsWith("x-clad-")) {
                    // The stored value is the list's toString, such as "[v1]", not the bare header
                    // value.
                    manager.dorrarex.getPreferenceStore().saveString(entry.getKey(), entry.getValue().toString());
                }
            }
            // Then assign to Response holder instance
            manager.dorrarex.getResponseHolder().headers = newMap;
        }
        // The boolean from applyConfig picks the path below; endpoints are parsed either way.
        boolean updated = AppConfig.getInstance().applyConfig(result);
        Endpoints.parseEndpoints(result);
        if (updated) {
            // Save config to local
            String dir = SdkUtils.getCacheDirPath(manager.context);
            if (dir != null) {
                // The config is written to "<cache dir>/config" only when it applied and a cache
                // directory exists.
                SdkUtils.writeToFile(dir + "/config", result);
            }
            // Call success handler
            manager.onUpdateSuccess();
        } else {
            ConfigManager.sendUpdateFailure(manager, result);
        }
    }

    @Override
    public void onError(Error error) {
        Logger.error("Dorrarex", SdkErrorCode.API_ERROR_CODE_UPDATECONFIG.toString(), error.getMessage());
        JSONObject json = null;
        // A message that isn't JSON leaves json null, and the handler then skips its status check.
        if (error != null && error.getMessage() != null) {
            try {
                json = new JSONObject(error.getMessage());
            } catch (JSONException ignored) {
            }
        }
        ConfigManager.sendUpdateFailure(manager, json);
    }

    @Override
    public void onSuccess(JSONObject result) {
    }

}
