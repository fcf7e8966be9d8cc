/*
 * Stores an angle as radians and converts it to degrees on demand; a Parcel round trip carries
 * only that single double. Instances come from fromDegrees or fromRadians, and EMPTY is the zero
 * angle. equals and hashCode both work on the exact radian value, so two angles one full turn
 * apart are not equal.
 */
package es.zaltaren.sdk.model.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class Angle implements Parcelable {
    public static final Angle EMPTY = new Angle(0.0d);
    public static final Creator<Angle> CREATOR = new Creator<Angle>() {
        public Angle createFromParcel(Parcel source) {
            return new Angle(source, (byte) 0);
        }

        public Angle[] newArray(int size) {
            return new Angle[size];
        }
    };
    private static final String TAG = Angle.class.getSimpleName();
    private double radians;

    private Angle(double radians) {
        this.radians = radians;
    }

    private Angle(Parcel source) {
        this.radians = source.readDouble();
    }

    /**
     * Public route to the private Parcel constructor, used by CREATOR; the byte argument is
     * ignored.
     */
    public Angle(Parcel source, byte unused) {
        this(source);
    }

    public static Angle fromDegrees(double degrees) {
        return new Angle(Math.toRadians(degrees));
    }

    public static Angle fromRadians(double radians) {
        return new Angle(radians);
    }

    public double degrees() {
        return Math.toDegrees(this.radians);
    }

    /**
     * Reverses the direction by subtracting from 360: 90 degrees gives 270, but 0 gives 360 rather
     * than 0, and values above 360 come out negative.
     */
    public double degreesClockwise() {
        return 360.0d - degrees();
    }

    public double radians() {
        return this.radians;
    }

    /**
     * Shifts values above π down by one full turn. For example, 4.0 rad becomes about -2.28 rad.
     * Values at or below π come back unchanged, including values below -π, so only inputs in (π,
     * 3π] end up in (-π, π].
     */
    public double radiansMinusPiPi() {
        return this.radians > 3.141592653589793d ? this.radians - 6.283185307179586d : this.radians;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.radians);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass() || Double.compare(((Angle) o).radians, this.radians) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        long temp = Double.doubleToLongBits(this.radians);
        return (int) (temp ^ (temp >>> 32));
    }

    public String toString() {
        // The English locale keeps the decimal point fixed whatever the device settings; both
        // values are rounded to two places.
        return String.format(Locale.ENGLISH, "Angle{radians=%.2f, degrees=%.2f}", new Object[]{Double.valueOf(this.radians), Double.valueOf(degrees())});
    }
}
