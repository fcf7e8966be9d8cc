/*
 * Parses a Google Directions API response with Gson and turns it into a route duration and a flat
 * list of LatLng points for drawing. fromJson builds the tree of nested types from the JSON keys.
 * getRoutePoints walks route, then legs, then steps, and each level appends its own points to a
 * new list. A step decodes its encoded polyline and skips a decoded first point or an end point
 * that exactly equals the point before it. Missing routes, legs or steps give -1 for durations and
 * empty lists for points, not null.
 */
package com.ellerel.aeonmall.xapp.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * ルートデータクラスファイル
 * 【外部API】Google Directions API
 */
public class GMapNavigationData {
    // region Constants, Variables
    @SerializedName("status")
    private String mStatus;

    /**
     * Routes in response order. Null when the key is absent, which every accessor below treats as
     * zero routes.
     */
    @SerializedName("routes")
    private NavigationRouteData[] mRoutes;
    // endregion

    // region API
    public static GMapNavigationData fromJson(String pJson) {
        // Null input, empty input and text that Gson rejects with JsonSyntaxException all give
        // null, so callers must null-check the result.
        if (pJson != null && !pJson.isEmpty()) {
            try {
                Gson gs = new Gson();
                return gs.fromJson(pJson, GMapNavigationData.class);
            } catch (JsonSyntaxException ignored) {}
        }
        return null;
    }

    /**
     * Only the first leg of the first route is read. -1 means there is no route, no leg or no
     * duration object.
     */
    public int getDuration() {
        if (mRoutes == null || mRoutes.length < 1) {
            return -1;
        }

        return mRoutes[0].getDuration();
    }

    /**
     * Valid indexes run from 0 to getRouteCount() - 1. An index at or past the end returns a new
     * empty list instead of throwing.
     */
    public List<LatLng> getRoutePoints(int pRouteIndex) {
        if (mRoutes == null || mRoutes.length <= pRouteIndex) {
            return new ArrayList<LatLng>();
        }

        return mRoutes[pRouteIndex].getPoints();
    }

    public int getRouteCount() {
        return (mRoutes != null) ? mRoutes.length : 0;
    }
    // endregion

    // region Route Type
    public static class NavigationRouteData {
        @SerializedName("copyrights")
        private String mCopyrights;

        /**
         * Legs in travel order. getPoints joins all of them, while getDuration reads only the
         * first.
         */
        @SerializedName("legs")
        private NavigationLegData[] mLegs;

        // region API
        public int getDuration() {
            if (mLegs == null || mLegs.length < 1) {
                return -1;
            }

            return mLegs[0].getDuration();
        }

        public List<LatLng> getPoints() {
            ArrayList<LatLng> latLngList = new ArrayList<>();
            if (mLegs == null) {
                return latLngList;
            }

            // Each leg's list is appended whole. A point that ends one leg and also starts the
            // next therefore appears twice.
            for (NavigationLegData leg : mLegs) {
                List<LatLng> points = leg.getPoints();
                latLngList.addAll(points);
            }

            return latLngList;
        }
        // endregion
    }
    // endregion

    // region Leg Type
    public static class NavigationLegData {
        @SerializedName("distance")
        private MiscData mDistance;

        @SerializedName("duration")
        private MiscData mDuration;

        @SerializedName("end_address")
        private String mEndAddress;

        @SerializedName("end_location")
        private NavigationLocationData mEndLocation;

        @SerializedName("start_address")
        private String mStartAddress;

        @SerializedName("start_location")
        private NavigationLocationData mStartLocation;

        @SerializedName("steps")
        private NavigationStepData[] mSteps;

        @SerializedName("duration_in_traffic")
        private MiscData mDurationInTraffic;

        // region API
        public int getDuration() {
            // Returns the duration object's numeric value, or -1 when the leg has no duration.
            return (mDuration != null) ? mDuration.getValue() : -1;
        }

        /**
         * Adds the leg start, then every step's points in step order, then the leg end. Unlike the
         * step level, no equality check is made here, so a leg start equal to the first step's
         * start appears twice.
         */
        public List<LatLng> getPoints() {
            ArrayList<LatLng> latLngList = new ArrayList<>();

            if (mStartLocation != null) {
                latLngList.add(mStartLocation.toLatLng());
            }

            if (mSteps != null) {
                for (NavigationStepData step : mSteps) {
                    List<LatLng> points = step.getPoints();
                    latLngList.addAll(points);
                }
            }

            if (mEndLocation != null) {
                latLngList.add(mEndLocation.toLatLng());
            }

            return latLngList;
        }
        // endregion
    }
    // endregion

    // region Step Type
    public static class NavigationStepData {
        @SerializedName("distance")
        private MiscData mDistance;

        @SerializedName("duration")
        private MiscData mDuration;

