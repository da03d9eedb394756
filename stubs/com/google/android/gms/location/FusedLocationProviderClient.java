// Stand-in for Play services' FusedLocationProviderClient (play-services-location is served by
// Google's Maven only): the last location is the newest last-known fix of the device's own location
// providers (android.location.LocationManager), or null when there is none or no permission; the
// task is the real Play services Task, already complete.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    public FusedLocationProviderClient(Activity activity) {
        this.context = activity;
    }

    public FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
                } catch (SecurityException e) {
                    // no location permission: no fix from this provider
                }
            }
        }
        return Tasks.forResult(newest);
    }
}
