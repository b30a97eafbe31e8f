/*
 * Takes one snapshot of the last known position when constructed, preferring the GPS provider and
 * falling back to the network one; it asks for no updates, so the position can be old.
 */
package com.pridenix;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, from the GPS or else from the network provider.
 */
public class GPSTracker
{
    private Location location;

    public GPSTracker(Context context)
    {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (location == null)
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    public boolean canGetLocation()
    {
        return location != null;
    }

    /**
     * Call only when canGetLocation is true; with no location this throws NullPointerException.
     */
    public double getLatitude()
    {
        return location.getLatitude();
    }

    public double getLongitude()
    {
        return location.getLongitude();
    }
}
