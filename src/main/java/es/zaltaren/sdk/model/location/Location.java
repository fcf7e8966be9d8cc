package es.zaltaren.sdk.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.model.FloorResource;
import es.zaltaren.sdk.model.cartography.Point;
import es.zaltaren.sdk.utils.internal.MapUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 * No setters exist. The custom-fields map is held by reference, so changes made through another
 * holder of that map show up here.
 */
public class Location implements Parcelable, FloorResource {
    private static final String TAG = Location.class.getSimpleName();

    private String provider = "";
    private String deviceId = "";
    private long timestamp;
    private Point position = Point.EMPTY_INDOOR;
    private Quality quality = Quality.HIGH;
    private float accuracy; // radius of certainty in meters
    private Angle cartesianBearing = Angle.EMPTY;
    private Angle bearing = Angle.EMPTY;
    private Quality bearingQuality = Location.Quality.LOW;
    private Map<String, String> customFields = Collections.emptyMap();

    public enum Quality {
        HIGH,
        LOW,
    }

    /**
     * Null builder fields keep the field defaults, so a Builder-made Location never holds a null
     * provider, position, quality, bearing, device id or custom-fields map. Timestamp and accuracy
     * are primitives and are taken as given, zero included.
     */
    private Location(Builder b) {
        if (b.provider != null) {
            this.provider = b.provider;
        }
        this.timestamp = b.timestamp;
        if (b.position != null) {
            this.position = b.position;
        }
        if (b.quality != null) {
            this.quality = b.quality;
        }
        this.accuracy = b.accuracy;
        if (b.cartesianBearing != null) {
            this.cartesianBearing = b.cartesianBearing;
        }
        if (b.bearing != null) {
            this.bearing = b.bearing;
        }
        if (b.bearingQuality != null) {
            this.bearingQuality = b.bearingQuality;
        }
        if (b.deviceId != null) {
            this.deviceId = b.deviceId;
        }
        if (b.customFields != null) {
            this.customFields = b.customFields;
        }
    }

    /**
     * Checks whether the bearing is available.
     *
     * @return true if there is a bearing estimation ready.
     */
    public boolean hasBearing() {
        // The bearing is compared by reference to Angle.EMPTY, so only that exact instance counts
        // as absent. HIGH bearing quality is also required. Since bearingQuality defaults to LOW,
        // a location built without a bearing setter reports false.
        return this.bearing != Angle.EMPTY &&
                this.bearingQuality == Quality.HIGH;
    }


    /**
     * Checks whether the cartesian bearing is available.
     *
     * @return true if there is a cartesian bearing estimation ready.
     */
    public boolean hasCartesianBearing() {
        // The same bearingQuality gates both bearings, so they cannot be marked available
        // separately.
        return this.cartesianBearing != Angle.EMPTY &&
                this.bearingQuality == Quality.HIGH;
    }


    /**
     * Get the device identifier used to extract this position or the one used as target for the
     * locations. The value depends if this objects is taken from get location or from a location update.
     *
     * @return the device identifier
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Time of reporting of these coordinates.
     *
     * @return time
     */
    public long getTime() {
        return this.timestamp;
    }

    /**
     * Provider of this location
     *
     * @return the provider which created this location
     */
    public String getProvider() {
        return provider;
    }

    /**
     * Cartesian coordinate of this location, in meters expressed in a local reference.
     */
    public CartesianCoordinate getCartesianCoordinate() {
        return position.getCartesianCoordinate();
    }

    /**
     * Geographic coordinate for this location.
     */
    public Coordinate getCoordinate() {
        return position.getCoordinate();
    }

    /**
     * Quality of the location. See {@link Quality}.
     */
    public Quality getQuality() {
        return quality;
    }

    /**
     * All measurements consist of a certain degree of accuracy, this property indicates the accuracy of the last retrieved
     * measurement described in meters.
     */
    public float getAccuracy() {
        return accuracy;
    }

    /**
     * Custom fields related with the location.
     */
    public Map<String, String> getCustomFields() {
        // This is the stored map itself. For a Builder-made instance it is never null, and it is
        // empty when no fields were given.
        return customFields;
    }

    @Override
    public String getBuildingIdentifier() {
        return position.getBuildingIdentifier();
    }

    @Override
    public String getFloorIdentifier() {
        return position.getFloorIdentifier();
    }

