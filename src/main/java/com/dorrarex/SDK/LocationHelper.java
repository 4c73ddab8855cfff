/*
 * Reads the device location through the platform LocationManager, using a coarse, low-power
 * provider. Building the single instance picks the provider and stores the manager in static
 * fields, so getInstance must run before the static startUpdates or getLastLocation. lastLocation
 * is shared with LocationUpdateListener, which overwrites it on each update.
 */
package com.dorrarex.SDK;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

final class LocationHelper
{
    private static LocationManager locationManager;
    private static String provider = LocationManager.NETWORK_PROVIDER;
    static Location lastLocation;

    private static final LocationListener listener = new LocationUpdateListener();

    private final Context context = Dorrarex.sharedInstance().getContext();

    LocationHelper()
    {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // getBestProvider may return null, and then both static methods skip the manager entirely.
        provider = locationManager.getBestProvider(criteria, false);
    }

    public static LocationHelper getInstance()
    {
        return LocationHelperHolder.instance;
    }

    public static void startUpdates()
    {
        // Exceptions, such as a SecurityException when location permission is missing, are printed
        // and swallowed.
        try {
            if (provider != null) {
                if (locationManager.isProviderEnabled(provider)) {
                    // updates at most every 10 seconds or 10 meters
                    locationManager.requestLocationUpdates(provider,
                            10000L,
                            10.0F,
                            listener);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Location getLastLocation()
    {
        try {
            if (provider != null) {
                if (locationManager.isProviderEnabled(provider)) {
                    // If the provider is null or disabled, or this call throws, the location
                    // stored earlier is returned, which may be null.
                    lastLocation = locationManager.getLastKnownLocation(provider);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return lastLocation;
    }
}
