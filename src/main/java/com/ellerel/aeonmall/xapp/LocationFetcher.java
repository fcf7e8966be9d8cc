package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import f6.a0_2;
import f6.b0;
import f6.t_2;
import f6.u_2;

import java.util.List;
import java.util.concurrent.Executor;

import x2.w_2;

/**
 * Hands back one Location, or null on failure or timeout. Each request replaces the stored
 * listener, so only the most recent caller is told.
 */
public class LocationFetcher {
    public interface LocationListener {
        void onLocation(Location location);
    }

    public final Activity activity;
    public final v5.a_2 client;

    public Handler handler = null;
    public LocationListener listener = null;

    public LocationFetcher(Activity activity) {
        this.activity = activity;
        client = new q5.g(activity);
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(LocationListener listener, long timeoutMillis) {
        this.listener = listener;

        // Asks for the last known location first. A fresh update is requested only when that
        // result is null.
        f6.i_2<Location> getLocation = ((q5.g) client).f();

        f6.f_2 onSuccess = new f6.f_2() {
            @Override
            public void onSuccess(Object result) {
                Location location = (Location) result;
                if (location != null) {
                    if (LocationFetcher.this.listener != null) {
                        LocationFetcher.this.listener.onLocation(location);
                    }
                } else {
                    // no last known location: wait for a single fresh update, optionally with a timeout
                    requestLocationUpdates(listener, true);
                    // A timeout under 1 ms means waiting with no limit. Otherwise the timeout runs
                    // on the main looper and reports null.
                    if (timeoutMillis >= 1L) {
                        handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(timeoutRunnable, timeoutMillis);
                    }
                }
            }
        };

        // register the success listener on the task, bound to the activity's lifecycle
        b0 task = (b0) getLocation;
        Executor executor = f6.k_2.a;
        u_2 successListener = new u_2(executor, onSuccess);
        task.b.a(successListener);
        a0_2.i(activity).j(successListener);
        task.u();

        // A failed lookup is reported as null, the same as a timeout.
        f6.e_2 onFailure = new f6.e_2() {
            @Override
            public void e(Exception e) {
                if (LocationFetcher.this.listener != null) {
                    LocationFetcher.this.listener.onLocation(null);
                }
            }
        };

        // register the failure listener the same way
        t_2 failureListener = new t_2(executor, onFailure);
        task.b.a(failureListener);
        a0_2.i(activity).j(failureListener);
        task.u();
    }

    public void removeLocationUpdates() {
        t4.c_2 api = (q5.g) client;
        String listenerType = v5.c_2.class.getSimpleName();
        v4.p_2.j(locationCallback, "Listener must not be null");
        v4.p_2.g(listenerType, "Listener type must not be empty");
        api.c(new u4.i_2.a_2<>(locationCallback, listenerType), 2418).g(Runnable::run, w_2.y);
    }

    @SuppressLint("MissingPermission")
    public final void requestLocationUpdates(LocationListener listener, boolean singleUpdate) {
        this.listener = listener;

        v4.p_2.b(10000L >= 0L, "intervalMillis must be greater than or equal to 0");
        h7.a_2.G(102);
        h7.a_2.G(102);
        // One update ends the request by itself. Integer.MAX_VALUE keeps it running until
        // removeLocationUpdates is called.
        int maxUpdates = singleUpdate ? 1 : Integer.MAX_VALUE;
        // 10 s interval, 5 s minimum interval; a single update when singleUpdate is set
        LocationRequest request = new LocationRequest(102, 10000L, 5000L == -1L ? 10000L : Math.min(5000L, 10000L),
                Math.max(10000L, 10000L), Long.MAX_VALUE, Long.MAX_VALUE, maxUpdates, 0.0F, true, -1L == -1L ? 10000L : -1L, 0,
                0, null, false, new WorkSource(null), null);

        Looper looper = Looper.myLooper();
        q5.g fusedClient = (q5.g) client;
        if (looper == null) {
            looper = Looper.myLooper();
            v4.p_2.j(looper, "invalid null looper");
        }
        String listenerType = v5.c_2.class.getSimpleName();
        v4.p_2.j(locationCallback, "Listener must not be null");
        u4.i_2 holder = new u4.i_2<>(looper, locationCallback, listenerType);
        q5.f_2 listenerBinding = new q5.f_2(fusedClient, holder, com.facebook.imageutils.c_2.Z);
        q5.a_2 registerCall = new q5.a_2(listenerBinding, request);
        u4.m_2.a_2 registration = new u4.m_2.a_2<>();
        registration.a = registerCall;
        registration.b = listenerBinding;
        registration.c = holder;
        registration.d = 2436;
        fusedClient.b(registration.a());
    }

    public final v5.c_2 locationCallback = new v5.c_2() {
        @Override
        public void a(LocationResult result) {
            // Cancels the pending timeout so the listener is not called a second time with null.
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
            }

            List<Location> locations = result.c;
            int i = locations.size();
            if (listener != null) {
                // Only the newest location in a batch is passed on. An empty batch gives null.
                listener.onLocation(i >= 1 ? locations.get(i - 1) : null);
            }
        }
    };

    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the update request before reporting null for the timeout.
            removeLocationUpdates();
            if (listener != null) {
                listener.onLocation(null);
            }
        }
    };
}
