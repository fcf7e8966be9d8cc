/*
 * Wraps a Building and exposes its data through older-style getters. Each constructor builds a
 * CoordinateConverter from the building's dimensions, center and rotation. That converter maps
 * geographic coordinates to metric building coordinates and back, and it also converts angles.
 * Only the Building is parcelled; the converter is rebuilt when the object is read back. Filtering
 * uses a copy of the building's custom fields, and equality and hashing delegate to the building.
 */
package es.zaltaren.sdk.v1;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.communication.internal.mapper.Formatters;
import es.zaltaren.sdk.location.util.CoordinateConverter;
import es.zaltaren.sdk.model.cartography.Building;
import es.zaltaren.sdk.model.location.Angle;
import es.zaltaren.sdk.model.location.Bounds;
import es.zaltaren.sdk.model.location.CartesianCoordinate;
import es.zaltaren.sdk.model.location.Coordinate;
import es.zaltaren.sdk.model.location.Dimensions;
import es.zaltaren.sdk.utils.geometry.PointUtils;
import es.zaltaren.sdk.utils.filter.Filterable;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class ZaltarenBuilding implements Parcelable, Filterable {

    private Building building;
    private CoordinateConverter coordinateConverter;

    @Deprecated
    public ZaltarenBuilding(Building building) {
        this.building = building;
        // The converter is a snapshot of the building's geometry, taken once here. Every
        // conversion method goes through it.
        coordinateConverter = new CoordinateConverter(
            this.building.getDimensions(),
            this.building.getCenter(),
            this.building.getRotation()
        );
    }

    @Deprecated
    public ZaltarenBuilding(){
        this.building = new Building.Builder().build();
        coordinateConverter = new CoordinateConverter(
            this.building.getDimensions(),
            this.building.getCenter(),
            this.building.getRotation()
        );
    }

    /**
     * The converter is not parcelled and is rebuilt from the restored building.
     */
    private ZaltarenBuilding(Parcel parcel) {
        this.building = parcel.readParcelable(Building.class.getClassLoader());
        coordinateConverter = new CoordinateConverter(
            this.building.getDimensions(),
            this.building.getCenter(),
            this.building.getRotation()
        );
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private Parcel
     * constructor.
     */
    public ZaltarenBuilding(Parcel parcel, byte unused) {
        this(parcel);
    }

    @Deprecated
    public Building getWrapped() {
        return building;
    }

    @Deprecated
    public int getId() {
        try {
            // Numeric identifiers parse normally: "42" gives 42. Both "-1" and any identifier that
            // Integer.valueOf cannot parse, including null, give 0.
            if ("-1".equals(building.getIdentifier())) {
                return 0;
            }
            return Integer.valueOf(building.getIdentifier());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Deprecated
    public String getName() {
        return building.getName();
    }

    @Deprecated
    public String getAddress() {
        return building.getAddress();
    }

    @Deprecated
    public double getWidth() {
        return building.getDimensions().getWidth();
    }

    @Deprecated
    public double getHeight() {
        return building.getDimensions().getHeight();
    }

    @Deprecated
    public double getLatitud() {
        return building.getCenter().getLatitude();
    }

    @Deprecated
    public double getLongitud() {
        return building.getCenter().getLongitude();
    }

    @Deprecated
    public String getInfo() {
        return building.getInfoHtml();
    }

    @Deprecated
    public double getRotation() {
        // Returns radians, whereas toEarthAngle works in degrees.
        return building.getRotation().radians();
    }

    @Deprecated
    public String getLastupdated() {
        new Formatters.DateFormatter();
        return Formatters.DateFormatter.format(building.getUpdatedAt());
    }

    @Deprecated
    public String getPicture_url() {
        return building.getPictureUrl().getValue();
    }

    @Deprecated
    public String getPicture_thumb_url() {
        return building.getPictureThumbUrl().getValue();
    }

    @Deprecated
    public String getCustomId() {
        return building.getCustomFields().get("custom_id");
    }

    /**
     * Because this uses getId, an unparsable identifier yields "0".
     */
    public String modelName() {
        return String.valueOf(getId());
    }

    public String zipModelName() {
        return "";
    }

    public boolean isValidURL(){
        return false;
    }

    /**
     * The corner order is southwest, northeast, northwest, southeast, which is not a perimeter
     * order. Each corner's x is its longitude and its y is its latitude.
     */
    @Deprecated
    public Point2f[] getDrawingPoints() {
        Bounds bounds = building.getBounds();
        return new Point2f[]{
            coordinateToPoint2f(bounds.getSouthWest()),
            coordinateToPoint2f(bounds.getNorthEast()),
            coordinateToPoint2f(bounds.getNorthWest()),
            coordinateToPoint2f(bounds.getSouthEast()),
        };
    }

    private static Point2f coordinateToPoint2f(Coordinate coordinate) {
        return new Point2f(
            coordinate.getLongitude(),
            coordinate.getLatitude()
        );
    }

    /**
     * distanceTo passes latitude as the first argument. Both values are forwarded as new
     * Coordinate(lon, x), and the converter's Cartesian x and y are returned.
     */
    @Deprecated
    public Point2f toMetricCoordinates(double x, double lon) {
        CartesianCoordinate cartesianCoordinate =
            coordinateConverter.toCartesianCoordinate(new Coordinate(lon, x));

        return new Point2f(
            cartesianCoordinate.getX(),
            cartesianCoordinate.getY()
        );
    }

    /**
     * Returns 0 when the point's metric position lies within the rectangle from (0,0) to (width,
     * height). Otherwise it returns the distance to the rectangle corner that
     * PointUtils.nearestPoint picks. Take a width of 10 and a height of 20, with a metric point at
     * (13,24). If the picked corner is (10,20), the result is sqrt(9 + 16) = 5.
     */
    public float distanceTo(double lat, double lon) {
        Dimensions dimensions = building.getDimensions();
        final double maxWidth  = dimensions.getWidth();
        final double maxHeight = dimensions.getHeight();
        Point2f metric = toMetricCoordinates(lat, lon);
        boolean isOutsideBuilding = metric.getX() > maxWidth ||
            metric.getY() > maxHeight ||
            metric.getX() < 0 ||
            metric.getY() < 0;
        // The comparisons are strict, so a point exactly on an edge counts as inside and gives 0.
        if (!isOutsideBuilding) return 0;

        Point2f cartesian = toMetricCoordinates(lat, lon);
        Dimensions dims = building.getDimensions();
        double h = dims.getWidth();
        double k = dims.getHeight();
        ArrayList<Point2f> points = new ArrayList<>();
        points.add(new Point2f(0, 0));
        points.add(new Point2f(h, 0));
        points.add(new Point2f(0, k));
        points.add(new Point2f(h, k));
        Point2f nearestPoint = PointUtils.nearestPoint(points, cartesian);
        return nearestPoint.distanceTo(cartesian);
    }

    @Deprecated
    public Point2f toEarthCoordinates(double x, double y) {
        // Converts metric building coordinates to a geographic Point2f whose x is the longitude
        // and whose y is the latitude, matching getDrawingPoints.
        Coordinate coordinate = coordinateConverter.toCoordinate(new CartesianCoordinate(x, y));
        return coordinateToPoint2f(coordinate);
    }

    /**
     * Passes the angle through converter.toAngle and returns the result in degrees.
     */
    @Deprecated
    public double toEarthAngle(float degrees) {
        Angle angle = coordinateConverter.toAngle(Angle.fromDegrees(degrees));
        return angle.degrees();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public HashMap<String, String> getCustomFields() {
        // Returns a new HashMap, so changes the caller makes do not reach the building's own map.
        return new HashMap<String, String>(building.getCustomFields());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.building, flags);
    }

    public static final Parcelable.Creator<ZaltarenBuilding> CREATOR = new Parcelable.Creator<ZaltarenBuilding>() {
        @Override
        public ZaltarenBuilding createFromParcel(Parcel parcel) {
            return new ZaltarenBuilding(parcel);
        }

        @Override
        public ZaltarenBuilding[] newArray(int size) {
            return new ZaltarenBuilding[size];
        }
    };

    @Override
    public String toString() {
        return "ZaltarenBuilding{" +
            "wrapped=" + building +
            '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ZaltarenBuilding that = (ZaltarenBuilding) obj;
        // Each constructor dereferences building, so any constructed instance has a non-null
        // building, which equals and hashCode both rely on.
        return building.equals(that.building);
    }

    @Override
    public int hashCode() {
        return building.hashCode();
    }

}
