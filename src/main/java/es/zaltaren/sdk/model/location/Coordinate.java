/*
 * Holds a latitude and longitude pair in degrees, sent across a Parcel as two doubles in that
 * order. distanceTo delegates to Android's Location.distanceBetween, which returns metres as a
 * float that is widened here to double. EMPTY is the point at 0,0 and equals any other Coordinate
 * built from 0.0 and 0.0. Bounds stores its corners as instances of this class and relies on its
 * equals and hashCode.
 */
package es.zaltaren.sdk.model.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class Coordinate implements Parcelable {
    public static final Coordinate EMPTY = new Coordinate(0.0d, 0.0d);
    public static final Creator<Coordinate> CREATOR = new Creator<Coordinate>() {
        public Coordinate createFromParcel(Parcel source) {
            return new Coordinate(source, (byte) 0);
        }

        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };
    private static final String TAG = Coordinate.class.getSimpleName();
    private final double latitude;
    private final double longitude;

    public Coordinate(double latitude2, double longitude2) {
        this.latitude = latitude2;
        this.longitude = longitude2;
    }

    public Coordinate(Coordinate copy) {
        this.latitude = copy.latitude;
        this.longitude = copy.longitude;
    }

    private Coordinate(Parcel source) {
        this.latitude = source.readDouble();
        this.longitude = source.readDouble();
    }

    public Coordinate(Parcel source, byte unused) {
        this(source);
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    /**
     * The one-element array receives only the distance; a longer array would also receive
     * bearings. A null argument throws IllegalArgumentException before any work is done.
     */
    public double distanceTo(Coordinate coordinate) {
        if (coordinate != null) {
            float[] res = new float[1];
            Location.distanceBetween(getLatitude(), getLongitude(), coordinate.getLatitude(), coordinate.getLongitude(), res);
            return (double) res[0];
        }
        throw new IllegalArgumentException("coordinate was null");
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Compares exactly. Two points a millimetre apart are unequal, 0.0 differs from -0.0, and NaN
     * equals NaN, all consistent with hashCode.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Coordinate that = (Coordinate) o;
        if (Double.compare(that.latitude, this.latitude) != 0) {
            return false;
        }
        if (Double.compare(that.longitude, this.longitude) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        long temp = Double.doubleToLongBits(this.latitude);
        int result = (int) (temp ^ (temp >>> 32));
        long temp2 = Double.doubleToLongBits(this.longitude);
        return (result * 31) + ((int) (temp2 ^ (temp2 >>> 32)));
    }

    public String toString() {
        // Prints six decimal places under the default locale, so the decimal separator depends on
        // device settings.
        return String.format(Locale.getDefault(), "Coordinate{latitude=%.6f, longitude=%.6f}", new Object[]{Double.valueOf(this.latitude), Double.valueOf(this.longitude)});
    }
}
