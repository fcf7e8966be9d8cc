package es.zaltaren.sdk.location;

import android.app.Notification;
import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.model.cartography.Point;
import es.zaltaren.sdk.model.location.BeaconFilter;
import es.zaltaren.sdk.utils.collections.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains the criteria for a location request:
 * It will be delivered after getting a location when:
 * - A diff of this millis elapsed since last location was delivered.
 **/
public class LocationRequest implements Parcelable {

    private static final String TAG = LocationRequest.class.getSimpleName();

    /**
     * 1 * 1000 = 1000 ms. This is both the default and the smallest interval the constructor
     * accepts.
     */
    public static final int DEFAULT_INTERVAL = 1 * 1000;

    public static final IndoorProvider DEFAULT_INDOOR_PROVIDER = IndoorProvider.INPHONE;

    public static final MotionMode DEFAULT_MOTION_MODE = MotionMode.BY_FOOT;

    public static final RealtimeUpdateInterval DEFAULT_REALTIME_UPDATE_INTERVAL = RealtimeUpdateInterval.REALTIME;

    /**
     * Both the default and the lower bound. Negative builder values are not taken.
     */
    public static final float DEFAULT_SMALLEST_DISPLACEMENT = 0;

    /**
     * "-1" stands for no building. The constructor keeps it when the builder identifier is null or
     * empty.
     */
    private String buildingIdentifier = "-1";

    /**
     * Replaced only by builder values ≥ DEFAULT_INTERVAL.
     */
    private int interval = LocationRequest.DEFAULT_INTERVAL;

    private LocationRequest.IndoorProvider indoorProvider = LocationRequest.DEFAULT_INDOOR_PROVIDER;

    private boolean useBle = true;

    private boolean useWifi = true;

    private boolean useGps = false;

    private boolean useCompass = true;

    private boolean useGyro = true;

    private MotionMode motionMode = DEFAULT_MOTION_MODE;

    private boolean useDeadReckoning = false;

    private boolean useForegroundService = true;

    private float smallestDisplacement = DEFAULT_SMALLEST_DISPLACEMENT;

    /**
     * Replaced only when the builder value is non-null.
     */
    private RealtimeUpdateInterval realtimeUpdateInterval = DEFAULT_REALTIME_UPDATE_INTERVAL;

    private Notification foregroundServiceNotification = null;

    /**
     * List of beacon filters.
     */
    private List<BeaconFilter> beaconFilters;

    /**
     * Options for outdoor location.
     */
    private OutdoorLocationOptions outdoorLocationOptions = new OutdoorLocationOptions.Builder().build();

    /**
     * Whether to use battery saving options or not.
     */
    private boolean useBatterySaver = false;

    /**
     * Whether to use global location that could be available on a dashboard or only
     * location related to a building that is currently being positioned.
     */
    private boolean useGlobalLocation = false;

    /**
     * Whether to control bluetooth status during positioning or not.
     */
    private boolean autoEnableBleDuringPositioning = true;

    /**
     * Whether to use barometer.
     */
    private boolean useBarometer = false;

    /**
     * Whether to ignore wifi positioning limit for positioning methods that are affected by it.
     */
    private boolean ignoreWifiThrottling = false;

    /**
     * Whether to preload cartography information or not.
     */
    private boolean preloadInfo = false;

    /**
     * Represents whether location request should fetch and use cache or not.
     */
    private boolean useLocationsCache = false;

    private boolean locationDelimitedByRoute = false;

    private int routeId = 0;

    /**
     * Starts as an empty list, so callers of getRoutePoints get a non-null list unless the builder
     * supplied null.
     */
    private List<Point> routePoints = new ArrayList<>();

    public boolean isLocationDelimitedByRoute() {
        return locationDelimitedByRoute;
    }

    public int getRouteId() {
        return routeId;
    }

    public boolean isIgnoreWifiThrottling() {
        return ignoreWifiThrottling;
    }

    public boolean isPreloadInfo() {
        return preloadInfo;
    }

    public boolean useLocationsCache() {
        return useLocationsCache;

    }

    public List<Point> getRoutePoints() {
        return routePoints;
    }

