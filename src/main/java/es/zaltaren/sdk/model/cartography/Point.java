/*
 * Models a location that is either outdoor (an optional building identifier plus a geographic
 * Coordinate) or indoor (building and floor identifiers plus both geographic and building-local
 * cartesian coordinates). The constructors that take a Building compute the coordinate that was
 * not passed, using a CoordinateConverter built from the building's dimensions, center and
 * rotation. Null arguments are skipped, so fields keep their defaults: "-1" for identifiers,
 * CartesianCoordinate.EMPTY for the cartesian value and null for the geographic one. equals,
 * hashCode and the parcel round trip all use the same five fields, while sameFloor compares only
 * the two identifiers.
 */
package es.zaltaren.sdk.model.cartography;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.location.util.CoordinateConverter;
import es.zaltaren.sdk.model.FloorResource;
import es.zaltaren.sdk.model.location.CartesianCoordinate;
import es.zaltaren.sdk.model.location.Coordinate;

/**
 * Represents the position of a coordinate, either indoors in a building or outdoors.
 */
public class Point implements Parcelable, FloorResource {

    private static final String tag = Point.class.getSimpleName();

    /**
     * Shared sentinels: the indoor one has "-1" identifiers and empty coordinates, while the
     * outdoor one keeps the default floor "-1" and the default CartesianCoordinate.EMPTY.
     */
    public static final Point EMPTY_INDOOR = new Point("-1", "-1", Coordinate.EMPTY, CartesianCoordinate.EMPTY);
    public static final Point EMPTY_OUTDOOR = new Point("-1", Coordinate.EMPTY);

    private String buildingIdentifier = "-1";

    private String floorIdentifier = "-1";

    private CartesianCoordinate cartesianCoordinate = CartesianCoordinate.EMPTY;

    /**
     * Unlike cartesianCoordinate, this starts as null, so an outdoor point built with a null
     * coordinate, or an indoor point whose building or cartesian input was null, reports a null
     * geographic coordinate.
     */
    private Coordinate coordinate = null;

    private boolean outdoor = false;

    /**
     * Outdoor point with no building: both identifiers stay "-1" and the cartesian coordinate
     * stays EMPTY.
     */
    public Point(Coordinate coordinate) {
        this.outdoor = true;
        if (coordinate != null) {
            this.coordinate = coordinate;
        }
    }

    public Point(String buildingIdentifier, Coordinate coordinate) {
        this.outdoor = true;
        if (buildingIdentifier != null) {
            this.buildingIdentifier = buildingIdentifier;
        }
        if (coordinate != null) {
            this.coordinate = coordinate;
        }
    }

    public Point(String buildingIdentifier, String floorIdentifier, Coordinate coordinate, CartesianCoordinate cartesianCoordinate) {
        this.outdoor = false;
        if (buildingIdentifier != null) {
            this.buildingIdentifier = buildingIdentifier;
        }
        if (floorIdentifier != null) {
            this.floorIdentifier = floorIdentifier;
        }
        if (coordinate != null) {
            this.coordinate = coordinate;
        }
        if (cartesianCoordinate != null) {
            this.cartesianCoordinate = cartesianCoordinate;
        }
    }

    /**
     * Indoor point from building-local cartesian coordinates; the geographic coordinate is
     * converted only when both building and cartesianCoordinate are non-null, otherwise it stays
     * null.
     */
    public Point(Building building, String floorIdentifier, CartesianCoordinate cartesianCoordinate) {
        this.outdoor = false;
        if (building != null) {
            this.buildingIdentifier = building.getIdentifier();
        }
        if (floorIdentifier != null) {
            this.floorIdentifier = floorIdentifier;
        }
        if (cartesianCoordinate != null) {
            this.cartesianCoordinate = cartesianCoordinate;
        }

        if (building != null && cartesianCoordinate != null) {
            CoordinateConverter converter = new CoordinateConverter(building.getDimensions(),
                    building.getCenter(), building.getRotation());
            coordinate = converter.toCoordinate(cartesianCoordinate);
        }

    }

    /**
     * Inverse of the previous constructor: the cartesian coordinate is derived from the geographic
     * one, and it stays EMPTY if building or coordinate is null.
     */
    public Point(Building building, String floorIdentifier, Coordinate coordinate) {
        this.outdoor = false;
        if (building != null) {
            this.buildingIdentifier = building.getIdentifier();
        }
        if (floorIdentifier != null) {
            this.floorIdentifier = floorIdentifier;
        }
        if (coordinate != null) {
            this.coordinate = coordinate;
        }

        if (building != null && coordinate != null) {
            CoordinateConverter converter = new CoordinateConverter(building.getDimensions(),
                    building.getCenter(), building.getRotation());
            cartesianCoordinate = converter.toCartesianCoordinate(coordinate);
        }
    }

