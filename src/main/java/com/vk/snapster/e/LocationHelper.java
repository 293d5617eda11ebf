package com.vk.snapster.e;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.vk.snapster.android.core.App;

/**
 * Reads the device's last known position from the platform's LocationManager.
 */
public class LocationHelper {

    /**
     * Returns {latitude, longitude} of the newest fix any enabled provider remembers, or null when
     * there is none or the app may not read the location. It does not ask for a new fix.
     */
    public static double[] getLastLocation() {
        LocationManager locationManager = (LocationManager) App.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException ignored) {
                // no location permission for this provider
            }
        }
        return best == null ? null : new double[]{best.getLatitude(), best.getLongitude()};
    }
}
