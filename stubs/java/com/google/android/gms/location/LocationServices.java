/*
 * Stand-in for the entry point of the fused location provider (play-services-location): the
 * library's client asks Google Play services, which is not had here. This client hands on to the
 * framework LocationManager's GPS provider, which a run or test feeds. Requests, callbacks and
 * results are the library's own classes.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LocationServices {

    /** Answers the last location, location updates with their interval and count, and their removal. */
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Map<Object, android.location.LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (self, method, args) -> {
                    switch (method.getName()) {
                        case "equals":
                            return self == args[0];
                        case "hashCode":
                            return System.identityHashCode(self);
                        case "getLastLocation":
                            return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "requestLocationUpdates":
                            if (!(args[1] instanceof LocationCallback)) break;
                            LocationRequest request = (LocationRequest) args[0];
                            LocationCallback callback = (LocationCallback) args[1];
                            int[] left = {request.getMaxUpdates()};
                            android.location.LocationListener listener = location -> {
                                if (--left[0] <= 0) manager.removeUpdates(listeners.remove(callback));
                                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                            };
                            listeners.put(callback, listener);
                            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getMinUpdateIntervalMillis(), 0f, listener, (Looper) args[2]);
                            return Tasks.forResult(null);
                        case "removeLocationUpdates":
                            android.location.LocationListener removed = listeners.remove(args[0]);
                            if (removed != null) manager.removeUpdates(removed);
                            return Tasks.forResult(null);
                        default:
                            break;
                    }
                    return Tasks.forException(new UnsupportedOperationException(method.getName()));
                });
    }
}
