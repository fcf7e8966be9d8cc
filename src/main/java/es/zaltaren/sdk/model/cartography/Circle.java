/*
 * A circle made of a center Point and a float radius that can be sent through an Android Parcel.
 * It has no setters, and equals and hashCode compare both fields.
 */
package es.zaltaren.sdk.model.cartography;

import android.os.Parcel;
import android.os.Parcelable;

public class Circle implements Parcelable {


    private Point center;
    private float radius;


    /**
     * Reads the fields in the order writeToParcel writes them: center first, then radius. Changing
     * the order on only one side would misread the parcel.
     */
    public Circle(Parcel in) {
        center = in.readParcelable(Point.class.getClassLoader());
        radius = in.readFloat();
    }

    public Circle(Point center, float radius) {
        this.center = center;
        this.radius = radius;
    }

    public static final Creator<Circle> CREATOR = new Creator<Circle>() {
        @Override
        public Circle createFromParcel(Parcel in) {
            return new Circle(in);
        }

        @Override
        public Circle[] newArray(int size) {
            return new Circle[size];
        }
    };

    public Point getCenter() {
        return center;
    }

    /**
     * Returns the circle radius.
     *
     * @return the circle's radius.
     */
    public float getRadius() {
        return radius;
    }

    @Override
    public int hashCode() {
        int result = center != null ? center.hashCode() : 0;
        // -0.0f != +0.0f is false, so a radius of either zero adds 0. Any other radius adds its
        // raw float bits; for example, 1.0f adds 0x3F800000.
        result = 31 * result + (radius != +0.0f ? Float.floatToIntBits(radius) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Circle{" +
                "center=" + center +
                ", radius=" + radius +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(center, flags);
        dest.writeFloat(radius);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Circle circle = (Circle) o;

        // Unlike ==, Float.compare treats two NaN radii as equal and tells 0.0f apart from -0.0f.
        if (Float.compare(circle.radius, radius) != 0) return false;
        return center != null ? center.equals(circle.center) : circle.center == null;

    }

}
