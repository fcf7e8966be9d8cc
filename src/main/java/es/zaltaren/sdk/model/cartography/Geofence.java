/*
 * Geofence model: a Resource with a name, code, text fields, floor and building references, and
 * the polygon of Points outlining it. It is created through its Builder or restored from an
 * Android Parcel. The no-argument Builder starts every value at an empty string or an empty list.
 * The constructor copies only non-null builder values and leaves the Geofence field null
 * otherwise. There are two text fields: description, set only through the deprecated builder
 * method but still parcelled and compared, and infoHtml, which both text getters return.
 */
package es.zaltaren.sdk.model.cartography;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.model.Resource;

import java.util.Collections;
import java.util.List;

public class Geofence extends Resource implements Parcelable {

    /**
     * These fields have no initializers. Any value the builder holds as null stays null here, so
     * getters return null when a setter was given null.
     */
    private String name;
    private String code;
    private String description;
    private String infoHtml;
    private String floorIdentifier;
    private String buildingIdentifier;
    private List<Point> polygonPoints;

    /**
     * The polygon list is stored by reference, so later changes to the list given to the builder
     * show through getPolygonPoints.
     */
    public Geofence(Builder builder) {
        super(builder);
        if (Builder.nameOf(builder) != null) {
            this.name = Builder.nameOf(builder);
        }
        if (Builder.codeOf(builder) != null) {
            this.code = Builder.codeOf(builder);
        }
        if (Builder.infoHtmlOf(builder) != null) {
            this.infoHtml = Builder.infoHtmlOf(builder);
        }
        if (Builder.descriptionOf(builder) != null) {
            this.description = Builder.descriptionOf(builder);
        }
        if (Builder.floorIdentifierOf(builder) != null) {
            this.floorIdentifier = Builder.floorIdentifierOf(builder);
        }
        if (Builder.buildingIdentifierOf(builder) != null) {
            this.buildingIdentifier = Builder.buildingIdentifierOf(builder);
        }
        if (Builder.polygonPointsOf(builder) != null) {
            this.polygonPoints = Builder.polygonPointsOf(builder);
        }
    }

    /**
     * Reads in the order writeToParcel writes: the Resource part, six strings, then the typed
     * point list. A list that was written as null comes back null.
     */
    public Geofence(Parcel in) {
        super(in);
        name = in.readString();
        code = in.readString();
        description = in.readString();
        infoHtml = in.readString();
        floorIdentifier = in.readString();
        buildingIdentifier = in.readString();
        polygonPoints = in.createTypedArrayList(Point.CREATOR);
    }