    /**
     * Field order here must match writeToParcel exactly, since a Parcel has no field names.
     * Adding, removing or moving a field on one side only shifts every later read.
     */
    public LocationRequest(Parcel in) {
        buildingIdentifier = in.readString();
        interval = in.readInt();
        int indoorProviderInt = in.readInt();
        // Enums travel as their ordinal, with -1 meaning null. Reordering or inserting constants
        // in IndoorProvider changes which value an existing ordinal decodes to.
        this.indoorProvider = indoorProviderInt == -1 ? null : IndoorProvider.values()[indoorProviderInt];
        useBle = in.readByte() != 0;
        useWifi = in.readByte() != 0;
        useCompass = in.readByte() != 0;
        useGyro = in.readByte() != 0;
        useGps = in.readByte() != 0;
        int motionModeInt = in.readInt();
        // Same ordinal scheme as indoorProvider. Inserting a MotionMode before
        // VEHICLE_VISUAL_ODOMETRY shifts the meaning of parceled values.
        this.motionMode = motionModeInt == -1 ? null : MotionMode.values()[motionModeInt];
        useDeadReckoning = in.readByte() != 0;
        useForegroundService = in.readByte() != 0;
        // readList appends into the list it is given, so a fresh non-null list has to exist before
        // the read.
        beaconFilters = new ArrayList<>();
        in.readList(beaconFilters, BeaconFilter.class.getClassLoader());
        // writeParcelable writes a null marker for a missing object, and readParcelable returns
        // null for it. An absent notification or outdoor options value comes back as null here,
        // not as the field default.
        foregroundServiceNotification = in.readParcelable(Notification.class.getClassLoader());
        outdoorLocationOptions = in.readParcelable(OutdoorLocationOptions.class.getClassLoader());
        useBatterySaver = in.readByte() != 0;
        smallestDisplacement = in.readFloat();
        int updateIntervalInt = in.readInt();
        // Same -1-means-null ordinal encoding as the other enums. Reordering
        // RealtimeUpdateInterval constants changes decoded values.
        this.realtimeUpdateInterval = updateIntervalInt != -1 ? RealtimeUpdateInterval.values()[updateIntervalInt] : null;
        useGlobalLocation = in.readByte() != 0;
        autoEnableBleDuringPositioning = in.readByte() != 0;
        useBarometer = in.readByte() != 0;
        ignoreWifiThrottling = in.readByte() != 0;
        preloadInfo = in.readByte() != 0;
        useLocationsCache = in.readByte() != 0;
        locationDelimitedByRoute = in.readByte() != 0;
        routeId = in.readInt();
        routePoints = in.createTypedArrayList(Point.CREATOR);
    }

    /**
     * Each boxed builder field that is still null keeps the default declared on the field above. A
     * set value replaces it, apart from the interval and displacement range checks and the dead
     * reckoning override.
     */
    private LocationRequest (LocationRequest.Builder builder) {
        // A null or empty identifier keeps the "-1" default.
        if(builder.buildingIdentifier != null && !builder.buildingIdentifier.isEmpty()) {
            this.buildingIdentifier = builder.buildingIdentifier;
        }
        if
        (builder.interval != null) {
            // Values below DEFAULT_INTERVAL leave the field at its default. For example, 500 stays
            // 1000 and 1500 becomes 1500.
            if (builder.interval < LocationRequest.DEFAULT_INTERVAL) {
                new StringBuilder("setInterval: interval is less than 1s, using ").append(interval);
            } else {
                this.interval = builder.interval;
            }
        }
        if(builder.indoorProvider != null) {
            this.indoorProvider = builder.indoorProvider;
        }
        if(builder.useBle != null) {
            this.useBle = builder.useBle;
        }
        if(builder.useWifi != null) {
            this.useWifi = builder.useWifi;
        }
        if(builder.useGps != null) {
            this.useGps = builder.useGps;
        }
        if(builder.useCompass != null) {
            this.useCompass = builder.useCompass;
        }
        if(builder.useGyro != null) {
            this.useGyro = builder.useGyro;
        }
        if(builder.motionMode != null) {
            this.motionMode = builder.motionMode;
        }
        if(builder.useForegroundService != null) {
            this.useForegroundService = builder.useForegroundService;
        }
        if(builder.useDeadReckoning != null) {
            this.useDeadReckoning = builder.useDeadReckoning;
        }
        if(builder.foregroundServiceNotification != null) {
            this.foregroundServiceNotification = builder.foregroundServiceNotification;
        }
        if(builder.outdoorLocationOptions != null) {
            this.outdoorLocationOptions = builder.outdoorLocationOptions;
        }
        this.beaconFilters = MapUtils.copyOf(builder.beaconFilters);

        if(builder.useBatterySaver != null) {
            this.useBatterySaver = builder.useBatterySaver;
        }
        if(builder.smallestDisplacement != null) {
            // Negative values leave the field at DEFAULT_SMALLEST_DISPLACEMENT. For example, -2
            // stays 0, while 0 and 3.5 are taken as given.
            if (builder.smallestDisplacement < 0) {
                new StringBuilder("setSmallestDisplacement: smallestDisplacement is less than 0m, using ").append(smallestDisplacement);
            } else {
        this.smallestDisplacement = builder.smallestDisplacement;
            }
        }
        if(builder.realtimeUpdateInterval != null) {
            this.realtimeUpdateInterval = builder.realtimeUpdateInterval;
        }
        // Without a building identifier, global location is always used.
        boolean forceUseGlobalLocation = builder.buildingIdentifier == null || "-1".equals(builder.buildingIdentifier);
        // An unset (null) builder flag counts as false. Only the forced case or an explicit true
        // turns global location on.
        boolean useGlobalLocation = builder.useGlobalLocation != null && builder.useGlobalLocation;
        this.useGlobalLocation = useGlobalLocation || forceUseGlobalLocation;

        // This has to run after both motionMode and useDeadReckoning are copied from the builder.
        // It overrides an explicit useDeadReckoning(true) for these three modes, so moving it
        // earlier would let the builder value win.
        if(this.motionMode == MotionMode.RADIOMAX || this.motionMode == MotionMode.BY_FOOT_VISUAL_ODOMETRY || this.motionMode == MotionMode.VEHICLE_VISUAL_ODOMETRY) {
            this.useDeadReckoning = false;
        }

        if(builder.autoEnableBleDuringPositioning != null) {
            this.autoEnableBleDuringPositioning = builder.autoEnableBleDuringPositioning;
        }
        if(builder.useBarometer != null) {
          this.useBarometer = builder.useBarometer;
        }

        if (builder.ignoreWifiThrottling != null) {
        this.ignoreWifiThrottling = builder.ignoreWifiThrottling;
        }

        if (builder.preloadInfo != null) {
            this.preloadInfo = builder.preloadInfo;
        }

        this.locationDelimitedByRoute = builder.locationDelimitedByRoute;
        this.routeId = builder.routeId;
        this.routePoints = new ArrayList<>(builder.routePoints);

        if(builder.useLocationsCache != null) {
            this.useLocationsCache = builder.useLocationsCache;
        }
    }

