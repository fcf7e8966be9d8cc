/*
 * Stores four corner points and an integer floor id, exposed both as public fields and through
 * getters and setters. Parcelling writes the corners as topRight, topLeft, bottomLeft and
 * bottomRight, then the floor id. The Parcel constructor reads them back in that exact order.
 */
package es.zaltaren.sdk.v1;

import android.os.Parcel;
import android.os.Parcelable;

public class ZaltarenConversionArea implements Parcelable {

    public Point2f topRight;
    public Point2f topLeft;
    public Point2f bottomLeft;
    public Point2f bottomRight;
    public int floor_id;

    /**
     * This order must match writeToParcel exactly. Reordering only one side would assign corners
     * to the wrong fields and misread the int.
     */
    public ZaltarenConversionArea(Parcel in) {
        topRight = in.readParcelable(Point2f.class.getClassLoader());
        topLeft = in.readParcelable(Point2f.class.getClassLoader());
        bottomLeft = in.readParcelable(Point2f.class.getClassLoader());
        bottomRight = in.readParcelable(Point2f.class.getClassLoader());
        floor_id = in.readInt();
    }

    /**
     * The parameter order is topRight, topLeft, bottomLeft, bottomRight, which is neither
     * clockwise nor counter-clockwise. Callers must pass the corners in exactly this order.
     */
    public ZaltarenConversionArea(Point2f topRight, Point2f topLeft, Point2f bottomLeft, Point2f bottomRight, int floor_id) {
        this.topRight = topRight;
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.floor_id = floor_id;
    }

    public Point2f getTopRight() {
        return topRight;
    }

    public void setTopRight(Point2f topRight) {
        this.topRight = topRight;
    }

    public Point2f getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(Point2f topLeft) {
        this.topLeft = topLeft;
    }

    public Point2f getBottomLeft() {
        return bottomLeft;
    }

    public void setBottomLeft(Point2f bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public Point2f getBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(Point2f bottomRight) {
        this.bottomRight = bottomRight;
    }

    public void setFloor_id(int floor_id){
        this.floor_id = floor_id;
    }

    public int getFloor_id(){
        return floor_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also accepts a null corner. readParcelable then returns null for it, so
        // a corner can round-trip as null.
        dest.writeParcelable(this.topRight, flags);
        dest.writeParcelable(this.topLeft, flags);
        dest.writeParcelable(this.bottomLeft, flags);
        dest.writeParcelable(this.bottomRight, flags);
        dest.writeInt(this.floor_id);
    }

    public static final Parcelable.Creator<ZaltarenConversionArea> CREATOR = new Parcelable.Creator<ZaltarenConversionArea>() {
        @Override
        public ZaltarenConversionArea createFromParcel(Parcel in) {
            return new ZaltarenConversionArea(in);
        }

        @Override
        public ZaltarenConversionArea[] newArray(int size) {
            return new ZaltarenConversionArea[size];
        }
    };

    /**
     * Each corner is rendered through Point2f.toString, giving "Point2f{ x=..., y=...}" for set
     * corners and "null" for unset ones.
     */
    @Override
    public String toString() {
        return "ZaltarenConversionArea{" +
            "topRight=" + topRight +
            ", topLeft=" + topLeft +
            ", bottomLeft=" + bottomLeft +
            ", bottomRight=" + bottomRight +
            ", floor_id=" + floor_id +
            '}';
    }

}
