/*
 * Floor model: a Resource holding a building reference, name, number, scale, altitude and map URL.
 * It is built through the nested Builder, copied back into a Builder, or restored from an Android
 * Parcel. The Builder stores each value boxed, so an unset value stays null and the constructor
 * keeps the field's default. Two number fields coexist: the legacy level, set only by the
 * deprecated setter, and floor, which both number getters return. Parcel reads mirror
 * writeToParcel field by field after the Resource part.
 */
package es.zaltaren.sdk.model.cartography;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.model.BuildingResource;
import es.zaltaren.sdk.model.Resource;
import es.zaltaren.sdk.model.URL;

/**
 * This class represents a Floor.
 */

public class Floor extends Resource implements Parcelable, BuildingResource {

    private static final String TAG = Floor.class.getSimpleName();

    /**
     * These defaults apply whenever the builder leaves a value null. A floor built without a
     * building reference reports "-1", and one without a name reports an empty string.
     */
    private String buildingIdentifier = "-1";
    private String name = "";
    /**
     * Only Builder.level sets this legacy number. A floor configured with floor() alone keeps 0
     * here, even though getFloor returns the number that was set.
     */
    private int level = 0;
    private int floor = 0;
    private double scale = 1.0d;
    private double altitude = 0.0d;
    private URL mapUrl = URL.EMPTY;

    /**
     * Each value is taken only when non-null. For example, new Builder().floor(3).build() yields
     * floor 3, level 0, scale 1.0 and altitude 0.0.
     */
    private Floor(Builder builder) {
        super(builder);
        if (Builder.buildingIdentifierOf(builder) != null) {
            this.buildingIdentifier = Builder.buildingIdentifierOf(builder);
        }
        if (Builder.nameOf(builder) != null) {
            this.name = Builder.nameOf(builder);
        }
        if (Builder.levelOf(builder) != null) {
            this.level = Builder.levelOf(builder);
        }
        if (Builder.floorOf(builder) != null) {
            this.floor = Builder.floorOf(builder);
        }
        if (Builder.scaleOf(builder) != null) {
            this.scale = Builder.scaleOf(builder);
        }
        if (Builder.altitudeOf(builder) != null) {
            this.altitude = Builder.altitudeOf(builder);
        }
        if (Builder.mapUrlOf(builder) != null) {
            this.mapUrl = Builder.mapUrlOf(builder);
        }
    }

    /**
     * Public route to the private constructor; the byte is ignored, and build passes 0.
     */
    public Floor(Builder builder, byte marker) {
        this(builder);
    }

    /**
     * Reads the Resource state first, then the Floor fields in exactly the order writeToParcel
     * writes them. The map URL is restored with URL's class loader.
     */
    public Floor(Parcel in) {
        super(in);
        buildingIdentifier = in.readString();
        name = in.readString();
        level = in.readInt();
        floor = in.readInt();
        scale = in.readDouble();
        altitude = in.readDouble();
        mapUrl = in.readParcelable(URL.class.getClassLoader());
    }

    public static final Creator<Floor> CREATOR = new Creator<Floor>() {
        @Override
        public Floor createFromParcel(Parcel in) {
            return new Floor(in);
        }

        @Override
        public Floor[] newArray(int size) {
            return new Floor[size];
        }
    };

    /**
     * @return A reference to the {@link Building} identifier of which this floor is part of.
     */
    @Override
    public String getBuildingIdentifier() {
        return buildingIdentifier;
    }

    /**
     * @return The floor's name. It could be null.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the same value as {@link #getFloor()}.
     *
     * @see #getFloor()
     * @deprecated use {@link #getFloor()} instead.
     */
    @Deprecated
    public int getLevel() {
        return getFloor();
    }

    /**
     * The floor's number.
     * @see #getLevel()
     */
    public int getFloor() {
        return floor;
    }

    /**
     * @return The floor's scale.
     */
    public double getScale() {
        return scale;
    }

    /**
     * @return the floor's altitude.
     */
    public double getAltitude() {
        return altitude;
    }

    /**
     * Map URL of this floor.
     *
     * @return An {@link URL} to floor map.
     */
    public URL getMapUrl() {
        return mapUrl;
    }

