/*
 * Turns one location fix into a walking-event step: it clears the activity's loading state, then
 * with a location it turns loading back on and asks CmsApi for the closest malls, handing the
 * reply to WalkingEventCallback. Without a location it calls postQrRally with -1 as the second
 * argument.
 */
package com.ellerel.aeonmall.xapp;

import android.location.Location;

import app.ui.WalkingEventCallback;

public class WalkingLocationCallback implements LocationFetcher.LocationListener {
    public final WalkingEventActivity activity;
    public final String eventName;

    public WalkingLocationCallback(WalkingEventActivity activity, String eventName) {
        this.activity = activity;
        this.eventName = eventName;
    }

    @Override
    public void onLocation(Location location) {
        // Loading is cleared first and set again only when a request follows, so it stays on only
        // while the request is pending.
        activity.setLoading(false);
        if (location != null) {
            activity.setLoading(true);
            CmsApi.getClosestMalls(activity, location.getLatitude(), location.getLongitude(),
                    new WalkingEventCallback(activity, eventName), true);
        } else {
            activity.postQrRally(eventName, -1);
        }
    }
}
