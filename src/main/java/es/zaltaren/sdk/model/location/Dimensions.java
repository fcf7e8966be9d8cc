/*
 * Holds the width and height of a rectangular area anchored at the origin, with a containment test
 * and Parcel support. contains treats the area as the closed rectangle from (0,0) to
 * (width,height). EMPTY has zero size, so only the point (0,0) lies inside it.
 */
package es.zaltaren.sdk.model.location;

import android.os.Parcel;
import android.os.Parcelable;

public class Dimensions implements Parcelable {
    public static final Dimensions EMPTY = new Dimensions(0.0d, 0.0d);
    public static final Creator<Dimensions> CREATOR = new Creator<Dimensions>() {
        public Dimensions createFromParcel(Parcel source) {
            return new Dimensions(source, (byte) 0);
        }

        public Dimensions[] newArray(int size) {
            return new Dimensions[size];
        }
    };
    private static final String TAG = Dimensions.class.getSimpleName();
    private final double height;
    private final double width;

    /**
     * The arguments are width then height, the same order used in the Parcel.
     */
    public Dimensions(double width2, double height2) {
        this.width = width2;
        this.height = height2;
    }

    private Dimensions(Parcel source) {
        this.width = source.readDouble();
        this.height = source.readDouble();
    }

    public Dimensions(Parcel source, byte unused) {
        this(source);
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }

    /**
     * Edges count as inside. With width 10 and height 5, both (10, 5) and (0, 0) are contained,
     * but (10.01, 5) and (-0.1, 2) are not. A negative width or height leaves nothing inside, and
     * a NaN coordinate always fails because every comparison with NaN is false.
     */
    public boolean contains(double x, double y) {
        return x >= 0.0d && x <= this.width && y >= 0.0d && y <= this.height;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.width);
        dest.writeDouble(this.height);
    }

    /**
     * Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches the bit-based
     * hashCode.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Dimensions that = (Dimensions) o;
        if (Double.compare(that.width, this.width) != 0) {
            return false;
        }
        if (Double.compare(that.height, this.height) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        long temp = Double.doubleToLongBits(this.width);
        int result = (int) (temp ^ (temp >>> 32));
        long temp2 = Double.doubleToLongBits(this.height);
        return (result * 31) + ((int) (temp2 ^ (temp2 >>> 32)));
    }

    /**
     * Uses StringBuilder's own double formatting: full precision and a dot separator, unlike the
     * locale-based formats in the other location classes.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Dimensions{");
        sb.append("width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append('}');
        return sb.toString();
    }
}
