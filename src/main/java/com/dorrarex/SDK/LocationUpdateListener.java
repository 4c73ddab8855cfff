/*
 * Receives location callbacks for LocationHelper. Each new fix replaces
 * LocationHelper.lastLocation, while status and provider changes are only logged.
 */
package com.dorrarex.SDK;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class LocationUpdateListener implements LocationListener
{
    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle)
    {
        SdkLog.debug("Dorrarex", "onStatusChanged() called with: s = [" + s + "], i = [" + i + "], bundle = [" + bundle + "]");
    }

    @Override
    public final void onProviderEnabled(String s)
    {
        SdkLog.debug("Dorrarex", "onProviderEnabled() called with: s = [" + s + "]");
    }

    @Override
    public final void onProviderDisabled(String s)
    {
        SdkLog.debug("Dorrarex", "onProviderDisabled() called with: s = [" + s + "]");
    }

    @Override
    public final void onLocationChanged(Location location) {
        // This value is what LocationHelper.getLastLocation returns when its provider is null or
        // disabled, or when its own lookup throws.
        LocationHelper.lastLocation = location;
        SdkLog.debug("Dorrarex", "onLocationChanged() called with: location = [" + location + "]");
    }
}