    /**
     * Gets the desired interval for active location updates, in milliseconds. See
     * {@link Builder#interval(int)}
     **/
    public int getInterval() {
        return interval;
    }

    /**
     * See {@link Builder#buildingIdentifier(String)}
     **/
    public String getBuildingIdentifier() {
        return buildingIdentifier;
    }


    /**
     * See {@link Builder#indoorProvider(IndoorProvider)}
     **/
    public IndoorProvider getIndoorProvider() {
        return indoorProvider;
    }

    /**
     * See {@link LocationRequest.Builder#useBle(boolean)}.
     *
     * @return A boolean indicating whether the ble positioning will be used or not.
     */
    public boolean useBle() {
        return useBle;
    }

    /**
     * See {@link LocationRequest.Builder#useWifi(boolean)}.
     *
     * @return A boolean indicating whether wifi will be used or not.
     */
    public boolean useWifi() {
        return useWifi;
    }

    /**
     * See {@link LocationRequest.Builder#useGps(boolean)}.
     *
     * @return A boolean indicating whether gps will be used or not.
     */
    public boolean useGps() {
        return useGps;
    }

    /**
     * See {@link Builder#useCompass(boolean)}.
     *
     * @return A boolean indicating whether compass will be used or not.
     */
    public boolean useCompass() {
        return useCompass;
    }

    /**
     * See {@link Builder#useGyro(boolean)}.
     *
     * @return A boolean indicating whether gyroscope will be used or not.
     */
    public boolean useGyro() {
        return useGyro;
    }

    /**
     * See {@link Builder#motionMode(MotionMode)}.
     */
    public MotionMode getMotionMode() {
        return motionMode;
    }

    /**
     * See {@link Builder#useDeadReckoning(boolean)}.
     */
    public boolean useDeadReckoning() { return useDeadReckoning; }

    /**
     * See {@link Builder#useForegroundService(boolean)}
     */
    public boolean useForegroundService() {
        return useForegroundService;
    }

    /*
     * See {@link Builder#addBeaconFilters(List)}
     */
    public List<BeaconFilter> getBeaconFilters() {
        return beaconFilters;
    }

    /**
     * See {@link Builder#foregroundServiceNotification(Notification)}
     */
    public Notification getForegroundServiceNotification() {
        return foregroundServiceNotification;
    }

    /**
     * See {@link Builder#outdoorLocationOptions(OutdoorLocationOptions)}
     */
    public OutdoorLocationOptions getOutdoorLocationOptions() {
        return outdoorLocationOptions;
    }

    /**
     * See {@link Builder#useBatterySaver(Boolean)}
     */
    public boolean useBatterySaver() {
        return useBatterySaver;
    }

