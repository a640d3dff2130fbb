/*
 * Reads the last-known location from the network provider, GPS or both during construction, and
 * registers itself for location updates. It extends Service but is built directly with a Context,
 * and onBind returns null. Its update callbacks are empty, so the only location it reports is the
 * one read at construction. Callers read getLastLocation and isLocationAvailable, then call
 * stopUpdates.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

public class LocationTracker extends Service implements LocationListener {

    private final Context context;
    double latitude;
    double longitude;
    Location lastLocation;
    protected LocationManager locationManager;
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    /**
     * Becomes true once any requested provider is enabled, even if no cached fix exists, so true
     * does not imply getLastLocation is non-null.
     */
    boolean locationAvailable = false;

    public LocationTracker(Context context, String provider) {
        this.context = context;
        findLocation(provider);
    }

    /**
     * "network" or "gps" picks one provider; any other value, null included, queries network and
     * then GPS. Any exception is caught and printed, which leaves the fields as far as they were
     * set.
     */
    public Location findLocation(String provider) {
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            if ("network".equals(provider)) {
                updateFromNetwork();
            } else if ("gps".equals(provider)) {
                updateFromGps();
            } else {
                updateFromNetwork();
                updateFromGps();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastLocation;
    }

    /**
     * GPS is consulted only when no fix is held yet. So when both providers are used, a network
     * fix wins and GPS is neither registered nor read.
     */
    private void updateFromGps() {
        gpsEnabled = locationManager
              .isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (gpsEnabled) {
            this.locationAvailable = true;
            if (lastLocation == null) {
                // Requests updates at most every 60000 ms and after at least 10 m of movement.
                locationManager.requestLocationUpdates(
                      LocationManager.GPS_PROVIDER,
                      60000,
                      10, this);
                if (locationManager != null) {
                    lastLocation = locationManager
                          .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                    if (lastLocation != null) {
                        latitude = lastLocation.getLatitude();
                        longitude = lastLocation.getLongitude();
                    }
                }
            }
        }
    }

    /**
     * When enabled, the network path registers and overwrites lastLocation, with null if that
     * provider has no cached fix.
     */
    private void updateFromNetwork() {
        networkEnabled = locationManager
              .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (networkEnabled) {
            this.locationAvailable = true;
            locationManager.requestLocationUpdates(
                  LocationManager.NETWORK_PROVIDER,
                  60000,
                  10, this);
            if (locationManager != null) {
                lastLocation = locationManager
                      .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (lastLocation != null) {
                    latitude = lastLocation.getLatitude();
                    longitude = lastLocation.getLongitude();
                }
            }
        }
    }

    /**
     * Does nothing if findLocation failed before the location manager was obtained.
     */
    public void stopUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(LocationTracker.this);
        }
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public boolean isLocationAvailable() {
        return locationAvailable;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}