    @Override
    public int hashCode() {
        // Folds each field into the Resource hash with the 31 multiplier. Doubles are hashed by
        // XOR-ing the high and low halves of their 64-bit patterns, as Double.hashCode does, so
        // the hash stays consistent with the Double.compare checks in equals.
        int result = super.hashCode();
        result = 31 * result + (buildingIdentifier != null ? buildingIdentifier.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + level;
        result = 31 * result + floor;
        long temp = Double.doubleToLongBits(scale);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(altitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (mapUrl != null ? mapUrl.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Floor floor = (Floor) o;

        // level and floor are compared separately. Two floors with the same number differ if only
        // one was built through the deprecated level setter, since floor(3) leaves level at 0
        // while level(3) sets both to 3.
        if (level != floor.level) return false;
        if (this.floor != floor.floor) return false;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0.
        if (Double.compare(floor.scale, scale) != 0) return false;
        if (Double.compare(floor.altitude, altitude) != 0) return false;
        if (buildingIdentifier != null ? !buildingIdentifier.equals(floor.buildingIdentifier) : floor.buildingIdentifier != null)
            return false;
        if (name != null ? !name.equals(floor.name) : floor.name != null) return false;
        return mapUrl != null ? mapUrl.equals(floor.mapUrl) : floor.mapUrl == null;

    }

    @Override
    public String toString() {
        return "Floor{" +
                "buildingIdentifier='" + buildingIdentifier + '\'' +
                ", name='" + name + '\'' +
                ", floor=" + floor +
                ", scale=" + scale +
                ", altitude=" + altitude +
                ", mapUrl=" + mapUrl +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Resource fields go first so that Floor(Parcel) can call super(in) before reading its own
        // fields.
        super.writeToParcel(dest, flags);
        dest.writeString(buildingIdentifier);
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeInt(floor);
        dest.writeDouble(scale);
        dest.writeDouble(altitude);
        dest.writeParcelable(mapUrl, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Builder extends Resource.Builder<Builder> {

        /**
         * Boxed so that an unset value stays null and the Floor constructor falls back to its
         * defaults.
         */
        private String buildingIdentifier;
        private String name;
        @Deprecated
        private Integer level;
        private Integer floor;
        private Double scale;
        private Double altitude;
        private URL mapUrl;

        public Builder() {

        }

        /**
         * Copies every field, including level, so all Floor values carry over unchanged. The
         * copied numbers come from primitives and are never null, so no default replaces them.
         */
        public Builder(Floor floor) {
            super(floor);
            this.buildingIdentifier = Floor.buildingIdentifierOf(floor);
            this.name = Floor.nameOf(floor);
            this.level = Floor.levelOf(floor);
            this.floor = Floor.floorOf(floor);
            this.altitude = Floor.altitudeOf(floor);
            this.scale = Floor.scaleOf(floor);
            this.mapUrl = Floor.mapUrlOf(floor);
        }

        public final Builder buildingIdentifier(String buildingIdentifier) {
            this.buildingIdentifier = buildingIdentifier;
            return this;
        }

        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Sets both the level and the floor number.
         *
         * @deprecated use {@link #floor(int)} instead.
         */
        @Deprecated
        public final Builder level(int level) {
            // Writes both fields, so callers using only the legacy setter still get the number
            // back from getFloor.
            this.level = level;
            this.floor = level;
            return this;
        }

        /**
         * Sets the floor's number.
         * @see #level(int)
         */
        public final Builder floor(int floor) {
            // Leaves level untouched. On a fresh builder, level stays null and the built floor's
            // level is 0.
            this.floor = floor;
            return this;
        }

        public final Builder scale(double scale) {
            this.scale = scale;
            return this;
        }

        public final Builder altitude(double altitude) {
            this.altitude = altitude;
            return this;
        }

        public final Builder mapUrl(URL mapUrl) {
            this.mapUrl = mapUrl;
            return this;
        }

        /**
         * Static accessors let the Floor constructor read the builder's private state; a null
         * return means unset.
         */
        public static String buildingIdentifierOf(Builder builder) {
            return builder.buildingIdentifier;
        }

        public static String nameOf(Builder builder) {
            return builder.name;
        }

        public static Integer levelOf(Builder builder) {
            return builder.level;
        }

        public static Integer floorOf(Builder builder) {
            return builder.floor;
        }

        public static Double scaleOf(Builder builder) {
            return builder.scale;
        }

        public static Double altitudeOf(Builder builder) {
            return builder.altitude;
        }

        public static URL mapUrlOf(Builder builder) {
            return builder.mapUrl;
        }

        /**
         * Goes through the public byte-marker constructor; the marker value is ignored.
         */
        public final Floor build() {
            return new Floor(this, (byte) 0);
        }

    }

    /**
     * Static readers that Builder(Floor) uses to copy a floor's private fields.
     */
    public static String buildingIdentifierOf(Floor floor) {
        return floor.buildingIdentifier;
    }

    public static String nameOf(Floor floor) {
        return floor.name;
    }

    public static int levelOf(Floor floor) {
        return floor.level;
    }

    public static int floorOf(Floor floor) {
        return floor.floor;
    }

    public static double altitudeOf(Floor floor) {
        return floor.altitude;
    }

    public static double scaleOf(Floor floor) {
        return floor.scale;
    }

    public static URL mapUrlOf(Floor floor) {
        return floor.mapUrl;
    }

}