    /**
     * See {@link Builder#smallestDisplacement(float)}
     */
    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    /**
     * See {@link Builder#realtimeUpdateInterval(RealtimeUpdateInterval)}
     */
    public RealtimeUpdateInterval getRealtimeUpdateInterval() {
        return realtimeUpdateInterval;
    }

    /**
     * Whether global location is used. It is always true when no building identifier is set.
     */
    public boolean useGlobalLocation() {
        return useGlobalLocation;
    }

    /**
     * See {@link Builder#useBarometer(boolean)}
     */
    public boolean useBarometer() {
        return useBarometer;
    }

    /**
     * This enum is used to indicate which motion mode might be used:
     */
    public enum MotionMode {

        BY_FOOT,

        BY_CAR,

        RADIOMAX,

        BY_FOOT_VISUAL_ODOMETRY,

        VEHICLE_VISUAL_ODOMETRY;
    }

    /**
     * This enum is used to indicate which indoor location provider might be used:
     * Default is INPHONE.
     */
    public enum IndoorProvider {

        /**
         * This value has been deprecated. Using this value will set {@link #INPHONE}.
         * */
        @Deprecated
        HYBRID,

        /**
         * This value has been deprecated. Using this value will set {@link #INPHONE}.
         * */
        @Deprecated
        CLOUD,

        INPHONE,

        /**
         * This value has been deprecated. Using this value will set {@link #INPHONE}.
         * */
        @Deprecated
        SUPPORT,
    }

    /**
     * Each constant carries a period in milliseconds. REALTIME 1000 is 1 s, FAST 5 s, NORMAL 15 s
     * and SLOW 25 s.
     */
    public enum RealtimeUpdateInterval {
        REALTIME(1000),

        FAST(5000),

        NORMAL(15000),

        SLOW(25000),

        /**
         * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes.
         */
        BATTERY_SAVER(30 * 60 * 1000),

        /**
         * 0 ms, unlike the other constants, which all carry a positive period.
         */
        NEVER(0);

        private final int interval;

        RealtimeUpdateInterval(int interval) {
            this.interval = interval;
        }

        public final int getInterval() {
            return interval;
        }
    }

    /**
     * Builder for {@link LocationRequest}.
     **/
    public static final class Builder {

        /**
         * Boxed types let null mean "not set", so build() keeps the request default for any setter
         * never called.
         */
        private String buildingIdentifier;
        private Integer interval;
        private IndoorProvider indoorProvider;
        private Boolean useBle;
        private Boolean useWifi;
        private Boolean useGps;
        private Boolean useCompass;
        private Boolean useGyro;
        private MotionMode motionMode;
        private Boolean useDeadReckoning;
        private Boolean useForegroundService;
        private Notification foregroundServiceNotification;
        private OutdoorLocationOptions outdoorLocationOptions;
        private List<BeaconFilter> beaconFilters = new ArrayList<>();
        private Boolean useBatterySaver;
        private Float smallestDisplacement;
        private RealtimeUpdateInterval realtimeUpdateInterval;
        private Boolean useGlobalLocation;
        private Boolean autoEnableBleDuringPositioning;
        private Boolean useBarometer;
        private Boolean ignoreWifiThrottling;
        private Boolean preloadInfo;
        private Boolean useLocationsCache;
        /**
         * These route fields are primitives or a non-null list, so build() always copies them,
         * even when their setters were never called.
         */
        private boolean locationDelimitedByRoute = false;
        private int routeId = 0;
        private List<Point> routePoints = new ArrayList<>();

        public Builder() {
        }

