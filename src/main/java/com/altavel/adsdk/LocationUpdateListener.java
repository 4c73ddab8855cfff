/*
 * Keeps the device position current. Each location fix replaces GeoInfo.loc with a fresh JSON
 * object holding longitude, latitude and an empty address, and saves both coordinates as strings
 * through PreferencesHelper. Provider and status changes are ignored.
 */
package com.altavel.adsdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.altavel.adsdk.utils.PreferencesHelper;

import org.json.JSONObject;

final class LocationUpdateListener implements LocationListener {

    private final Context context;

    LocationUpdateListener(Context context){
        this.context = context;
    }

    @Override
    public final void onLocationChanged(Location location) {
        try {
            // GeoInfo.loc is swapped in before it is filled, so if a put throws, as JSONObject
            // does for a NaN coordinate, it keeps only the keys added so far and nothing is saved.
            GeoInfo.loc = new JSONObject();
            GeoInfo.loc.put("lgd", location.getLongitude());
            GeoInfo.loc.put("ltd", location.getLatitude());
            GeoInfo.loc.put("addr", "");
            PreferencesHelper.getInstance(context).saveLgd(String.valueOf(location.getLongitude()));
            PreferencesHelper.getInstance(context).saveLtd(String.valueOf(location.getLatitude()));

        } catch (Exception e) {
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
