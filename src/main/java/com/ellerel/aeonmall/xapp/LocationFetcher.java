/*
 * Gets one device location for a listener through the fused location provider. requestLocation
 * first asks for the last known location. If there is none, it requests a single fresh update and,
 * when a positive timeout is given, schedules timeoutRunnable on the main looper. Whichever comes
 * first wins: locationCallback cancels the timeout and reports the newest location, while the
 * timeout removes the update request and reports null. All paths share the listener field, which
 * each request call replaces.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class LocationFetcher {
    public interface LocationListener {
        void onLocation(Location location);
    }

    public final Activity activity;
    public final FusedLocationProviderClient client;

    public Handler handler = null;
    public LocationListener listener = null;

    public LocationFetcher(Activity activity) {
        this.activity = activity;
        client = LocationServices.getFusedLocationProviderClient(activity);
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(LocationListener listener, long timeoutMillis) {
        this.listener = listener;

        Task<Location> getLocation = client.getLastLocation();

        OnSuccessListener<Location> onSuccess = new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location result) {
                Location location = (Location) result;
                if (location != null) {
                    if (LocationFetcher.this.listener != null) {
                        LocationFetcher.this.listener.onLocation(location);
                    }
                } else {
                    // no last known location: wait for a single fresh update, optionally with a timeout
                    requestLocationUpdates(listener, true);
                    // A timeout below 1 ms schedules nothing, so the caller waits for the single
                    // update with no deadline. With 3000, null is reported after 3 s if no fix has
                    // arrived.
                    if (timeoutMillis >= 1L) {
                        handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(timeoutRunnable, timeoutMillis);
                    }
                }
            }
        };

        // register the success listener on the task, bound to the activity's lifecycle
        getLocation.addOnSuccessListener(activity, onSuccess);

        OnFailureListener onFailure = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (LocationFetcher.this.listener != null) {
                    LocationFetcher.this.listener.onLocation(null);
                }
            }
        };

        // register the failure listener the same way
        getLocation.addOnFailureListener(activity, onFailure);
    }

    public void removeLocationUpdates() {
        client.removeLocationUpdates(locationCallback);
    }

    @SuppressLint("MissingPermission")
    public final void requestLocationUpdates(LocationListener listener, boolean singleUpdate) {
        this.listener = listener;

        int maxUpdates = singleUpdate ? 1 : Integer.MAX_VALUE;
        // 10 s interval, 5 s minimum interval; a single update when singleUpdate is set
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 10000L)
                .setMinUpdateIntervalMillis(5000L).setMaxUpdates(maxUpdates).build();

        Looper looper = Looper.myLooper();
        client.requestLocationUpdates(request, locationCallback, looper);
    }

    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
            }

            List<Location> locations = result.getLocations();
            int i = locations.size();
            if (listener != null) {
                // Reports the last location in the batch, or null if the batch is empty.
                listener.onLocation(i >= 1 ? locations.get(i - 1) : null);
            }
        }
    };

    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Updates are removed first, so a late fix cannot reach the listener after null was
            // reported.
            removeLocationUpdates();
            if (listener != null) {
                listener.onLocation(null);
            }
        }
    };
}