        /**
         * Copies a {@link LocationRequest} state.
         **/
        public Builder(LocationRequest r) {
            this.buildingIdentifier = r.getBuildingIdentifier();
            this.interval = r.getInterval();
            this.indoorProvider = r.getIndoorProvider();
            this.useBle = r.useBle();
            this.useWifi = r.useWifi();
            this.useGps = r.useGps();
            this.useCompass = r.useCompass();
            this.useGyro = r.useGyro();
            this.motionMode = r.getMotionMode();
            this.useDeadReckoning = r.useDeadReckoning();
            this.useForegroundService = r.useForegroundService();
            // Cloned so that changing the builder notification does not touch the one held by r.
            this.foregroundServiceNotification = r.getForegroundServiceNotification() != null ? r.getForegroundServiceNotification().clone() : null;
            // Assigned as is, so the new builder and r refer to the same options object.
            this.outdoorLocationOptions = r.getOutdoorLocationOptions();
            List<BeaconFilter> filtered = new ArrayList<>();
            // Each filter is rebuilt through its own Builder, so the new list does not hold r's
            // filter objects.
            for (BeaconFilter filter : r.getBeaconFilters()) {
                filtered.add(new BeaconFilter.Builder(filter).build());
            }
            this.beaconFilters = filtered;

            this.useBatterySaver = r.useBatterySaver();
            this.smallestDisplacement = r.getSmallestDisplacement();
            this.realtimeUpdateInterval = r.getRealtimeUpdateInterval();
            this.useGlobalLocation = r.useGlobalLocation();
            this.autoEnableBleDuringPositioning = r.autoEnableBleDuringPositioning();
            this.useBarometer = r.useBarometer();
            this.ignoreWifiThrottling = r.isIgnoreWifiThrottling();
            this.preloadInfo = r.isPreloadInfo();
            this.locationDelimitedByRoute = r.isLocationDelimitedByRoute();
            this.routeId = r.getRouteId();
            this.useLocationsCache = r.useLocationsCache();

            List<Point> routePoints = new ArrayList<Point>();
            // Points are rebuilt from their parts, so later changes to this builder list leave r's
            // points unchanged.
            for (Point point : r.getRoutePoints()) {
                Point parsedPoint = new Point(point.getBuildingIdentifier(), point.getFloorIdentifier(), point.getCoordinate(), point.getCartesianCoordinate());
                routePoints.add(parsedPoint);
            }
            this.routePoints = routePoints;

        }

        /**
         * Sets if it is possible to ignore wifi positioning throttling.
         *
         * @param ignoreWifiThrottling         the {@code boolean} value of the new signal.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder ignoreWifiThrottling(boolean ignoreWifiThrottling) {
            this.ignoreWifiThrottling = ignoreWifiThrottling;
            return this;
        }

        /**
         * Passing null leaves the request default of false.
         */
        public final Builder useLocationsCache(Boolean useLocationsCache) {
            this.useLocationsCache = useLocationsCache;
            return this;
        }

        public final Builder preloadInfo(boolean preloadInfo) {
            this.preloadInfo = preloadInfo;
            return this;
        }

        public final Builder locationDelimitedByRoute(boolean locationDelimitedByRoute) {
            this.locationDelimitedByRoute = locationDelimitedByRoute;
            return this;
        }

        public final Builder routeId(int routeId) {
            this.routeId = routeId;
            return this;
        }

        /**
         * Adds the route points from the input list to this builder.
         *
         * @param routePoints the new route point list.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        public final Builder addRoutePoints(List<Point> routePoints) {
            // Appends to any points already added. Repeated calls accumulate and duplicates are
            // kept. A null list throws NullPointerException from ArrayList.addAll.
            this.routePoints.addAll(routePoints);
            return this;
        }

        /**
         * Adds a beacon filter to this builder.
         *
         * @param filter the new beacon filter.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder addBeaconFilter(BeaconFilter filter) {
            // Appends without checks, so duplicates and null entries end up in the list.
            this.beaconFilters.add(filter);
            return this;
        }

        /**
         * Adds the beacon filters from the input list to this builder.
         *
         * @param beaconFilters the new beacon filter list.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder addBeaconFilters(List<BeaconFilter> beaconFilters) {
            // Appends to filters already added. A null list throws NullPointerException from
            // ArrayList.addAll.
            this.beaconFilters.addAll(beaconFilters);
            return this;
        }

        /**
         * Configures whether to control bluetooth status during positioning or not.
         *
         * @param autoEnableBleDuringPositioning {@code boolean} value indicating whether to auto
         *                                       enable ble during positioning or not.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder autoEnableBleDuringPositioning(Boolean autoEnableBleDuringPositioning) {
            // Passing null leaves the request default of true.
            this.autoEnableBleDuringPositioning = autoEnableBleDuringPositioning;
            return this;
        }

        /**
         * Builds a {@link LocationRequest} instance with the current values set on this {@code
         * Builder}.
         **/
        public final LocationRequest build() {
            return new LocationRequest(this);
        }

        /**
         * Sets the desired interval for active location updates, in milliseconds.
         * Note that a value specified in this method may be ignored since it is less than the
         * minimum.
         * The minimum value is set on {@link LocationRequest#DEFAULT_INTERVAL}.
         * Default is {@value LocationRequest#DEFAULT_INTERVAL} ms.
         * <p>
         * See {@link LocationRequest#getInterval()}
         **/
        public final Builder interval(int interval) {
            // No range check here. build() drops values below DEFAULT_INTERVAL.
            this.interval = interval;
            return this;
        }

