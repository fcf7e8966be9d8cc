package app.util;

import android.location.Location;

/**
 * Distances on the earth's surface.
 */
public class GeoUtils {
    /** The distance in whole metres between two points given in degrees. */
    public static int distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return (int) results[0];
    }
}
