/*
 * Requests ad configuration from the ads endpoint and sorts the ad items that come back.
 * requestConfig posts a ConfigRequest that carries the cached items, and replies go to the
 * PreloadResponseHandler made by createListener. handleAdItems then puts each item either into the
 * preload cache or into a database sync run through AdItemSyncCallback. When no item needs
 * syncing, the whole response is saved instead. Handler messages run on the main looper set up in
 * initHandler.
 */
package com.dorrarex.SDK;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdItemApiModel extends BaseApiModel {
    @Override
    public final ApiResultListener createListener()
    {
        return new PreloadResponseHandler(this);
    }

    AdItemApiModel(Dorrarex sdk) {
        super(sdk);
    }

    // splits the received ad items into ones to remove and ones to keep cached
    void handleAdItems(JSONArray array, JSONObject response)
    {
        // A null or empty array returns at once, so neither the database sync nor saveResponse
        // runs.
        if (array != null && array.length() > 0) {
            int length = array.length();
            List items = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject itemJson = (JSONObject) array.get(i);
                    AdItem item = AdItem.fromJson(itemJson);
                    // Only status 0 items can go to the sync list, and any other status is cached
                    // straight away. A status 0 item that is the ad now playing is cached instead,
                    // so the playing ad never enters the sync list.
                    if (item.getStatus() == 0L) {
                        if (sdk.getCurrentAd() != null) {
                            if (sdk.isAdPlaying()) {
                                if (item.getId() != sdk.getCurrentAd().getId()) {
                                    items.add(item);
                                } else {
                                    PreloadManagerHolder.instance.cacheAdItem(item.getId(), itemJson);
                                }
                            } else {
                                items.add(item);
                            }
                        } else {
                            items.add(item);
                        }
                    } else {
                        PreloadManagerHolder.instance.cacheAdItem(item.getId(), itemJson);
                    }
                } catch (JSONException e) {
                    // A malformed element is printed and skipped, and the rest of the array is
                    // still processed.
                    e.printStackTrace();
                }
            }
            int size = items.size();
            if (items.size() > 0) {
                String[] ids = new String[size];
                for (int i = 0; i < size; i++) {
                    // ids has one slot per synced item, and the slot of an item whose id equals
                    // the current ad's id stays null. Example: items 5 and 7, with current ad 7
                    // not playing, give ids {"5", null}.
                    if (Dorrarex.sharedInstance().getCurrentAd() == null
                            || ((AdItem) items.get(i)).getId() != Dorrarex.sharedInstance().getCurrentAd().getId()) {
                        ids[i] = String.valueOf(((AdItem) items.get(i)).getId());
                    }
                }
                // The count, the id array and the full response all go to AdItemSyncCallback.
                DatabaseManager.getInstance(context).findAll(AdItem.class, new AdItemSyncCallback(this, size, ids, response), false);
            } else {
                PreloadManagerHolder.instance.saveResponse(response);
            }
        }
    }

    @Override
    public final void initHandler(Context context)
    {
        handler = new PreloadApiHandler(this, context.getMainLooper());
    }

    protected final void requestConfig(boolean isUserTapped, int requestScenario)
    {
        // validate request criteria
        if (SdkUtils.isNetworkAllowed(context)
                && AppConfig.getInstance().getPreloadSwitch() != 0)
        {
            String url = Endpoints.adsUrl;
            // The request carries the device request info, the items already in the preload cache,
            // and the tap and scenario values passed in.
            ConfigRequest request = new ConfigRequest(sdk.getRequestInfo(), PreloadManagerHolder.instance.getCachedItems(), isUserTapped, requestScenario);
            post(url, request);
        }
        else
        {
            SdkLog.warn("Dorrarex", "current network status not match config.");
        }
    }
}
