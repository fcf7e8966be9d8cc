/*
 * A mutable 2D point with double coordinates that can compute the Euclidean distance between two
 * points. It is parcelled as x followed by y, and the Parcel constructor reads them back in that
 * order.
 */
package es.zaltaren.sdk.v1;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class Point2f implements Parcelable {

    private final static String TAG = Point2f.class.getSimpleName();

    //coordinates
    public double x;
    public double y;

    //constructors and initializers
    public Point2f() {
        x = 0;
        y = 0;
    }

    public Point2f(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Point2f(Parcel in) {
        this.x = in.readDouble();
        this.y = in.readDouble();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public final void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public float distanceTo(Point2f other) {
        return dist(this, other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(x);
        dest.writeDouble(y);
    }

    public static final Creator<Point2f> CREATOR = new Creator<Point2f>() {
        @Override
        public Point2f createFromParcel(Parcel in) {
            return new Point2f(in);
        }

        @Override
        public Point2f[] newArray(int size) {
            return new Point2f[size];
        }
    };

    @Override
    public String toString() {
        return "Point2f{ x=" + x + ", y=" + y + "}";
    }

    /**
     * Computes sqrt(dx² + dy²) in double and narrows the result to float. For example, (0,0) and
     * (3,4) give 5.0f.
     */
    public static float dist(Point2f p1, Point2f p2) {
        return (float) Math.sqrt(Math.pow(p1.getX() - p2.getX(), 2.0) + Math.pow(p1.getY() - p2.getY(), 2.0));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Point2f point2f = (Point2f) obj;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with the bit-based hashCode.
        if (Double.compare(point2f.x, x) != 0) return false;
        return Double.compare(point2f.y, y) == 0;
    }

    @Override
    public int hashCode() {
        // Each coordinate's 64-bit pattern is folded to an int by XOR-ing its high and low halves,
        // and the two results are combined with the factor 31.
        long temp;
        temp = Double.doubleToLongBits(x);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(y);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
