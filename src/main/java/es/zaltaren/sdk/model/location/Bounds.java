/*
 * Holds the four corners of a geographic area as Coordinate values and carries them across a
 * Parcel. Both public constructors go through the array form. It requires exactly four entries
 * with no nulls and assigns positions 0 to 3 as south-west, north-east, north-west and south-east.
 * The Parcel path uses a different order, north-west, north-east, south-east, south-west, on both
 * write and read. equals and hashCode walk the corners in that same Parcel order. No check is made
 * that the four corners form a rectangle.
 */
package es.zaltaren.sdk.model.location;

import android.os.Parcel;
import android.os.Parcelable;

public class Bounds implements Parcelable {
    public static final Creator<Bounds> CREATOR = new Creator<Bounds>() {
        public Bounds createFromParcel(Parcel source) {
            return new Bounds(source, (byte) 0);
        }

        public Bounds[] newArray(int size) {
            return new Bounds[size];
        }
    };
    private static final String TAG = Bounds.class.getSimpleName();
    private Coordinate northEast;
    private Coordinate northWest;
    private Coordinate southEast;
    private Coordinate southWest;

    /**
     * The arguments are in the order south-west, north-east, north-west, south-east, matching
     * array positions 0 to 3.
     */
    public Bounds(Coordinate southWest2, Coordinate northEast2, Coordinate northWest2, Coordinate southEast2) {
        this(new Coordinate[]{southWest2, northEast2, northWest2, southEast2});
    }

    /**
     * Validates before the object can be used. A three-element array fails with "coordinates
     * length was 3 instead of 4". The null checks run after assignment, but a throw means no
     * Bounds is ever returned.
     */
    public Bounds(Coordinate[] coordinates) {
        if (coordinates == null) {
            throw new IllegalArgumentException("coordinates was null");
        }
        if (coordinates.length != 4) {
            throw new IllegalArgumentException("coordinates length was " + coordinates.length + " instead of 4");
        }
        this.southWest = coordinates[0];
        this.northEast = coordinates[1];
        this.northWest = coordinates[2];
        this.southEast = coordinates[3];
        if (this.southWest == null) {
            throw new IllegalArgumentException("southWest was null");
        }
        if (this.northEast == null) {
            throw new IllegalArgumentException("northEast was null");
        }
        if (this.northWest == null) {
            throw new IllegalArgumentException("northWest was null");
        }
        if (this.southEast == null) {
            throw new IllegalArgumentException("southEast was null");
        }
    }

    /**
     * Takes the corners as read, without the null checks of the array constructor. The read order
     * must stay north-west, north-east, south-east, south-west to match writeToParcel.
     */
    private Bounds(Parcel source) {
        this.northWest = (Coordinate) source.readParcelable(Coordinate.class.getClassLoader());
        this.northEast = (Coordinate) source.readParcelable(Coordinate.class.getClassLoader());
        this.southEast = (Coordinate) source.readParcelable(Coordinate.class.getClassLoader());
        this.southWest = (Coordinate) source.readParcelable(Coordinate.class.getClassLoader());
    }

    public Bounds(Parcel source, byte unused) {
        this(source);
    }

    public Coordinate getNorthWest() {
        return this.northWest;
    }

    public Coordinate getNorthEast() {
        return this.northEast;
    }

    public Coordinate getSouthEast() {
        return this.southEast;
    }

    public Coordinate getSouthWest() {
        return this.southWest;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records each corner's class name with its data, which is why the reader
     * supplies Coordinate's class loader.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.northWest, flags);
        dest.writeParcelable(this.northEast, flags);
        dest.writeParcelable(this.southEast, flags);
        dest.writeParcelable(this.southWest, flags);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Bounds bounds = (Bounds) o;
        Coordinate coordinate = this.northWest;
        // Each corner comparison treats two nulls as equal, so Bounds read from a Parcel with
        // missing corners can still be compared without a NullPointerException.
        if (coordinate != null ? !coordinate.equals(bounds.northWest) : bounds.northWest != null) {
            return false;
        }
        Coordinate coordinate2 = this.northEast;
        if (coordinate2 != null ? !coordinate2.equals(bounds.northEast) : bounds.northEast != null) {
            return false;
        }
        Coordinate coordinate3 = this.southEast;
        if (coordinate3 != null ? !coordinate3.equals(bounds.southEast) : bounds.southEast != null) {
            return false;
        }
        Coordinate coordinate4 = this.southWest;
        if (coordinate4 != null) {
            return coordinate4.equals(bounds.southWest);
        }
        if (bounds.southWest == null) {
            return true;
        }
        return false;
    }

    /**
     * Combines the corner hashes with multiplier 31, with a null corner counting as 0. For corner
     * hashes a, b, c and d the result is ((a*31 + b)*31 + c)*31 + d, and int overflow simply
     * wraps.
     */
    public int hashCode() {
        Coordinate coordinate = this.northWest;
        int i = 0;
        int result = (coordinate != null ? coordinate.hashCode() : 0) * 31;
        Coordinate coordinate2 = this.northEast;
        int result2 = (result + (coordinate2 != null ? coordinate2.hashCode() : 0)) * 31;
        Coordinate coordinate3 = this.southEast;
        int result3 = (result2 + (coordinate3 != null ? coordinate3.hashCode() : 0)) * 31;
        Coordinate coordinate4 = this.southWest;
        if (coordinate4 != null) {
            i = coordinate4.hashCode();
        }
        return result3 + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Bounds{");
        sb.append("northWest=");
        sb.append(this.northWest);
        sb.append(", northEast=");
        sb.append(this.northEast);
        sb.append(", southEast=");
        sb.append(this.southEast);
        sb.append(", southWest=");
        sb.append(this.southWest);
        sb.append('}');
        return sb.toString();
    }
}