        /**
         * Sets the desired indoor provider value for active location updates.
         * Note that this method always sets {@link LocationRequest#DEFAULT_INDOOR_PROVIDER},
         * whatever value is passed.
         * <p>
         * See {@link LocationRequest#getIndoorProvider()}
         **/
        public final Builder indoorProvider(IndoorProvider indoorProvider) {
            this.indoorProvider = LocationRequest.DEFAULT_INDOOR_PROVIDER;
            return this;
        }

        /**
         * Sets the building identifier of the building being positioned.
         * <p>
         * See {@link LocationRequest#getBuildingIdentifier()}
         **/
        @SuppressWarnings("UnusedReturnValue")
        public final Builder buildingIdentifier(String buildingIdentifier) {
            this.buildingIdentifier = buildingIdentifier;
            return this;
        }

        /**
         * Configures whether the app should use bluetooth for positioning or not during positioning.
         *
         * @param useBle {@code boolean} value indicating whether to use bluetooth for positioning or not.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder useBle(boolean useBle) {
            this.useBle = useBle;
            return this;
        }

        /**
         * Configures whether the app should use wifi or not during positioning.
         *
         * @param useWifi {@code boolean} value indicating whether to use wifi or not.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder useWifi(boolean useWifi) {
            this.useWifi = useWifi;
            return this;
        }

        /**
         * Configures whether the app should use GPS or not during positioning.
         *
         * @param useGps {@code boolean} value indicating whether to use GPS or not.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder useGps(boolean useGps) {
            this.useGps = useGps;
            return this;
        }

        /**
         * Configures whether the app should use Compass or not during positioning.
         *
         * @param useCompass {@code boolean} value indicating whether to use Compass or not.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder useCompass(boolean useCompass) {
            this.useCompass = useCompass;
            return this;
        }

        /**
         * Configures whether the app should use Gyro or not during positioning.
         *
         * @param useGyro {@code boolean} value indicating whether to use Gyro or not.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder useGyro(boolean useGyro) {
            this.useGyro = useGyro;
            return this;
        }

        /**
         * Sets the desired motion mode for the location calculation.
         *
         * @param motionMode — MotionMode. Enum indicating which motion mode should be taken into account
         *                   in the calculation of the position.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder motionMode(MotionMode motionMode) {
            // Passing null leaves DEFAULT_MOTION_MODE in the built request.
            this.motionMode = motionMode;
            return this;
        }

        /**
         * Enables using dead reckoning on the location calculation.
         * It is turned off for the RADIOMAX and visual odometry motion modes.
         * @see Builder#motionMode(MotionMode)
         * @param useDeadReckoning — boolean. Enables using dead reckoning on the location calculation.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        public final Builder useDeadReckoning(boolean useDeadReckoning) {
            // build() forces this back to false for RADIOMAX and both visual odometry modes.
            this.useDeadReckoning = useDeadReckoning;
            return this;
        }

        /**
         * Enables using barometer on position estimation.
         * @see Builder#useDeadReckoning(boolean)
         * @param useBarometer — boolean. Enables using barometer on position estimation.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        public final Builder useBarometer(boolean useBarometer) {
            this.useBarometer = useBarometer;
            return this;
        }

        /**
         * If applicable and enabled, use a foreground service to run location updates requests in
         * background.
         *
         * @param useForegroundService — boolean. Whether to use a foreground service in background
         *                             location updates or not.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder useForegroundService(boolean useForegroundService) {
            this.useForegroundService = useForegroundService;
            return this;
        }

        /**
         * Sets a custom notification for the foreground service.
         *
         * @param foregroundServiceNotification — Notification. Custom notification to be used for
         *                                      the foreground service while running background
         *                                      location updates.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder foregroundServiceNotification(Notification foregroundServiceNotification) {
            this.foregroundServiceNotification = foregroundServiceNotification;
            return this;
        }

        /**
         * Sets new options for outdoor location.
         *
         * @param options — OutdoorLocationOptions. Options for outdoor location.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder outdoorLocationOptions(OutdoorLocationOptions options) {
            // Passing null leaves the default options built in the request field initializer.
            this.outdoorLocationOptions = options;
            return this;
        }

        /**
         * Whether to use battery saving options or not.
         *
         * @param useBatterySaver — Boolean. Whether to use battery saving options or not.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder useBatterySaver(Boolean useBatterySaver) {
            // Passing null leaves the request default of false.
            this.useBatterySaver = useBatterySaver;
            return this;
        }

        /**
         * Sets the smallest displacement between the current location and the newest location
         * calculated.
         * Note that a value specified in this method may be ignored since it is less than the
         * minimum.
         * The minimum value is set on {@link LocationRequest#DEFAULT_SMALLEST_DISPLACEMENT}.
         * Default is {@value LocationRequest#DEFAULT_SMALLEST_DISPLACEMENT} m.
         *
         * @param smallestDisplacement represents the smallest distance that will exist between the current location and the newest location calculated.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder smallestDisplacement(float smallestDisplacement) {
            // No range check here. build() drops negative values.
            this.smallestDisplacement = smallestDisplacement;
            return this;
        }

        /**
         * Sets the update interval for realtime location updates.
         *
         * @param realtimeUpdateInterval represents the update interval for this application.
         * @return This {@code Builder} object to allow for chaining of calls to builder methods.
         */
        @SuppressWarnings("UnusedReturnValue")
        public final Builder realtimeUpdateInterval(RealtimeUpdateInterval realtimeUpdateInterval) {
            // Passing null leaves DEFAULT_REALTIME_UPDATE_INTERVAL in the built request.
            this.realtimeUpdateInterval = realtimeUpdateInterval;
            return this;
        }
    }