    /**
     * Point encapsulates the information about the position. Either its geographic coordinate or its
     * cartesian coordinate in the current map.
     */
    public Point getPosition() {
        return position;
    }

    /**
     * Signal fused estimation of the last position of the user expressed in
     * radians in the current cartography.
     */
    public Angle getCartesianBearing() {
        return this.cartesianBearing;
    }


    /**
     * Azimuth estimation of the last position of the user expressed in radians.
     */
    public Angle getBearing() {
        return bearing;
    }


    /**
     * The quality of the bearing estimation.
     */
    public Quality getBearingQuality() {
        return this.bearingQuality;
    }

    /**
     * Checks wether the location is an indoor location or not.
     *
     * @return Returns true is this location is an indoor location, see {@link #getPosition()}.
     */
    public boolean isIndoor() {
        return position.isIndoor();
    }

    /**
     * Checks wether the location is an outdoor location or not.
     *
     * @return Returns true is this location is an outdoor location, see {@link #getPosition()}.
     */
    public boolean isOutdoor() {
        return position.isOutdoor();
    }

    /////////////////////////////////////////////////////
    /// OPERATOR OVERRIDES
    // /////////////////////////////////////////////////

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of a subclass never equals a plain Location.
        if (o == null || getClass() != o.getClass()) return false;

        Location location = (Location) o;

