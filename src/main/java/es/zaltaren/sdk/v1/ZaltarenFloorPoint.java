package es.zaltaren.sdk.v1;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The class represents a position in coordinates (x, y) associated to a floorId.
 */
@Deprecated
public class ZaltarenFloorPoint extends Point2f{

    private final int floor;

    /**
     * Create a new Point with x and y.
     *
     * @param x the x coordinate.
     * @param y the y coordinate.
     * @param floorId the floor identifier where the point is.
     */
    public ZaltarenFloorPoint(double x, double y, int floorId){
        super(x, y);
        this.floor = floorId;
    }

    /**
     * Create a new Point with x and y.
     *
     * @param x the x coordinate.
     * @param y the y coordinate.
     * @param floorId the floor identifier where the point is.
     */
    public ZaltarenFloorPoint(float x, float y, int floorId){
        super(x, y);
        this.floor = floorId;
    }

    /**
     * The parent's fields come first in the parcel, then the floor. writeToParcel keeps the same
     * order.
     */
    public ZaltarenFloorPoint(Parcel in) {
        super(in);
        floor = in.readInt();
    }

    public static final Parcelable.Creator<ZaltarenFloorPoint> CREATOR = new Parcelable.Creator<ZaltarenFloorPoint>() {
        @Override
        public ZaltarenFloorPoint createFromParcel(Parcel in) {
            return new ZaltarenFloorPoint(in);
        }

        @Override
        public ZaltarenFloorPoint[] newArray(int size) {
            return new ZaltarenFloorPoint[size];
        }
    };

    public int getFloor() {
        return floor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ZaltarenFloorPoint that = (ZaltarenFloorPoint) o;

        // Points are equal only if they are the same class, pass the parent's equality and share
        // the floor.
        return floor == that.floor;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes the floor into the parent's hash. For example, a parent hash of 7 and floor 2 give
        // 31 * 7 + 2 = 219.
        result = 31 * result + floor;
        return result;
    }

    @Override
    public String toString() {
        return "ZaltarenFloorPoint{" +
                "x=" + x +
                ", y=" + y +
                ", floorId=" + floor +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(floor);
    }
}
