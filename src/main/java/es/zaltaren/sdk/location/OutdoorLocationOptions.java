/*
 * Holds immutable outdoor positioning settings. Callers fill a Builder, whose instance initializer
 * sets the defaults; build then hands it to the private constructor, which copies each setting and
 * resolves the compute interval once. The Builder copy constructor starts a new builder from
 * existing options. writeToParcel and the Parcel constructor flatten and restore instances,
 * writing and reading the fields in one fixed order. equals and hashCode cover every stored field.
 */
package es.zaltaren.sdk.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 *     Outdoor positioning parameters.
 * </p>
 * Default values set by the {@link Builder}:
 * <p>
 * {@code outdoorPositionsEnabled = true}<br>
 * Is the flag to enable or disable the outdoor positioning.
 * <br>
 * {@code useGeofencesInBuildingSelector = false}<br>
 * {@code scansBasedDetectorAlwaysOn = false}<br>
 * {@code centerPositionInBuildingDuringTransition = false}<br>
 * {@code minimumOutdoorLocationAccuracy = 0}<br>
 * {@code enableOpenSkyDetector = false}<br>
 * {@code updateInterval = 0}<br>
 * {@code continuousMode = false}<br>
 * {@code burstInterval = 5}<br>
 * </p>
 * <p>
 * {@code computeInterval}: when it is not set by the user, it is 0 if {@code continuousMode} is set,
 * otherwise it is {@code burstInterval * 1000}. {@link #useContinuousMode()} returns true when it is 0.
 * </p>
 * <p>
 * {@code averageSnrThreshold} defaults to {@link #DEFAULT_SNR}. Setting it through the builder sets the
 * {@link #overrideSnrServervalue()} flag to 'true'.
 * </p>
 * <p>
 * {@code buildingDetector} indicates which building detector to use. The value has to be equal to one of
 * the {@link BuildingDetector} values ({@code GPS_PROXIMITY} by default).
 * </p>
 */
public class OutdoorLocationOptions implements Parcelable {

    /**
     * Starting threshold in the builder. Passing any value to averageSnrThreshold, even this one,
     * still marks the threshold as user-defined.
     */
    public static final float DEFAULT_SNR = 28.0f;
    /**
     * Sentinel meaning no compute interval was set on the builder; the constructor then derives
     * one.
     */
    public static final int INVALID_COMPUTE_INTERVAL = -1;
    public static final float MAX_SNR = 40.0f;
    public static final float MIN_SNR = 10.0f;

    private boolean continuousMode;
    private int burstInterval;
    private float averageSnrThreshold;
    /**
     * True when the SNR threshold counts as caller-supplied; it is set through the builder's
     * averageSnrThreshold or userDefinedThreshold.
     */
    private boolean overrideSnrServervalue;
    private BuildingDetector buildingDetector;
    private boolean useGeofencesInBuildingSelector;
    private boolean scansBasedDetectorAlwaysOn;
    private boolean centerPositionInBuildingDuringTransition;
    private int minimumOutdoorLocationAccuracy;
    private boolean enableOpenSkyDetector;
    private boolean outdoorPositionsEnabled;
    private int updateInterval;
    /**
     * Interval resolved at build time; 0 here is what useContinuousMode and getBurstInterval treat
     * as continuous mode.
     */
    private int computeInterval;

    private OutdoorLocationOptions(final Builder builder) {
        continuousMode = builder.continuousMode;
        burstInterval = builder.burstInterval;
        averageSnrThreshold = builder.averageSnrThreshold;
        // The builder's userDefined flag becomes overrideSnrServervalue.
        overrideSnrServervalue = builder.userDefined;
        buildingDetector = builder.buildingDetector;
        scansBasedDetectorAlwaysOn = builder.scansBasedDetectorAlwaysOn;
        centerPositionInBuildingDuringTransition = builder.centerPositionInBuildingDuringTransition;
        minimumOutdoorLocationAccuracy = builder.minimumOutdoorLocationAccuracy;
        outdoorPositionsEnabled = builder.outdoorPositionsEnabled;
        useGeofencesInBuildingSelector = builder.useGeofencesInBuildingSelector;
        enableOpenSkyDetector = builder.enableOpenSkyDetector;
        updateInterval = builder.updateInterval;
        // An explicit value wins; otherwise the interval is 0 in continuous mode, else
        // burstInterval * 1000. Defaults give 5 * 1000 = 5000 and continuousMode(true) gives 0.
        // computeInterval(2000) gives 2000 even with continuousMode(true). Passing -1 explicitly
        // counts as unset.
        computeInterval = (builder.computeInterval == INVALID_COMPUTE_INTERVAL) ? (builder.continuousMode ? 0 : builder.burstInterval * 1000) : builder.computeInterval;
    }

    public boolean centerPositionInBuildingDuringTransition() {
        return centerPositionInBuildingDuringTransition;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public boolean enableOpenSkyDetector() {
        return enableOpenSkyDetector;
    }

    /**
     * Compares every field, including the derived computeInterval, so options with different
     * burstInterval values stay unequal even when an explicit computeInterval makes their
     * behaviour match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The getClass comparison means a subclass instance never equals a plain
        // OutdoorLocationOptions.
        if (obj == null || getClass() != obj.getClass()) return false;
        OutdoorLocationOptions outdoorLocationOptions = (OutdoorLocationOptions) obj;
        if (continuousMode != outdoorLocationOptions.continuousMode) return false;
        if (burstInterval != outdoorLocationOptions.burstInterval) return false;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(outdoorLocationOptions.averageSnrThreshold, averageSnrThreshold) != 0) return false;
        if (overrideSnrServervalue != outdoorLocationOptions.overrideSnrServervalue) return false;
        if (scansBasedDetectorAlwaysOn != outdoorLocationOptions.scansBasedDetectorAlwaysOn) return false;
        if (centerPositionInBuildingDuringTransition != outdoorLocationOptions.centerPositionInBuildingDuringTransition) return false;
        if (minimumOutdoorLocationAccuracy != outdoorLocationOptions.minimumOutdoorLocationAccuracy) return false;
        if (outdoorPositionsEnabled != outdoorLocationOptions.outdoorPositionsEnabled) return false;
        if (useGeofencesInBuildingSelector != outdoorLocationOptions.useGeofencesInBuildingSelector) return false;
        if (enableOpenSkyDetector != outdoorLocationOptions.enableOpenSkyDetector) return false;
        if (updateInterval != outdoorLocationOptions.updateInterval) return false;
        if (computeInterval != outdoorLocationOptions.computeInterval) return false;
        // Enum constants are singletons, so reference comparison is enough, and two null detectors
        // match.
        return buildingDetector == outdoorLocationOptions.buildingDetector;
    }

    public float getAverageSnrThreshold() {
        return averageSnrThreshold;
    }

    public BuildingDetector getBuildingDetector() {
        return buildingDetector;
    }

    @Deprecated
    public int getBurstInterval() {
        // Reports the resolved computeInterval, not the burstInterval field: defaults give 5000
        // and continuous mode gives -1.
        return (computeInterval == 0) ? -1 : computeInterval;
    }

    public int getComputeInterval() {
        return computeInterval;
    }

    /**
     * Like getMinPercentageToDetectOutdoor and getMinSnrToUseSatellite, this returns a fixed
     * value, and the matching builder setter ignores its argument.
     */
    @Deprecated
    public int getMinNumberSatellitesToRunDetector() {
        return 0;
    }

    @Deprecated
    public float getMinPercentageToDetectOutdoor() {
        return 0.0f;
    }

    @Deprecated
    public float getMinSnrToUseSatellite() {
        return 0.0f;
    }

    public int getMinimumOutdoorLocationAccuracy() {
        return minimumOutdoorLocationAccuracy;
    }

    public int getUpdateInterval() {
        return updateInterval;
    }

    /**
     * Combines the same fields as equals with the multiply-by-31 scheme, so options that are equal
     * hash to the same value.
     */
    @Override
    public int hashCode() {
        int result = continuousMode ? 1 : 0;
        result = (result * 31) + burstInterval;
        // 0.0f and -0.0f both fail the != test and hash to 0; every other value contributes its
        // bit pattern.
        result = (result * 31) + (averageSnrThreshold != 0.0f ? Float.floatToIntBits(averageSnrThreshold) : 0);
        result = (result * 31) + (overrideSnrServervalue ? 1 : 0);
        BuildingDetector buildingDetector = this.buildingDetector;
        // A null detector contributes 0.
        result = (result * 31) + (buildingDetector != null ? buildingDetector.hashCode() : 0);
        result = (result * 31) + (scansBasedDetectorAlwaysOn ? 1 : 0);
        result = (result * 31) + (centerPositionInBuildingDuringTransition ? 1 : 0);
        result = (result * 31) + minimumOutdoorLocationAccuracy;
        result = (result * 31) + (outdoorPositionsEnabled ? 1 : 0);
        result = (result * 31) + (useGeofencesInBuildingSelector ? 1 : 0);
        result = (result * 31) + (enableOpenSkyDetector ? 1 : 0);
        result = (result * 31) + updateInterval;
        return (result * 31) + computeInterval;
    }

    public boolean isOutdoorPositionsEnabled() {
        return outdoorPositionsEnabled;
    }

    public boolean isScansBasedDetectorAlwaysOn() {
        return scansBasedDetectorAlwaysOn;
    }

    public boolean overrideSnrServervalue() {
        return overrideSnrServervalue;
    }

    @Override
    public String toString() {
        return "OutdoorLocationOptions{" +
                "continuousMode=" + continuousMode +
                ", burstInterval=" + burstInterval +
                ", averageSnrThreshold=" + averageSnrThreshold +
                ", overrideSnrServervalue=" + overrideSnrServervalue +
                ", buildingDetector=" + buildingDetector +
                ", scansBasedDetectorAlwaysOn=" + scansBasedDetectorAlwaysOn +
                ", centerPositionInBuildingDuringTransition=" + centerPositionInBuildingDuringTransition +
                ", minimumOutdoorLocationAccuracy=" + minimumOutdoorLocationAccuracy +
                ", outdoorPositionsEnabled=" + outdoorPositionsEnabled +
                ", useGeofencesInBuildingSelector=" + useGeofencesInBuildingSelector +
                ", enableOpenSkyDetector=" + enableOpenSkyDetector +
                ", updateInterval=" + updateInterval +
                ", computeInterval=" + computeInterval +
                '}';
    }

    /**
     * True whenever the resolved interval is 0, which also happens after computeInterval(0) with
     * continuousMode left false.
     */
    @Deprecated
    public boolean useContinuousMode() {
        return (computeInterval == 0);
    }

    public boolean useGeofencesInBuildingSelector() {
        return useGeofencesInBuildingSelector;
    }

    /**
     * Field order here must match the Parcel constructor exactly, since a Parcel carries no field
     * names. Booleans travel as single bytes and the detector as its ordinal, or -1 for null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (continuousMode ? 1 : 0));
        dest.writeInt(burstInterval);
        dest.writeFloat(averageSnrThreshold);
        dest.writeByte((byte) (overrideSnrServervalue ? 1 : 0));
        // The reader maps this back through BuildingDetector.values(), so the number only means
        // the same detector while the constant order is unchanged.
        dest.writeInt(buildingDetector == null ? -1 : buildingDetector.ordinal());
        dest.writeByte((byte) (scansBasedDetectorAlwaysOn ? 1 : 0));
        dest.writeByte((byte) (centerPositionInBuildingDuringTransition ? 1 : 0));
        dest.writeInt(minimumOutdoorLocationAccuracy);
        dest.writeByte((byte) (outdoorPositionsEnabled ? 1 : 0));
        dest.writeByte((byte) (useGeofencesInBuildingSelector ? 1 : 0));
        dest.writeByte((byte) (enableOpenSkyDetector ? 1 : 0));
        dest.writeInt(updateInterval);
        dest.writeInt(computeInterval);
    }

    /**
     * Each constant records which scan sources a building detector relies on; GPS_PROXIMITY uses
     * neither Wi-Fi nor BLE.
     */
    public enum BuildingDetector {
        GPS_PROXIMITY(false, false),
        /**
         * Uses both Wifi and BLE to detect the building.
         */
        WIFI_AND_BLE(true, true),
        WIFI(true, false),
        BLE(false, true);

        private final boolean ble;
        private final boolean wifi;

        /**
         * Arguments come as (wifi, ble), the reverse of the field declaration order, so WIFI is
         * (true, false) and BLE is (false, true).
         */
        BuildingDetector(boolean useWifi, boolean useBle) {
            wifi = useWifi;
            ble = useBle;
        }

        public final boolean useBle() {
            return ble;
        }

        public final boolean useWifi() {
            return wifi;
        }
    }

    /**
     * Mutable collector for the options. Each setter returns the same builder for chaining, and
     * since every field is a primitive or an enum, each build call yields an independent snapshot.
     */
    public static final class Builder {

        private boolean continuousMode;
        private int burstInterval;
        private float averageSnrThreshold;
        private boolean userDefined;
        private BuildingDetector buildingDetector;
        private boolean scansBasedDetectorAlwaysOn;
        private boolean centerPositionInBuildingDuringTransition;
        private int minimumOutdoorLocationAccuracy;
        private boolean enableOpenSkyDetector;
        private boolean outdoorPositionsEnabled;
        private boolean useGeofencesInBuildingSelector;
        private int updateInterval;
        /**
         * Starts at INVALID_COMPUTE_INTERVAL so built options derive the interval unless a caller
         * sets one.
         */
        private int computeInterval;

        public Builder() {
        }

        /**
         * Copies the resolved computeInterval, so it is no longer derived. Copying default options
         * yields 5000, and a later continuousMode(true) or burstInterval(2) on this builder leaves
         * it at 5000 unless computeInterval(INVALID_COMPUTE_INTERVAL) is set again.
         */
        public Builder(final OutdoorLocationOptions outdoorLocationOptions) {
            this();
            continuousMode = outdoorLocationOptions.continuousMode;
            burstInterval = outdoorLocationOptions.burstInterval;
            averageSnrThreshold = outdoorLocationOptions.averageSnrThreshold;
            userDefined = outdoorLocationOptions.overrideSnrServervalue;
            buildingDetector = outdoorLocationOptions.buildingDetector;
            scansBasedDetectorAlwaysOn = outdoorLocationOptions.scansBasedDetectorAlwaysOn;
            centerPositionInBuildingDuringTransition = outdoorLocationOptions.centerPositionInBuildingDuringTransition;
            minimumOutdoorLocationAccuracy = outdoorLocationOptions.minimumOutdoorLocationAccuracy;
            outdoorPositionsEnabled = outdoorLocationOptions.outdoorPositionsEnabled;
            useGeofencesInBuildingSelector = outdoorLocationOptions.useGeofencesInBuildingSelector;
            enableOpenSkyDetector = outdoorLocationOptions.enableOpenSkyDetector;
            updateInterval = outdoorLocationOptions.updateInterval;
            computeInterval = outdoorLocationOptions.computeInterval;
        }

        {
            continuousMode = false;
            burstInterval = 5;
            averageSnrThreshold = DEFAULT_SNR;
            userDefined = false;
            buildingDetector = BuildingDetector.GPS_PROXIMITY;
            scansBasedDetectorAlwaysOn = false;
            centerPositionInBuildingDuringTransition = false;
            minimumOutdoorLocationAccuracy = 0;
            outdoorPositionsEnabled = true;
            useGeofencesInBuildingSelector = false;
            enableOpenSkyDetector = false;
            updateInterval = 0;
            computeInterval = INVALID_COMPUTE_INTERVAL;
        }

        /**
         * Stores the value unchanged and marks it user-defined, which shows up as
         * overrideSnrServervalue on the built options.
         */
        public final Builder averageSnrThreshold(float averageSnrThreshold) {
            this.averageSnrThreshold = averageSnrThreshold;
            userDefined = true;
            return this;
        }

        public final OutdoorLocationOptions build() {
            return new OutdoorLocationOptions(this);
        }

        /**
         * Sets the building detector to use.
         *
         * @see BuildingDetector
         */
        public final Builder buildingDetector(BuildingDetector buildingDetector) {
            this.buildingDetector = buildingDetector;
            return this;
        }

        /**
         * Used only when computeInterval is unset and continuous mode is off, multiplied by 1000
         * into the interval; for example, 3 gives 3000.
         */
        public final Builder burstInterval(int burstInterval) {
            this.burstInterval = burstInterval;
            return this;
        }

        public final Builder centerPositionInBuildingDuringTransition(boolean centerPositionInBuildingDuringTransition) {
            this.centerPositionInBuildingDuringTransition = centerPositionInBuildingDuringTransition;
            return this;
        }

        /**
         * Any value other than INVALID_COMPUTE_INTERVAL overrides both burstInterval and
         * continuousMode at build time.
         */
        public final Builder computeInterval(int computeInterval) {
            this.computeInterval = computeInterval;
            return this;
        }

        /**
         * Yields a compute interval of 0 only while computeInterval is unset.
         */
        public final Builder continuousMode(boolean continuousMode) {
            this.continuousMode = continuousMode;
            return this;
        }

        public final Builder enableOpenSkyDetector(boolean enableOpenSkyDetector) {
            this.enableOpenSkyDetector = enableOpenSkyDetector;
            return this;
        }

        public final Builder enableOutdoorPositions(boolean enabled) {
            this.outdoorPositionsEnabled = enabled;
            return this;
        }

        /**
         * @deprecated This setting no longer has any effect.
         */
        @Deprecated
        public final Builder minNumberSatellitesToRunDetector(int minNumberSatellitesToRunDetector) {
            // Returns the builder unchanged, keeping call chains intact; the argument is
            // discarded.
            return this;
        }

        /**
         * @deprecated This setting no longer has any effect.
         */
        @Deprecated
        public final Builder minPercentageToDetectOutdoor(float minPercentageToDetectOutdoor) {
            return this;
        }

        /**
         * @deprecated This setting no longer has any effect.
         */
        @Deprecated
        public final Builder minSnrToUseSatellite(float minSnrToUseSatellite) {
            return this;
        }

        public final Builder minimumOutdoorLocationAccuracy(int minimumOutdoorLocationAccuracy) {
            this.minimumOutdoorLocationAccuracy = minimumOutdoorLocationAccuracy;
            return this;
        }

        public final Builder scansBasedDetectorAlwaysOn(boolean scansBasedDetectorAlwaysOn) {
            this.scansBasedDetectorAlwaysOn = scansBasedDetectorAlwaysOn;
            return this;
        }

        public final Builder updateInterval(int updateInterval) {
            this.updateInterval = updateInterval;
            return this;
        }

        public final Builder useGeofencesInBuildingSelector(boolean useGeofencesInBuildingSelector) {
            this.useGeofencesInBuildingSelector = useGeofencesInBuildingSelector;
            return this;
        }

        /**
         * @deprecated Use {@link #averageSnrThreshold(float)} instead.
         */
        @Deprecated
        public final Builder userDefinedThreshold(boolean userDefinedThreshold) {
            // Only flips the flag and leaves the threshold as it is. Calling it with false after
            // averageSnrThreshold clears the flag set there, so call order decides the result.
            userDefined = userDefinedThreshold;
            return this;
        }
    }

    /**
     * Rebuilds instances by reading fields back through the Parcel constructor.
     */
    public static final Creator<OutdoorLocationOptions> CREATOR = new Creator<OutdoorLocationOptions>() {
        @Override
        public OutdoorLocationOptions createFromParcel(Parcel source) {
            return new OutdoorLocationOptions(source);
        }

        @Override
        public OutdoorLocationOptions[] newArray(int size) {
            return new OutdoorLocationOptions[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel writes them and assigns computeInterval as stored,
     * without deriving it again from burstInterval or continuousMode.
     */
    public OutdoorLocationOptions(Parcel in) {
        this.continuousMode = in.readByte() != 0;
        this.burstInterval = in.readInt();
        this.averageSnrThreshold = in.readFloat();
        this.overrideSnrServervalue = in.readByte() != 0;
        int tmpBuildingDetector = in.readInt();
        // -1 restores null; any other stored value indexes values(), so an out-of-range ordinal
        // throws ArrayIndexOutOfBoundsException.
        this.buildingDetector = tmpBuildingDetector == -1 ? null : BuildingDetector.values()[tmpBuildingDetector];
        this.scansBasedDetectorAlwaysOn = in.readByte() != 0;
        this.centerPositionInBuildingDuringTransition = in.readByte() != 0;
        this.minimumOutdoorLocationAccuracy = in.readInt();
        this.outdoorPositionsEnabled = in.readByte() != 0;
        this.useGeofencesInBuildingSelector = in.readByte() != 0;
        this.enableOpenSkyDetector = in.readByte() != 0;
        this.updateInterval = in.readInt();
        this.computeInterval = in.readInt();
    }

}