        @SerializedName("end_location")
        private NavigationLocationData mEndLocation;

        @SerializedName("html_instructions")
        private String mHtmlInstructions;

        @SerializedName("polyline")
        private NavigationPolyline mPolyline;

        @SerializedName("start_location")
        private NavigationLocationData mStartLocation;

        @SerializedName("travel_mode")
        private String mTravelMode;

        // region API
        public List<LatLng> getPoints() {
            // The start location goes in first so the duplicate checks below have a point to
            // compare against.
            List<LatLng> pointList = new ArrayList<LatLng>();
            if (mStartLocation != null) {
                pointList.add(mStartLocation.toLatLng());
            }

            // Decode Google Polyline format.
            String points = mPolyline.getPoints();
            if (points != null) {
                int len = points.length();
                // lat and lng are running totals in units of 0.00001 degrees. Each decoded number
                // is a delta added to the previous point.
                int lat = 0, lng = 0;
                List<LatLng> result = new ArrayList<LatLng>();
                for (int i=0; i < len;) {
                    // Each character minus 63 carries 5 payload bits plus the continuation bit
                    // 0x20. Subtracting a further 1 and starting cnt at 1 cancels the continuation
                    // bits. A continuing chunk adds (d+31)<<shift and the last chunk adds
                    // (d-1)<<shift. The 31s, the -1 and the starting 1 sum to zero, so cnt ends as
                    // the plain sum of the payloads d<<shift.
                    for (int shift = 0, cnt = 0x01; ; shift += 5) {
                        int ch = points.charAt(i++) - 63 - 1;
                        cnt += ch << shift;
                        // ch below 0x1f means the raw chunk was below 0x20, so this is the last
                        // chunk of the number.
                        if (ch < 0x1f) {
                            // Zig-zag sign: an odd cnt means a negative delta. '?' gives ch -1,
                            // cnt 0 and delta 0. 'A' gives ch 1, cnt 2 and delta +1. '@' gives ch
                            // 0, cnt 1 and delta ~0 = -1.
                            lat += (0 != (cnt & 1)) ? ~(cnt >> 1) : (cnt >> 1);
                            break;
                        }
                    }
                    // The longitude delta is decoded the same way and always follows a latitude
                    // delta, so the string is read as lat/lng pairs.
                    for (int shift = 0, cnt = 0x01; ; shift += 5) {
                        int ch = points.charAt(i++) - 63 - 1;
                        cnt += ch << shift;
                        if (ch < 0x1f) {
                            lng += (0 != (cnt & 1)) ? ~(cnt >> 1) : (cnt >> 1);
                            break;
                        }
                    }
                    // Scaling by 0.00001 turns the integer totals into degrees. For example, a lat
                    // total of 3568000 becomes 35.68.
                    result.add(new LatLng(lat * 0.00001, lng * 0.00001));
                }

                if (result.size() >= 1) {
                    int size = pointList.size();
                    // A first decoded vertex that exactly equals the step start added above is
                    // dropped, so the point does not repeat.
                    if (size >= 1 && isSameLocation(pointList.get(size - 1), result.get(0))) {
                        result.remove(0);
                    }
                    if (result.size() >= 1) {
                        pointList.addAll(result);
                    }
                }
            }

            if (mEndLocation != null) {
                int size = pointList.size();
                // The end location is added unless it exactly equals the last point, which is the
                // case when the polyline already ends on it.
                if (size == 0 ||
                        !isSameLocation(pointList.get(size - 1), mEndLocation.toLatLng())) {
                    pointList.add(mEndLocation.toLatLng());
                }
            }

            return pointList;
        }

        /**
         * Compares doubles exactly, with no tolerance. Null on either side counts as different, so
         * a null never suppresses a point.
         */
        public final boolean isSameLocation(LatLng pLatLng1, LatLng pLatLng2) {
            if (pLatLng1 == null || pLatLng2 == null) {
                return false;
            }

            return pLatLng1.latitude == pLatLng2.latitude &&
                    pLatLng1.longitude == pLatLng2.longitude;
        }
        // endregion
    }
    // endregion

    // region Polyline Type
    public static class NavigationPolyline {
        /**
         * Encoded polyline text that NavigationStepData.getPoints decodes.
         */
        @SerializedName("points")
        private String mPoints;

        // region API
        public String getPoints() {
            return mPoints;
        }
        // endregion
    }
    // endregion

    // region Location Type
    public static class NavigationLocationData {
        /**
         * Degrees taken from the lat and lng keys. A missing key leaves the primitive default 0.0.
         */
        @SerializedName("lat")
        private double mLatitude;

        @SerializedName("lng")
        private double mLongitude;

        // region API
        public LatLng toLatLng() {
            // Builds a new LatLng on each call.
            return new LatLng(mLatitude, mLongitude);
        }
        // endregion
    }
    // endregion
}