        if (timestamp != location.timestamp) return false;
        if (quality != location.quality) return false;
        // Float.compare treats 0.0f and -0.0f as different and NaN as equal to NaN.
        if (Float.compare(location.accuracy, accuracy) != 0) return false;
        if (provider != null ? !provider.equals(location.provider) : location.provider != null)
            return false;
        if (deviceId != null ? !deviceId.equals(location.deviceId) : location.deviceId != null)
            return false;
        if (position != null ? !position.equals(location.position) : location.position != null)
            return false;
        if (cartesianBearing != null ? !cartesianBearing.equals(location.cartesianBearing) : location.cartesianBearing != null)
            return false;
        if (bearing != null ? !bearing.equals(location.bearing) : location.bearing != null)
            return false;
        if (bearingQuality != location.bearingQuality) return false;
        return customFields != null ? customFields.equals(location.customFields) : location.customFields == null;
    }

    @Override
    public int hashCode() {
        int result = provider != null ? provider.hashCode() : 0;
        // Folds the 64-bit timestamp into 32 bits, as Long.hashCode does.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (quality != null ? quality.hashCode() : 0);
        // Since -0.0f == +0.0f in Java, both zeros hash to 0. Objects equal under Float.compare
        // therefore still hash alike.
        result = 31 * result + (accuracy != +0.0f ? Float.floatToIntBits(accuracy) : 0);
        result = 31 * result + (cartesianBearing != null ? cartesianBearing.hashCode() : 0);
        result = 31 * result + (bearing != null ? bearing.hashCode() : 0);
        result = 31 * result + (bearingQuality != null ? bearingQuality.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (customFields != null ? customFields.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Location{" +
                "provider='" + provider + '\'' +
                ", deviceId=" + deviceId +
                ", timestamp=" + timestamp +
                ", position=" + position +
                ", quality=" + quality +
                ", accuracy=" + accuracy +
                ", cartesianBearing=" + cartesianBearing +
                ", bearing=" + bearing +
                ", bearingQuality=" + bearingQuality +
                ", customFields=" + customFields +
                '}';
    }

    ///////////////////////////////////////////////
    /// PARCELABLE
    /// ////////////////////////////////////////////

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Location(Parcel). A new field needs the
        // same position in both.
        dest.writeString(this.provider);
        dest.writeString(this.deviceId);
        dest.writeLong(this.timestamp);
        dest.writeParcelable(this.position, flags);
        // Enums travel as ordinals, with -1 for null. Reordering the Quality constants therefore
        // changes how parcels are read back.
        dest.writeInt(this.quality == null ? -1 : this.quality.ordinal());
        dest.writeFloat(this.accuracy);
        dest.writeParcelable(this.cartesianBearing, flags);
        dest.writeParcelable(this.bearing, flags);
        dest.writeInt(this.bearingQuality != null ? bearingQuality.ordinal() : -1);
        // The cast requires the custom-fields map to be Serializable. The default
        // Collections.emptyMap() is.
        dest.writeSerializable((Serializable) this.customFields);
    }

    /**
     * No null defaults apply here, unlike the Builder path. A string or parcelable read back as
     * null stays null.
     */
    public Location(Parcel in) {
        this.provider = in.readString();
        this.deviceId = in.readString();
        this.timestamp = in.readLong();
        this.position = in.readParcelable(Point.class.getClassLoader());
        int tmpQuality = in.readInt();
        // -1 leaves the field default in place rather than null: HIGH for quality and LOW for
        // bearing quality.
        if (tmpQuality != -1) {
            this.quality = Quality.values()[tmpQuality];
        }
        this.accuracy = in.readFloat();
        this.cartesianBearing = in.readParcelable(Angle.class.getClassLoader());
        this.bearing = in.readParcelable(Angle.class.getClassLoader());
        int tmpBearingQuality = in.readInt();
        if (tmpBearingQuality != -1) {
            this.bearingQuality = Quality.values()[tmpBearingQuality];
        }
        this.customFields = MapUtils.asStringMap((Map) in.readSerializable());
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };


    public static final class Builder {
        private String provider;
        private Point position;
        private Quality quality;
        private long timestamp;
        private float accuracy;
        private Angle cartesianBearing;
        private Angle bearing;
        private Quality bearingQuality;
        private String deviceId;
        private Map<String, String> customFields;


        /**
         * Only provider and position are required. Every other field falls back to the Location
         * defaults at build time.
         */
        public Builder(long timestamp, String provider, Point position, float accuracy) {
            if (provider == null)
                throw new IllegalArgumentException("provider was null");
            if (position == null)
                throw new IllegalArgumentException("position was null");
            this.timestamp = timestamp;
            this.provider = provider;
            this.position = position;
            this.accuracy = accuracy;
        }

        /**
         * location must not be null. The custom-fields map is the same instance as the source's.
         */
        public Builder(Location location) {
            deviceId = location.getDeviceId();
            timestamp = location.getTime();
            provider = location.getProvider();
            position = new Point(location.getPosition());
            accuracy = location.getAccuracy();
            quality = location.getQuality();
            cartesianBearing = location.getCartesianBearing();
            bearing = location.getBearing();
            bearingQuality = location.getBearingQuality();
            customFields = location.getCustomFields();
        }

        public final Builder position(Point position) {
            this.position = position;
            return this;
        }

        public final Builder quality(Quality quality) {
            this.quality = quality;
            return this;
        }

        public final Builder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Forces HIGH bearing quality, so both bearings report as available whenever they are not
         * EMPTY.
         */
        public final Builder cartesianBearing(Angle cartesianBearing, Angle bearing) {
            this.cartesianBearing = cartesianBearing;

            this.bearing = bearing;
            this.bearingQuality = Quality.HIGH;

            return this;
        }

        /**
         * Sets the cartesian bearing, the bearing and the bearing quality.
         *
         * @param cartesianBearing the cartesian bearing
         * @param bearing          the geographical bearing
         * @param bearingQuality   the bearing quality
         * @return the builder
         */
        public final Builder cartesianBearing(Angle cartesianBearing, Angle bearing, Quality bearingQuality) {
            // A null bearingQuality here ends up as LOW in the built Location.
            this.cartesianBearing = cartesianBearing;

            this.bearing = bearing;
            this.bearingQuality = bearingQuality;

            return this;
        }

        /**
         * Sets the bearing property.
         *
         * @param bearing the bearing
         * @return this builder
         */
        public final Builder bearing(Angle bearing) {
            // Also forces HIGH bearing quality. Any cartesian bearing already set, other than
            // EMPTY, then makes hasCartesianBearing true.
            this.bearing = bearing;
            this.bearingQuality = Quality.HIGH;

            return this;
        }

        public final Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Custom fields related with the location.
         * CustomFields replaces the current custom fields if the new map is not null.
         *
         * @return location builder with custom fields that will replace the current ones.
         */
        public final Builder customFields(Map<String, String> customFields) {
            // A null map yields an empty map in the built Location, even when the builder was
            // copied from a location that had fields.
            this.customFields = customFields;
            return this;
        }

        /**
         * Each call creates a new Location from the current builder state, so the builder can be
         * reused.
         */
        public final Location build() {
            return new Location(this);
        }
    }
}
