package app.util;

import android.app.Activity;
import android.location.Location;

import com.aeonmall.shopping_app.R;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.http.HttpRequest;
import app.http.NameValuePair;

/**
 * Distances on the earth's surface, and the walking and driving route search (Directions JSON).
 */
public class GeoUtils {
    /** The distance in whole metres between two points given in degrees. */
    public static int distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return (int) results[0];
    }

    public static int distanceMeters(LatLng from, LatLng to) {
        return distanceMeters(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    public static final String DIRECTIONS_URL = System.getProperty("app.directions", "https://maps.googleapis.com/maps/api/directions/json");

    /**
     * Starts a route search from origin to destination with the mode "walking" or "driving" and
     * returns the running request.
     */
    public static HttpRequest fetchRoute(Activity activity, LatLng origin, LatLng destination, String mode, HttpRequest.ResponseCallback callback) {
        List<NameValuePair> query = new ArrayList<>();
        query.add(new NameValuePair("origin", origin.latitude + "," + origin.longitude));
        query.add(new NameValuePair("destination", destination.latitude + "," + destination.longitude));
        query.add(new NameValuePair("mode", mode));
        query.add(new NameValuePair("key", activity.getString(R.string.google_maps_key)));
        HttpRequest request = new HttpRequest(0, DIRECTIONS_URL, query, callback);
        request.execute(new File[0]);
        return request;
    }
}