    public static final Creator<Geofence> CREATOR = new Creator<Geofence>() {
        @Override
        public Geofence createFromParcel(Parcel in) {
            return new Geofence(in);
        }

        @Override
        public Geofence[] newArray(int size) {
            return new Geofence[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the same value as {@link #getInfoHtml()}.
     * @deprecated use {@link #getInfoHtml()}
     */
    @Deprecated
    public String getDescription() {
        // Returns infoHtml, not the description field; description is used only by the builder,
        // equals, hashCode and the parcel.
        return getInfoHtml();
    }

    public String getInfoHtml(){
        return infoHtml;
    }

    /**
     * @return A reference to the {@link Floor} identifier of which this geofence is part of.
     */
    public String getFloorIdentifier() {
        return floorIdentifier;
    }

    /**
     * @return A reference to the {@link Building} identifier of which this geofence is part of.
     */
    public String getBuildingIdentifier() {
        return buildingIdentifier;
    }

    /**
     * List of points conforming the polygon delimiting this geofence.
     *
     * @return List of points.
     */
    public List<Point> getPolygonPoints() {
        return polygonPoints;
    }

    @Override
    public String toString() {
        // The text leaves out description and the Resource part.
        return "Geofence{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", infoHtml='" + infoHtml + '\'' +
                ", floorIdentifier='" + floorIdentifier + '\'' +
                ", buildingIdentifier='" + buildingIdentifier + '\'' +
                ", polygonPoints=" + polygonPoints +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Resource fields come first so that Geofence(Parcel) can call super(in) before its own
        // reads. Description is written even though no getter returns it.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(description);
        dest.writeString(infoHtml);
        dest.writeString(floorIdentifier);
        dest.writeString(buildingIdentifier);
        // writeTypedList stores the point count and then each Point through its own writeToParcel;
        // Point.CREATOR reverses this on read.
        dest.writeTypedList(polygonPoints);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Combines every field, including description, with the 31 multiplier. A null field
        // contributes 0, and the list hash depends on the points and their order.
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (infoHtml != null ? infoHtml.hashCode() : 0);
        result = 31 * result + (floorIdentifier != null ? floorIdentifier.hashCode() : 0);
        result = 31 * result + (buildingIdentifier != null ? buildingIdentifier.hashCode() : 0);
        result = 31 * result + (polygonPoints != null ? polygonPoints.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Geofence geofence = (Geofence) o;

        if (name != null ? !name.equals(geofence.name) : geofence.name != null) return false;
        if (code != null ? !code.equals(geofence.code) : geofence.code != null) return false;
        if (infoHtml != null ? !infoHtml.equals(geofence.infoHtml) : geofence.infoHtml != null) return false;
        if (description != null ? !description.equals(geofence.description) : geofence.description != null) return false;
        if (floorIdentifier != null ? !floorIdentifier.equals(geofence.floorIdentifier) : geofence.floorIdentifier != null)
            return false;
        if (buildingIdentifier != null ? !buildingIdentifier.equals(geofence.buildingIdentifier) : geofence.buildingIdentifier != null)
            return false;
        // List equality compares points pairwise in order, so the same polygon starting at a
        // different vertex counts as a different geofence.
        return polygonPoints != null ? polygonPoints.equals(geofence.polygonPoints) : geofence.polygonPoints == null;

    }

    public static class Builder extends Resource.Builder<Builder> {

        private String name;
        private String code;
        private String description;
        private String infoHtml;
        private String floorIdentifier;
        private String buildingIdentifier;
        private List<Point> polygonPoints;

        /**
         * A fresh builder starts with non-null values. A geofence built without setters therefore
         * has empty strings and an empty, unmodifiable point list rather than nulls.
         */
        public Builder() {
            super();
            this.name = "";
            this.code = "";
            this.description = "";
            this.infoHtml = "";
            this.floorIdentifier = "";
            this.buildingIdentifier = "";
            this.polygonPoints = Collections.emptyList();
        }

        /**
         * Reads description from the field directly and everything else through the getters.
         * Values that were null stay null and are skipped again by the constructor.
         */
        public Builder(Geofence geofence) {
            super(geofence);
            this.name = geofence.getName();
            this.code = geofence.getCode();
            this.infoHtml = geofence.getInfoHtml();
            // getDescription() returns infoHtml, so the description field is read directly.
            this.description = geofence.description;
            this.floorIdentifier = geofence.getFloorIdentifier();
            this.buildingIdentifier = geofence.getBuildingIdentifier();
            this.polygonPoints = geofence.getPolygonPoints();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        @Deprecated
        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder infoHtml(String infoHtml) {
            this.infoHtml = infoHtml;
            return this;
        }

        /**
         * Lets callers read the pending infoHtml before build.
         */
        public String getInfoHtml(){
            return this.infoHtml;
        }

        public Builder floorIdentifier(String floorIdentifier) {
            this.floorIdentifier = floorIdentifier;
            return this;
        }

        public Builder buildingIdentifier(String buildingIdentifier) {
            this.buildingIdentifier = buildingIdentifier;
            return this;
        }

        public Builder polygonPoints(List<Point> polygonPoints) {
            this.polygonPoints = polygonPoints;
            return this;
        }

        public static String nameOf(Builder builder) {
            return builder.name;
        }

        public static String codeOf(Builder builder) {
            return builder.code;
        }

        public static String infoHtmlOf(Builder builder) {
            return builder.infoHtml;
        }

        public static String descriptionOf(Builder builder) {
            return builder.description;
        }

        public static String floorIdentifierOf(Builder builder) {
            return builder.floorIdentifier;
        }

        public static String buildingIdentifierOf(Builder builder) {
            return builder.buildingIdentifier;
        }

        /**
         * Returns the same list instance the builder holds.
         */
        public static List polygonPointsOf(Builder builder) {
            return builder.polygonPoints;
        }

        /**
         * Each call creates a new Geofence that shares the builder's current list instance.
         */
        public Geofence build() {
            return new Geofence(this);
        }
    }
}
