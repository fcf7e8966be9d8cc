/*
 * Represents a point on a flat x/y plane, with copy and Parcel constructors and a distance
 * computed by CartesianDistance. EMPTY is the origin. equals compares both axes with
 * Double.compare, and hashCode folds the bits of each double, so the two agree even for NaN and
 * for 0.0 versus -0.0. A Parcel carries x and then y.
 */
package es.zaltaren.sdk.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.utils.geometry.CartesianDistance;

import java.util.Locale;

public class CartesianCoordinate implements Parcelable {
    public static final CartesianCoordinate EMPTY = new CartesianCoordinate(0.0d, 0.0d);
    public static final Creator<CartesianCoordinate> CREATOR = new Creator<CartesianCoordinate>() {
        public CartesianCoordinate createFromParcel(Parcel source) {
            return new CartesianCoordinate(source, (byte) 0);
        }

        public CartesianCoordinate[] newArray(int size) {
            return new CartesianCoordinate[size];
        }
    };
    private static final String TAG = CartesianCoordinate.class.getSimpleName();
    private double x;
    private final double y;

    public CartesianCoordinate(double x2, double y2) {
        this.x = x2;
        this.y = y2;
    }

    /**
     * Copies both values from the given point; a null argument throws NullPointerException.
     */
    public CartesianCoordinate(CartesianCoordinate copy) {
        this.x = copy.x;
        this.y = copy.y;
    }

    private CartesianCoordinate(Parcel source) {
        this.x = source.readDouble();
        this.y = source.readDouble();
    }

    public CartesianCoordinate(Parcel source, byte unused) {
        this(source);
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    /**
     * Rejects null with IllegalArgumentException before delegating. The distance comes from
     * CartesianDistance.between, with this point passed first.
     */
    public double distanceTo(CartesianCoordinate cartesianCoordinate) {
        if (cartesianCoordinate != null) {
            return CartesianDistance.between(this, cartesianCoordinate);
        }
        throw new IllegalArgumentException("cartesianCoordinate was null");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes x and then y, the order in which the private Parcel constructor reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.x);
        dest.writeDouble(this.y);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CartesianCoordinate that = (CartesianCoordinate) o;
        if (Double.compare(that.x, this.x) != 0) {
            return false;
        }
        if (Double.compare(that.y, this.y) != 0) {
            return false;
        }
        return true;
    }

    /**
     * XORs the high and low 32 bits of each double, then mixes x and y as x*31 + y, so swapping x
     * and y usually changes the hash.
     */
    public int hashCode() {
        long temp = Double.doubleToLongBits(this.x);
        int result = (int) (temp ^ (temp >>> 32));
        long temp2 = Double.doubleToLongBits(this.y);
        return (result * 31) + ((int) (temp2 ^ (temp2 >>> 32)));
    }

    public String toString() {
        // Uses the device's default locale, so the decimal separator may be a comma; both values
        // show two decimal places.
        return String.format(Locale.getDefault(), "CartesianCoordinate{x=%.2f, y=%.2f}", new Object[]{Double.valueOf(this.x), Double.valueOf(this.y)});
    }
}