    /**
     * See {@link Builder#autoEnableBleDuringPositioning(Boolean)}.
     */
    public boolean autoEnableBleDuringPositioning () {
        return autoEnableBleDuringPositioning;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuit, then an exact class match, so subclasses never equal a
        // LocationRequest.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocationRequest request = (LocationRequest) o;

        if (interval != request.interval) return false;
        if (indoorProvider != request.indoorProvider) return false;
        if (useBle != request.useBle) return false;
        if (useWifi != request.useWifi) return false;
        if (useCompass != request.useCompass) return false;
        if (useGyro != request.useGyro) return false;
        if (useGps != request.useGps) return false;
        if (motionMode != request.motionMode) return false;
        if (useDeadReckoning != request.useDeadReckoning) return false;
        if (useBatterySaver != request.useBatterySaver) return false;
        // Compared with !=, so 0.0f and -0.0f count as equal here.
        if (smallestDisplacement != request.smallestDisplacement) return false;
        if (useForegroundService != request.useForegroundService) return false;
        // Null-safe string comparison. Two null identifiers are equal.
        if (buildingIdentifier != null ? !buildingIdentifier.equals(request.buildingIdentifier) : request.buildingIdentifier != null) return false;
        if (beaconFilters != null ? !beaconFilters.equals(request.beaconFilters) : request.beaconFilters != null) return false;
        // Notifications are compared only on presence, not on content. Any two non-null
        // notifications pass this check.
        if ((foregroundServiceNotification != null && request.foregroundServiceNotification == null) || (foregroundServiceNotification == null && request.foregroundServiceNotification != null)) return false;
        if (realtimeUpdateInterval != request.realtimeUpdateInterval) return false;
        if (autoEnableBleDuringPositioning != request.autoEnableBleDuringPositioning) return false;
        if (useBarometer != request.useBarometer) return false;
        if (ignoreWifiThrottling != request.ignoreWifiThrottling) return false;
        if (preloadInfo != request.preloadInfo) return false;
        if (useLocationsCache != request.useLocationsCache) return false;
        if (useGlobalLocation != request.useGlobalLocation) return false;
        if (locationDelimitedByRoute != request.locationDelimitedByRoute) return false;
        // Null-safe. Two requests without outdoor options are equal on this field.
        return outdoorLocationOptions != null ? outdoorLocationOptions.equals(request.outdoorLocationOptions) : request.outdoorLocationOptions == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination. Null references add 0 and booleans add 1 or 0.
        int result = buildingIdentifier != null ? buildingIdentifier.hashCode() : 0;
        result = 31 * result + interval;
        result = 31 * result + (indoorProvider != null ? indoorProvider.hashCode() : 0);
        result = 31 * result + (useBle ? 1 : 0);
        result = 31 * result + (useWifi ? 1 : 0);
        result = 31 * result + (useCompass ? 1 : 0);
        result = 31 * result + (useGyro ? 1 : 0);
        result = 31 * result + (useGps ? 1 : 0);
        result = 31 * result + (motionMode != null ? motionMode.hashCode() : 0);
        result = 31 * result + (useDeadReckoning ? 1 : 0);
        result = 31 * result + (useForegroundService ? 1 : 0);
        result = 31 * result + (beaconFilters != null ? beaconFilters.hashCode() : 0);
        // -0.0f == 0.0f is true, so equals treats them as equal, but Float.floatToIntBits gives
        // them different bits. Mapping any zero to 0 keeps their hashes the same.
        result = 31 * result + (smallestDisplacement != 0 ? Float.floatToIntBits(smallestDisplacement) : 0);
        result = 31 * result + (foregroundServiceNotification != null ? 1 : 0);
        result = 31 * result + (outdoorLocationOptions != null ? outdoorLocationOptions.hashCode() : 0);
        result = 31 * result + (useBatterySaver ? 1 : 0);
        result = 31 * result + (realtimeUpdateInterval != null ? realtimeUpdateInterval.hashCode() : 0);
        result = 31 * result + (useGlobalLocation ? 1 : 0);
        result = 31 * result + (autoEnableBleDuringPositioning ? 1 : 0);
        result = 31 * result + (useBarometer ? 1 : 0);
        result = 31 * result + (locationDelimitedByRoute ? 1 : 0);
        result = 31 * result + interval;
        result = 31 * result + (ignoreWifiThrottling ? 1 : 0);
        result = 31 * result + (preloadInfo ? 1: 0);
        result = 31 * result + (useLocationsCache ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LocationRequest{" +
                "buildingIdentifier='" + buildingIdentifier + '\'' +
                ", interval=" + interval +
                ", indoorProvider=" + indoorProvider +
                ", useBle=" + useBle +
                ", useWifi=" + useWifi +
                ", useCompass=" + useCompass +
                ", useGyro=" + useGyro +
                ", useGps=" + useGps +
                ", motionMode=" + motionMode +
                ", useDeadReckoning=" + useDeadReckoning +
                ", useForegroundService=" + useForegroundService +
                ", beaconFilters=" + beaconFilters +
                ", smallestDisplacement=" + smallestDisplacement +
                ", realtimeUpdateInterval=" + realtimeUpdateInterval +
                ", foregroundServiceNotification=" + foregroundServiceNotification +
                ", outdoorLocationOptions=" + outdoorLocationOptions +
                ", useBatterySaver=" + useBatterySaver +
                ", useGlobalLocation=" + useGlobalLocation +
                ", autoEnableBleDuringPositioning=" + autoEnableBleDuringPositioning +
                ", useBarometer=" + useBarometer +
                ", isLocationDelimitedByRoute: " + locationDelimitedByRoute +
                ", routeId: " + routeId +
                ", routePoints: " + routePoints +
                ", ignoreWifiThrottling=" + ignoreWifiThrottling +
                ", preloadInfo=" + preloadInfo +
                ", useLocationsCache=" + useLocationsCache +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must write fields in the same order the Parcel constructor reads them. Booleans go as
        // one byte, 1 or 0, and enums as ordinal, or -1 for null.
        parcel.writeString(buildingIdentifier);
        parcel.writeInt(interval);
        // Ordinal, or -1 when null. This must agree with the decoding in the Parcel constructor.
        parcel.writeInt(indoorProvider == null? -1 : indoorProvider.ordinal());
        parcel.writeByte((byte) (useBle ? 1 : 0));
        parcel.writeByte((byte) (useWifi ? 1 : 0));
        parcel.writeByte((byte) (useCompass ? 1 : 0));
        parcel.writeByte((byte) (useGyro ? 1 : 0));
        parcel.writeByte((byte) (useGps ? 1 : 0));
        parcel.writeInt(motionMode == null ? -1 : motionMode.ordinal());
        parcel.writeByte((byte) (useDeadReckoning ? 1 : 0));
        parcel.writeByte((byte) (useForegroundService ? 1: 0));
        // writeList writes each element by value, so every BeaconFilter must be a type Parcel can
        // write, or this throws at runtime.
        parcel.writeList(beaconFilters);
        parcel.writeParcelable(foregroundServiceNotification, i);
        parcel.writeParcelable(outdoorLocationOptions, i);
        parcel.writeByte((byte) (useBatterySaver ? 1: 0));
        parcel.writeFloat(smallestDisplacement);
        parcel.writeInt(realtimeUpdateInterval == null ? -1 : realtimeUpdateInterval.ordinal());
        parcel.writeByte((byte) (useGlobalLocation ? 1: 0));
        parcel.writeByte((byte) (autoEnableBleDuringPositioning ? 1 : 0));
        parcel.writeByte((byte) (useBarometer ? 1 : 0));
        parcel.writeByte((byte) (ignoreWifiThrottling ? 1 : 0));
        parcel.writeByte((byte) (preloadInfo ? 1 : 0));
        parcel.writeByte((byte) (useLocationsCache ? 1 : 0));
        parcel.writeByte((byte) (locationDelimitedByRoute ? 1 : 0));
        parcel.writeInt(routeId);
        parcel.writeTypedList(routePoints);
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<LocationRequest> CREATOR = new Creator<LocationRequest>() {
        @Override
        public LocationRequest createFromParcel(Parcel in) {
            return new LocationRequest(in);
        }

        @Override
        public LocationRequest[] newArray(int size) {
            return new LocationRequest[size];
        }
    };
}
