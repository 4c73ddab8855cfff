/*
 * Wraps the private "Dorrarex_STORE" SharedPreferences with synchronized typed getters and
 * setters. It also keeps in-memory lists of splash ad events and report events, which other
 * classes fill, copy, clear and write to the cache directory. Methods that return boolean use
 * commit and report whether the write succeeded; saveString and removeKey use apply and return at
 * once. The lists and their methods are not synchronized.
 */
package com.dorrarex.SDK;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

final class PreferenceStore {

    private final SharedPreferences preferences;
    /**
     * Created on the first addAd; copyAds and clearAds treat null as empty.
     */
    private ArrayList<SplashADEventData> adList;
    private ArrayList<TrackingEvent> trackingEvents;
    /**
     * Created on the first addSplashAd; getSplashAds returns null before then.
     */
    private ArrayList<VideoAdEvent> splashAds;

    private Context context;

    public PreferenceStore(Context context) {
        if (context == null) {
            // Fails at once on a null context, because the preferences are opened from it.
            throw new IllegalArgumentException("must provide valid context");
        }
        this.context = context;
        preferences = context.getSharedPreferences("Dorrarex_STORE", Context.MODE_PRIVATE);
    }

    private synchronized boolean saveBoolean(String key, boolean value) {
        // commit writes synchronously and returns false if the write failed.
        return preferences.edit().putBoolean(key, value).commit();
    }

    public synchronized long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }


    public SharedPreferences getPreferences() {
        return preferences;
    }

    public synchronized String getString(String key) {
        // A missing key gives null rather than a default value.
        return preferences.getString(key, null);
    }

    public void addSplashAd(VideoAdEvent adEvent) {
        if (splashAds == null) {
            splashAds = new ArrayList<VideoAdEvent>();
        }
        splashAds.add(adEvent);
    }


    public void addAd(SplashADEventData adReport) {
        if (adList == null) {
            adList = new ArrayList<>();
        }
        adList.add(adReport);
    }

    public synchronized void saveString(String tag, String value) {
        // A null value deletes the key instead of storing null. saveOrRemoveString follows the
        // same rule but commits and returns the result.
        if (value == null) {
            preferences.edit().remove(tag).apply();
        } else {
            preferences.edit().putString(tag, value).apply();
        }
    }

    final void setFirstLoad(boolean firstLoad) {
        saveBoolean("key_is_first_load", firstLoad);
    }

    public synchronized boolean saveInt(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }


    public ArrayList<SplashADEventData> copyAds() {

        ArrayList<SplashADEventData> newAds = new ArrayList<>();
        if (adList != null) {
            for (SplashADEventData one : adList) {
                // Builds new SplashADEventData objects field by field, so clearing adList later
                // doesn't empty the copy. Returns an empty list if nothing was added.
                newAds.add(new SplashADEventData(one.getCampaignId(), one.getCreativeId(),
                        one.getEventId(), one.getEventTime(), one.getEventType(), one.isActionResult(), one.getPlayId()));
            }
        }
        return newAds;
    }

    public synchronized boolean getBoolean(String key) {
        // A missing key gives false; getInt gives 0 for a missing key.
        return preferences.getBoolean(key, false);
    }

    public synchronized boolean saveLong(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    public synchronized boolean saveOrRemoveString(String tag, String value) {
        return value == null ? preferences.edit().remove(tag).commit() : preferences.edit().putString(tag, value).commit();
    }

    public synchronized int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void clearAds() {

        // A null list stays null; only a list with entries is cleared.
        if (adList != null && adList.size() > 0) {
            adList.clear();
        }
    }

    public void clearSplashAds() {
        if (splashAds != null && splashAds.size() > 0) {
            splashAds.clear();
        }
    }

    public synchronized void removeKey(String key) {
        // A null key is ignored.
        if (key != null) {
            preferences.edit().remove(key).apply();
        }
    }

    public void clearTrackingEvents() {
        if (trackingEvents != null && trackingEvents.size() > 0) {
            trackingEvents.clear();
        }
    }

    public ArrayList<VideoAdEvent> getSplashAds() {
        // Returns the live list, not a copy, or null before the first add.
        return splashAds;
    }

    public void saveEvents() {
        String dir = SdkUtils.getCacheDirPath(context);
        if (dir != null) {
            // Written to "<cache dir>/eventLists"; nothing is written or logged when the cache
            // directory is null.
            SdkUtils.writeToFile(dir + "/eventLists", splashAds);
            Logger.info("Dorrarex", "saveEvents: ");
        }
    }
}