    /**
     * Builds new CartesianCoordinate and Coordinate objects from the other point's values rather
     * than sharing its references; identifier strings are immutable, so sharing them is harmless.
     */
    public Point(Point other) {
        this.buildingIdentifier = other.getBuildingIdentifier();
        this.floorIdentifier = other.getFloorIdentifier();
        this.cartesianCoordinate = new CartesianCoordinate(other.getCartesianCoordinate());
        this.coordinate = new Coordinate(other.getCoordinate());
        this.outdoor = other.isOutdoor();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (building, floor, cartesian,
     * coordinate, outdoor byte); changing either side alone corrupts unparcelled points.
     */
    public Point(Parcel in) {
        buildingIdentifier = in.readString();
        floorIdentifier = in.readString();
        cartesianCoordinate = in.readParcelable(CartesianCoordinate.class.getClassLoader());
        coordinate = in.readParcelable(Coordinate.class.getClassLoader());
        outdoor = in.readByte() != 0;
    }

    public final CartesianCoordinate getCartesianCoordinate() {
        return cartesianCoordinate;
    }

    @Override
    public final String getBuildingIdentifier() {
        return this.buildingIdentifier;
    }

    @Override
    public final String getFloorIdentifier() {
        return this.floorIdentifier;
    }

    public final Coordinate getCoordinate() {
        return this.coordinate;
    }

    public final boolean isIndoor() {
        return !outdoor;
    }

    public final boolean isOutdoor() { return this.outdoor; }

    /**
     * Null-safe comparison of only the building and floor identifiers; coordinates and the outdoor
     * flag are ignored, so two outdoor points with the same building identifier match, because
     * their floor identifier stays at the default "-1".
     */
    public final boolean sameFloor(Point other) {
        if(other == null) return false;

        if(buildingIdentifier != null ? !buildingIdentifier.equals(other.buildingIdentifier) : other.buildingIdentifier != null) return false;
        if(floorIdentifier != null ? !floorIdentifier.equals(other.floorIdentifier) : other.floorIdentifier != null) return false;

        return true;
    }

    @Override
    public String toString() {
        return "Point{" +
                "buildingIdentifier='" + buildingIdentifier + '\'' +
                ", floorIdentifier='" + floorIdentifier + '\'' +
                ", cartesianCoordinate=" + cartesianCoordinate +
                ", coordinate=" + coordinate +
                ", isOutdoor=" + outdoor +
                '}';
    }

    /**
     * Key is the decimal text of hashCode, so equal points share a key, but unequal points can
     * collide.
     */
    public String lookupKey(){
        return Integer.toString(hashCode());
    }

    /**
     * Hashes the same five fields that equals compares, keeping equal points in the same hash
     * bucket; null fields count as 0.
     */
    @Override
    public int hashCode() {
        int result = buildingIdentifier != null ? buildingIdentifier.hashCode() : 0;
        result = 31 * result + (floorIdentifier != null ? floorIdentifier.hashCode() : 0);
        result = 31 * result + (cartesianCoordinate != null ? cartesianCoordinate.hashCode() : 0);
        result = 31 * result + (coordinate != null ? coordinate.hashCode() : 0);
        result = 31 * result + (outdoor ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class test means an instance of a subclass never equals a plain Point, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        Point point = (Point) o;

        if (outdoor != point.outdoor) return false;
        if (buildingIdentifier != null ? !buildingIdentifier.equals(point.buildingIdentifier) : point.buildingIdentifier != null)
            return false;
        if (floorIdentifier != null ? !floorIdentifier.equals(point.floorIdentifier) : point.floorIdentifier != null)
            return false;
        if (cartesianCoordinate != null ? !cartesianCoordinate.equals(point.cartesianCoordinate) : point.cartesianCoordinate != null)
            return false;
        return coordinate != null ? coordinate.equals(point.coordinate) : point.coordinate == null;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point the Android parcel framework uses to recreate points; it delegates to the Parcel
     * constructor.
     */
    @SuppressWarnings("WeakerAccess")
    public static final Creator<Point> CREATOR = new Creator<Point>() {
        @Override
        public Point createFromParcel(Parcel in) {
            return new Point(in);
        }

        @Override
        public Point[] newArray(int size) {
            return new Point[size];
        }
    };

    /**
     * Write order must stay in step with Point(Parcel); outdoor travels as a single byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buildingIdentifier);
        dest.writeString(floorIdentifier);
        dest.writeParcelable(cartesianCoordinate, flags);
        dest.writeParcelable(coordinate, flags);
        dest.writeByte((byte) (outdoor ? 1 : 0));
    }
}
