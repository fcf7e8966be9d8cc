/*
 * Shows a map that guides the user from their current location to a mall passed in the launching
 * intent. onCreate reads the mall and asks for the map asynchronously. onMapReady then starts
 * location updates, which needs both the map and the fine location permission. The first location
 * fix fetches walking and driving routes and starts a transit search. The mode buttons preview a
 * route, and the navigation button starts live guidance. Each later fix then updates a progress
 * bar, checks for arrival within 40 m, and reroutes when the user strays more than 35 m from the
 * drawn line.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.aeonmall.shopping_app.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ellerel.aeonmall.xapp.models.GMapNavigationData;
import com.ellerel.aeonmall.xapp.models.JorudanRoutesData;
import com.ellerel.aeonmall.xapp.models.MallData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.http.HttpRequest;
import app.http.HttpResponse;
import app.http.NameValuePair;
import app.settings.Permissions;
import app.ui.CoordinateFormatter;
import app.ui.MallDriveRouteCallback;
import app.ui.MallTrainRouteCallback;
import app.ui.MallWalkRouteCallback;
import app.util.DateUtils;
import app.util.GeoUtils;
import app.util.PermissionUtils;
import app.util.ViewUtils;

public class MallNavigationActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs, so methods that draw or start updates check it before using it.
     */
    public GoogleMap map;
    /**
     * Set together with mall in onCreate, so a non-null value means mall is non-null too. It is
     * the marker position, the destination of the walking and driving fetches, and the navigation
     * target.
     */
    public LatLng mallLocation = null;
    /**
     * Built from the mall's train latitude and longitude and used only as the destination of the
     * transit search.
     */
    public LatLng mallEntrance = null;
    public LocationFetcher locationProvider = null;
    /**
     * The one route line on the map at a time. drawRoute replaces it, and the off-route check
     * measures the user's distance against its points.
     */
    public Polyline routePolyline = null;
    /**
     * Cleared on the first non-null fix, so the analytics event and the walk, drive and transit
     * fetches happen only once per screen.
     */
    public boolean firstLocationPending = true;
    public GMapNavigationData walkRoute = null;
    public GMapNavigationData driveRoute = null;
    /**
     * Cycling reuses the walking travel mode and walking route, and every duration shown for it is
     * divided by 3.
     */
    public boolean isCycling = false;
    /**
     * True from the tap on btn_navi until the user comes within 40 m of navigationOrigin. Only
     * while it is true does each fix update progress, arrival and rerouting.
     */
    public boolean isNavigating = false;
    /**
     * Reset to true when navigation starts. A map gesture or tap sets it false, which stops the
     * camera from panning to each new fix.
     */
    public boolean autoFollow = true;
    public int routeColor = Color.RED;
    public float routeWidth;
    /**
     * The point that live navigation heads to; btn_navi sets it to mallLocation. The arrival check
     * and reroute requests measure against it.
     */
    public LatLng navigationOrigin;
    /**
     * Set when a route is previewed or navigation starts. updateEta counts the displayed total
     * duration from this moment.
     */
    public long startTime;

    /**
     * Cleared before each transit search and handed to TransitActivity as-is when the train button
     * is tapped, so it may still be null then.
     */
    public JorudanRoutesData.JorudanRoute transitRoute = null;
    public MallData mall = null;

    /**
     * The transit search endpoint, which the system property app.transit can override.
     */
    public static final String TRANSIT_URL = System.getProperty("app.transit", "https://cloud.jorudan.biz/api/srm.cgi");

    public LatLng currentLocation = null;
    /**
     * Straight-line meters from the first fix to the mall, used as the denominator of the progress
     * bar. While it is 0 the bar is not updated.
     */
    public int distanceToGoal = 0;

    /**
     * Either "driving" or "walking", chosen by the mode buttons and passed to requestRoute for the
     * live route and reroutes.
     */
    public String travelMode = "driving";

    /**
     * Non-null while a requestRoute fetch is outstanding. A second call in that window only shows
     * a toast and returns, so at most one request is in flight.
     */
    public HttpRequest routeRequest = null;
    /**
     * leftMargin and rightMargin have their linear weights set to show how much of the distance to
     * the mall remains.
     */
    public View leftMargin;
    public View rightMargin;
    public ImageView naviIcon;

    // Shows the departure-arrival time range and the duration of a route starting now
    public static void showRouteTime(MallNavigationActivity activity, int timeRangeViewId, int durationViewId, int durationSeconds) {
        // The end time is now plus durationSeconds. For example, 900 seconds at 10:00 shows a
        // 10:00 to 10:15 range next to the formatted duration.
        long now = System.currentTimeMillis();
        String timeRange = activity.getString(R.string.from_to_fmt, DateUtils.formatHourMinute(now),
                DateUtils.formatHourMinute(now + durationSeconds * 1000));
        View timeRangeView = activity.findViewById(timeRangeViewId);
        if (timeRangeView instanceof TextView) {
            ((TextView) timeRangeView).setText(timeRange);
        }
        String duration = DateUtils.formatDuration(activity, durationSeconds);
        View durationView = activity.findViewById(durationViewId);
        if (durationView instanceof TextView) {
            ((TextView) durationView).setText(duration);
        }
    }

    @SuppressLint("MissingPermission")
    public final void startLocationUpdates() {
        // Stops while the map or provider is missing; onMapReady calls this again once the map
        // exists.
        if (map == null) return;
        if (locationProvider == null) return;
        // When this returns false the method stops here. onRequestPermissionsResult with the same
        // code 200 calls back into this method if every permission is granted, and closes the
        // screen otherwise.
        if (!PermissionUtils.requestPermissionsIfNeeded(this, Permissions.fineLocationPermissions, 200)) return;

        GoogleMap googleMap = map;
        googleMap.setMyLocationEnabled(true);

        locationProvider.requestLocationUpdates(new LocationFetcher.LocationListener() {
            @Override
            public void onLocation(Location location) {
                // The navigation button can be used only while a fix is available, so requestRoute
                // always has a current origin when it is tapped.
                ViewUtils.setActivityViewEnabled(MallNavigationActivity.this, R.id.btn_navi, location != null);

                if (location != null) {
                    currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    if (isNavigating) {
                        // The progress bar shows straight-line distance left over the distance at
                        // the first fix, capped at 1. For example, 1000 m at start and 250 m now
                        // give right weight 0.25 and left weight 0.75.
                        if (distanceToGoal > 0) {
                            int distance = GeoUtils.distanceMeters(currentLocation, mallLocation);
                            if (distance > distanceToGoal) {
                                distance = distanceToGoal;
                            }
                            float passedRate = (float) distance / distanceToGoal;
                            float restRate = 1f - passedRate;
                            ViewUtils.setLinearWeight(rightMargin, passedRate);
                            ViewUtils.setLinearWeight(leftMargin, restRate);
                        }

                        // This local variable, not the field of the same name, holds the distance
                        // to the navigation target. It is later reused for the distance to the
                        // route line, and the field keeps its first-fix value.
                        int distanceToGoal = GeoUtils.distanceMeters(currentLocation, navigationOrigin);
                        // Within 40 m the user has arrived: guidance stops, the route line is
                        // removed and a toast is shown. Later fixes then skip this whole block.
                        if (distanceToGoal < 40) {
                            isNavigating = false;
                            if (map != null) {
                                Polyline polyline = routePolyline;
                                if (polyline != null) {
                                    polyline.remove();
                                }
                            }
                            Toast.makeText(MallNavigationActivity.this, R.string.msg_arrived, Toast.LENGTH_SHORT).show();
                        } else {
                            boolean offRoute = false;
                            Polyline polyline = routePolyline;
                            if (polyline != null) {
                                List<LatLng> points;
                                points = polyline.getPoints();
                                if (points != null && !points.isEmpty()) {
                                    int pointSize = points.size();
                                    // A one-point line is measured directly, since it has no
                                    // segment to project onto.
                                    if (pointSize == 1) {
                                        distanceToGoal = GeoUtils.distanceMeters(points.get(0), currentLocation);
                                    } else {
                                        // distance from the current location to the nearest point of each route segment
                                        distanceToGoal = Integer.MAX_VALUE;
                                        // Each pair of consecutive points forms a segment, and the
                                        // smallest distance over all segments is kept, so the
                                        // result is the gap to the nearest part of the route.
                                        for (int i = 1; i < pointSize; i++) {
                                            LatLng a = points.get(i);
                                            LatLng b = points.get(i - 1);
                                            LatLng x;
                                            // A zero-length segment would make the projection's
                                            // denominator zero, so the point itself is used
                                            // instead.
                                            if (a.equals(b)) {
                                                x = a;
                                            } else {
                                                LatLng vAB = new LatLng(b.latitude - a.latitude, b.longitude - a.longitude);
                                                LatLng vAC = new LatLng(currentLocation.latitude - a.latitude, currentLocation.longitude - a.longitude);
                                                // t is the projection of the user's position onto
                                                // the segment, computed in degree space. For
                                                // example, a=(0,0), b=(0,2) and user=(1,1) give t =
                                                // 2/4 = 0.5, so the nearest point is (0,1).
                                                double t = (
                                                        (vAB.latitude * vAC.latitude + vAB.longitude * vAC.longitude)
                                                                /
                                                        (vAB.latitude * vAB.latitude + vAB.longitude * vAB.longitude)
                                                );
                                                // t is clamped: below 0 the nearest point is a, and
                                                // at 1 or above it is b, so the nearest point never
                                                // leaves the segment.
                                                if (t < 0) {
                                                    x = a;
                                                } else if (t >= 1) {
                                                    x = b;
                                                } else {
                                                    x = new LatLng(a.latitude + vAB.latitude * t, a.longitude + vAB.longitude * t);
                                                }
                                            }
                                            int abDist = GeoUtils.distanceMeters(x.latitude, x.longitude, currentLocation.latitude, currentLocation.longitude);
                                            if (abDist < distanceToGoal) {
                                                distanceToGoal = abDist;
                                            }
                                        }
                                    }
                                    // More than 35 m from every segment counts as off route.
                                    if (distanceToGoal > 35) {
                                        offRoute = true;
                                    }
                                }
                            }
                            if (offRoute) {
                                Toast.makeText(MallNavigationActivity.this, R.string.msg_reroute, Toast.LENGTH_SHORT).show();
                                // Reroutes from the current position with checkBackground false,
                                // so the camera only pans and keeps the user's zoom. While an
                                // earlier request is still pending, requestRoute skips this and
                                // shows its own toast.
                                requestRoute(currentLocation, navigationOrigin, false);
                            } else if (autoFollow) {
                                map.animateCamera(CameraUpdateFactory.newLatLng(currentLocation));
                            }
                        }
                    }
                }

                if (firstLocationPending && location != null) {
                    firstLocationPending = false;
                    if (mallLocation != null) {
                        double lat = location.getLatitude();
                        double lon = location.getLongitude();
                        int distance = GeoUtils.distanceMeters(lat, lon, mallLocation.latitude, mallLocation.longitude);
                        // The custom value is the quoted latitude, longitude and distance in
                        // meters run together, for example "35.000000""139.000000""1200".
                        String customFacet = String.format(Locale.getDefault(), "\"%f\"\"%f\"\"%d\"", location.getLatitude(), location.getLongitude(), distance);
                        logTapEvent("navi", "ナビ", customFacet);
                    }
                    if (mallLocation != null && currentLocation != null) {
                        // Records the first-fix distance that later serves as the denominator of
                        // the progress bar.
                        distanceToGoal = GeoUtils.distanceMeters(currentLocation, mallLocation);
                        LatLng origin = currentLocation;
                        LatLng dest = mallLocation;
                        // The walking and driving results go to callbacks built with this
                        // activity, so their handling happens outside this method.
                        GeoUtils.fetchRoute(MallNavigationActivity.this, origin, dest, "walking" , new MallWalkRouteCallback(MallNavigationActivity.this));
                    }

                    if (mallLocation != null && currentLocation != null) {
                        LatLng origin = currentLocation;
                        LatLng dest = mallLocation;
                        GeoUtils.fetchRoute(MallNavigationActivity.this, origin, dest, "driving", new MallDriveRouteCallback(MallNavigationActivity.this));

                        MallData mall = MallNavigationActivity.this.mall;
                        // The mall's display name labels the transit destination, with a generic
                        // goal label when no mall is set.
                        String destName = mall != null ? mall.getDisplayName() : getString(R.string.lbl_goal);
                        if (mallEntrance != null) {
                            // transit route search from the current location to the mall
                            String originName = getString(R.string.lbl_current_location);
                            LatLng originLoc = currentLocation;
                            LatLng destLoc = mallEntrance;
                            // Cleared first so the train button never passes on a route from an
                            // earlier search.
                            transitRoute = null;
                            double originLat = originLoc.latitude;
                            double originLng = originLoc.longitude;
                            double destLat = destLoc.latitude;
                            double destLng = destLoc.longitude;
                            MallTrainRouteCallback callback = new MallTrainRouteCallback(MallNavigationActivity.this);
                            long now = System.currentTimeMillis();
                            ArrayList<NameValuePair> params = new ArrayList<>();
                            params.add(new NameValuePair("ak", "YOUR_JORUDAN_API_KEY"));
                            params.add(new NameValuePair("f", "1"));
                            // Departure date and time are taken from the same now value and
                            // formatted in the Japanese locale, so the search asks for trips
                            // leaving at this moment.
                            params.add(new NameValuePair("date",
                                    new SimpleDateFormat("yyyyMMdd", Locale.JAPAN).format(new Date(now))));
                            params.add(new NameValuePair("time",
                                    new SimpleDateFormat("HHmm", Locale.JAPAN).format(new Date(now))));
                            params.add(new NameValuePair("opt3", "1"));
                            params.add(new NameValuePair("eki1", originName == null ? "start" : originName));
                            params.add(new NameValuePair("fr", "4"));
                            // Both ends are sent as coordinates, formatted by CoordinateFormatter,
                            // with their display names sent beside them.
                            params.add(new NameValuePair("frm1", CoordinateFormatter.formatCoordinates(originLat, originLng)));
                            params.add(new NameValuePair("eki6", destName == null ? "goal" : destName));
                            params.add(new NameValuePair("to", "4"));
                            params.add(new NameValuePair("tom1", CoordinateFormatter.formatCoordinates(destLat, destLng)));
                            // Sends the parameter list to TRANSIT_URL; the response goes to the
                            // MallTrainRouteCallback built above.
                            new HttpRequest(1, TRANSIT_URL, params, callback).execute(new File[0]);
                        }
                    }
                }
            }
        }, false);
    }

    /**
     * Removes any earlier line first so only one route is on the map. A null or empty list only
     * clears the map and draws nothing new.
     */
    public final void drawRoute(List<LatLng> points) {
        if (map == null) return;
        Polyline polyline = routePolyline;
        if (polyline != null) {
            polyline.remove();
        }
        if (points != null && !points.isEmpty()) {
            GoogleMap googleMap = map;
            PolylineOptions options = new PolylineOptions();
            options.color(routeColor);
            options.width(routeWidth);
            // The line takes its color and width from resources read in onCreate.
            LatLng[] pointArray = points.toArray(new LatLng[0]);
            options.add(pointArray);
            Polyline added;
            added = googleMap.addPolyline(options);
            routePolyline = added;
        }
    }

    /**
     * Previews the first route of the given data. It draws the line, shows start and arrival
     * times, and moves the camera to fit the whole route. A null route or an empty point list does
     * nothing.
     */
    public final void showRouteBounds(GMapNavigationData route) {
        if (route == null) return;
        List<LatLng> points = route.getRoutePoints(0);
        if (points.isEmpty()) return;
        drawRoute(points);

        startTime = System.currentTimeMillis();
        String time = getString(R.string.lbl_start_at_fmt, DateUtils.formatHourMinute(startTime));
        View startView = findViewById(R.id.tv_navi_start);
        if (startView instanceof TextView) {
            ((TextView) startView).setText(time);
        }

        // For cycling the walking duration is divided by 3. For example, 1800 seconds on foot is
        // shown as 600 seconds.
        int time2Goal = route.getDuration();
        if (isCycling) {
            time2Goal = time2Goal / 3; // 自転車の方が3倍速い
        }
        updateEta(time2Goal);

        // The starting values are the extreme ends of each range, so the first point always
        // replaces them. The loop then leaves the south-west and north-east corners of all points.
        double southLatitude = 90.0;
        double northLatitude = -90.0;
        double westLongitude = 180.0;
        double eastLongitude = -180.0;
        for (LatLng point : points) {
            southLatitude = Math.min(southLatitude, point.latitude);
            northLatitude = Math.max(northLatitude, point.latitude);
            westLongitude = Math.min(westLongitude, point.longitude);
            eastLongitude = Math.max(eastLongitude, point.longitude);
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(southLatitude, westLongitude));
        builder.include(new LatLng(northLatitude, eastLongitude));
        LatLngBounds bounds = builder.build();

        int padding = (int) getResources().getDimension(R.dimen.padding_map_bounds); // offset from edges of the map in pixels
        GoogleMap googleMap = map;
        CameraUpdate cameraUpdate;
        // moveCamera jumps without animation, and the padding keeps the line away from the map
        // edges.
        cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        googleMap.moveCamera(cameraUpdate);
    }

    /**
     * Shows the arrival time as now plus time2Goal seconds. The duration shown runs from startTime
     * to that arrival time, so it includes time already spent. For example, a start at 10:00 with
     * 1200 seconds left at 10:10 shows arrival 10:30 and a duration of 30 minutes.
     */
    public final void updateEta(int time2Goal) {
        long eta = System.currentTimeMillis() + time2Goal * 1000;
        String timeText = getString(R.string.lbl_goal_at_fmt, DateUtils.formatHourMinute(eta));
        View goalTimeView = findViewById(R.id.tv_navi_eta);
        if (goalTimeView instanceof TextView) {
            ((TextView) goalTimeView).setText(timeText);
        }
        String duration = DateUtils.formatDuration(this, (int) ((eta - startTime) / 1000));
        View durationView = findViewById(R.id.tv_navi_duration);
        if (durationView instanceof TextView) {
            ((TextView) durationView).setText(duration);
        }
    }
    // MapView
    // ----------------------------------------------------------------------

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // The map must be stored before startLocationUpdates, because that method returns early
        // while map is null.
        this.map = googleMap;
        googleMap.setIndoorEnabled(false);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.setTrafficEnabled(true);
        startLocationUpdates();

        // A camera move by the user's gesture, or a tap on the map below, stops the camera from
        // following the user until navigation is started again.
        GoogleMap.OnCameraMoveStartedListener listener = reason -> {
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) autoFollow = false;
        };
        map.setOnCameraMoveStartedListener(listener);

        GoogleMap.OnMapClickListener clickListener = latLng -> autoFollow = false;
        map.setOnMapClickListener(clickListener);
        // A non-null mallLocation means onCreate also set mall, so its display name can be read
        // here for the marker title.
        if (mallLocation != null) {
            String title = mall.getDisplayName();
            MarkerOptions options = new MarkerOptions();
            options.position(mallLocation);
            if (title != null) {
                options.title(title);
            }
            map.addMarker(options);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(mallLocation, 15.0F));
        }
    }

    // OnClickListener
    // ----------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Each of the drive, walk and cycle buttons logs the tap, picks a travel mode and hides
        // the mode buttons. They then set the title, label and icon and preview the matching
        // route.
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_navigate_drive:
                logTapEvent("navi_by", "ナビ", "車");
                travelMode = "driving";
                isCycling = false;
                View v_navi_buttons = findViewById(R.id.v_navi_buttons);
                if (v_navi_buttons != null) {
                    v_navi_buttons.setVisibility(View.GONE);
                }
                View v_subject = findViewById(R.id.tv_subject);
                if (v_subject instanceof TextView) {
                    ((TextView) v_subject).setText(R.string.title_by_car);
                }
                View v_navi_type = findViewById(R.id.tv_navi_type);
                if (v_navi_type instanceof TextView) {
                    ((TextView) v_navi_type).setText(R.string.lbl_by_car);
                }
                naviIcon.setImageResource(R.mipmap.ic_navi_drive);
                // driveRoute and walkRoute are previewed as they are, so a null one (for example
                // before its fetch has filled it) leaves the map unchanged.
                showRouteBounds(driveRoute);
                break;
            case R.id.btn_navigate_walk:
                logTapEvent("navi_by", "ナビ", "徒歩");
                travelMode = "walking";
                isCycling = false;
                View v_navi_buttons2 = findViewById(R.id.v_navi_buttons);
                if (v_navi_buttons2 != null) {
                    v_navi_buttons2.setVisibility(View.GONE);
                }
                View v_subject2 = findViewById(R.id.tv_subject);
                if (v_subject2 instanceof TextView) {
                    ((TextView) v_subject2).setText(R.string.title_by_walk);
                }
                View v_navi_type2 = findViewById(R.id.tv_navi_type);
                if (v_navi_type2 instanceof TextView) {
                    ((TextView) v_navi_type2).setText(R.string.lbl_by_walk);
                }
                naviIcon.setImageResource(R.mipmap.ic_navi_walk);
                showRouteBounds(walkRoute);
                break;
            case R.id.btn_navigate_cycle:
                logTapEvent("navi_by", "ナビ", "自転車");
                // Cycling uses walking directions; only isCycling changes how the durations are
                // shown.
                travelMode = "walking";
                isCycling = true;
                View v_navi_buttons3 = findViewById(R.id.v_navi_buttons);
                if (v_navi_buttons3 != null) {
                    v_navi_buttons3.setVisibility(View.GONE);
                }
                View v_subject3 = findViewById(R.id.tv_subject);
                if (v_subject3 instanceof TextView) {
                    ((TextView) v_subject3).setText(R.string.title_by_cycle);
                }
                View v_navi_type3 = findViewById(R.id.tv_navi_type);
                if (v_navi_type3 instanceof TextView) {
                    ((TextView) v_navi_type3).setText(R.string.lbl_by_cycle);
                }
                naviIcon.setImageResource(R.mipmap.ic_navi_cycle);
                showRouteBounds(walkRoute);
                break;
            case R.id.btn_navigate_train:
                logTapEvent("navi_by", "ナビ", "電車/バス");
                // Passes the transit route under the same extra key this screen reads. This screen
                // then closes, so going back does not return to the map.
                JorudanRoutesData.JorudanRoute route = transitRoute;
                Intent intent = new Intent(this, TransitActivity.class);
                intent.putExtra("extra.PARAM_1", route);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_navi:
                // The navigation button hides itself, so navigation is started once per screen.
                v.setVisibility(View.GONE);
                LatLng mallLoc = mallLocation;
                isNavigating = true;
                autoFollow = true;
                navigationOrigin = mallLoc;
                startTime = System.currentTimeMillis();
                // Requests the live route from the current fix with checkBackground true, so the
                // camera zooms to 15 on the user when the route arrives.
                requestRoute(currentLocation, navigationOrigin, true);
                String time = getString(R.string.lbl_start_at_fmt, DateUtils.formatHourMinute(startTime));
                View startView = findViewById(R.id.tv_navi_start);
                if (startView instanceof TextView) {
                    ((TextView) startView).setText(time);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Fetches a route with the current travelMode, draws it, moves the camera and refreshes the
     * arrival time. A null origin or destination, or a request already in flight, ends the call
     * early.
     */
    public final void requestRoute(LatLng origin, LatLng destination, boolean checkBackground) {
        if (origin == null) return;
        if (destination == null) return;
        if (routeRequest != null) {
            Toast.makeText(this, R.string.msg_skip_reroute, Toast.LENGTH_SHORT).show();
            return;
        }
        routeRequest = GeoUtils.fetchRoute(MallNavigationActivity.this, origin, destination, travelMode, new HttpRequest.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                // Cleared before the success check, so a failed response still allows the next
                // reroute.
                routeRequest = null;
                if (!response.isSuccess()) return;

                GMapNavigationData route = GMapNavigationData.fromJson(response.getBodyText());
                // Only the first route is used, and a response with no routes leaves the current
                // line and times unchanged.
                if (route != null && route.getRouteCount() >= 1) {
                    List<LatLng> points = route.getRoutePoints(0);
                    drawRoute(points);
                    // true zooms to 15 on the user, which the first navigation request uses. false
                    // only pans, which reroutes use to keep the user's zoom.
                    if (checkBackground) {
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 15.0F));
                    } else {
                        map.animateCamera(CameraUpdateFactory.newLatLng(currentLocation));
                    }
                    int time2Goal = route.getDuration();
                    if (isCycling) {
                        time2Goal = time2Goal / 3; // 自転車の方が3倍速い
                    }
                    updateEta(time2Goal);
                }
            }
        });
    }

    // Lifecycle
    // ----------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_navi);
        // Route color and width are read before the map exists, so every later drawRoute uses
        // them.
        routeColor = PermissionUtils.getColorCompat(this, R.color.navigate_route);
        routeWidth = getResources().getDimension(R.dimen.route_width);

        MallData mall = (MallData) getIntent().getSerializableExtra("extra.PARAM_1");
        // The mall is stored on the screen before the null check, so a missing extra also clears
        // any earlier value.
        this.mall = mall;
        if (mall != null) {
            mallLocation = new LatLng(mall.getLatitude(), mall.getLongitude());
            mallEntrance = new LatLng(mall.getLatitudeForTrain(), mall.getLongitudeForTrain());
        }
        // The provider is created before the missing-mall check, so onDestroy always has a
        // provider to stop, even when the screen closes at once.
        locationProvider = new LocationFetcher(this);

        // Without a mall there is no destination, so the screen closes before any view or map
        // setup.
        if (this.mall == null) {
            finish();
            return;
        }
        updateHeader(this);

        View backBtn = findViewById(R.id.btn_back);
        if (backBtn != null) {
            backBtn.setVisibility(View.VISIBLE);
        }
        View buttonBar =  findViewById(R.id.v_navi_buttons);
        if (buttonBar != null) {
            buttonBar.setVisibility(View.VISIBLE);
        }

        // All four mode buttons start disabled here.
        View cycleBtn = findViewById(R.id.btn_navigate_cycle);
        if (cycleBtn != null) {
            cycleBtn.setEnabled(false);
        }
        View walkBtn = findViewById(R.id.btn_navigate_walk);
        if (walkBtn != null) {
            walkBtn.setEnabled(false);
        }
        View driveBtn = findViewById(R.id.btn_navigate_drive);
        if (driveBtn != null) {
            driveBtn.setEnabled(false);
        }
        View transitBtn = findViewById(R.id.btn_navigate_train);
        if (transitBtn != null) {
            transitBtn.setEnabled(false);
        }

        String mallBrand = this.mall.getMallBrand();
        View brandView = findViewById(R.id.tv_mall_brand);
        if (brandView instanceof TextView) {
            ((TextView) brandView).setText(mallBrand);
        }
        String mallName = this.mall.getMallName();
        View nameView = findViewById(R.id.tv_mall_name2);
        if (nameView instanceof TextView) {
            ((TextView) nameView).setText(mallName);
        }

        // The icon and both margin views are kept in fields for the click handlers and the
        // progress bar that use them later.
        naviIcon = (ImageView) findViewById(R.id.iv_navi_icon);
        leftMargin = findViewById(R.id.v_left_margin);
        rightMargin = findViewById(R.id.v_right_margin);

        FragmentManager fm = getSupportFragmentManager();
        SupportMapFragment fragment = (SupportMapFragment) fm.findFragmentById(R.id.map);
        if (fragment != null) {
            // The callback runs once the map is created.
            fragment.getMapAsync(this);
        }
    }

    @Override
    public void onDestroy() {
        // Stops location updates so the listener no longer runs after the screen is gone.
        if (locationProvider != null) {
            locationProvider.removeLocationUpdates();
        }
        super.onDestroy();
    }

    /**
     * Puts the mall under the same extra key that onCreate reads back.
     */
    public static void start(Context context, MallData mall) {
        Intent intent = new Intent(context, MallNavigationActivity.class);
        intent.putExtra("extra.PARAM_1", mall);
        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 is the request code used in startLocationUpdates. Granting retries location updates,
        // and any refusal closes the screen, since it cannot work without location.
        if (requestCode == 200) {
            if (PermissionUtils.allGranted(grantResults)) {
                startLocationUpdates();
            } else {
                finish();
            }
        }
    }
}
