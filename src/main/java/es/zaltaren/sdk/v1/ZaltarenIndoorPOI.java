/*
 * Wraps a cartography Poi as a legacy indoor point of interest, with static helpers that filter
 * lists by floor or type and find the first entrance. Coordinate, id and custom-field accessors
 * read straight from the wrapped Poi. Parcelling is inherited from ZaltarenPOI, which writes and
 * reads only that Poi, so this class adds no parcel fields.
 */
package es.zaltaren.sdk.v1;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.model.cartography.Poi;
import es.zaltaren.sdk.model.cartography.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides the information about a Indoor POI.
 */
@Deprecated
public class ZaltarenIndoorPOI extends ZaltarenPOI {

    @Deprecated
    public ZaltarenIndoorPOI() {
        super();
        // Builds the wrapped Poi on Point.EMPTY_INDOOR so the getters, which all dereference
        // wrapped, do not fail on a default instance.
        this.wrapped = new Poi.Builder(Point.EMPTY_INDOOR).build();
    }

    @Deprecated
    public ZaltarenIndoorPOI(Poi poi) {
        // The given Poi is stored as is and shared with the caller; a null poi makes every later
        // getter throw.
        this.wrapped = poi;
    }

    private ZaltarenIndoorPOI(Parcel in) {
        super(in);
    }

    @Deprecated
    public static List<ZaltarenPOI> filterByLevelId(List<ZaltarenIndoorPOI> pois, int levelId) {
        List<ZaltarenPOI> result = new ArrayList<>();
        // Keeps input order; getLevelId turns non-numeric floor ids into 0, so a levelId of 0 also
        // matches POIs whose floor id cannot be parsed.
        for (ZaltarenPOI poi : pois) {
            if (poi.getLevelId() == levelId) {
                result.add(poi);
            }
        }
        return result;
    }

    @Deprecated
    public static List<ZaltarenIndoorPOI> filterByType(String type, List<ZaltarenIndoorPOI> data) {
        List<ZaltarenIndoorPOI> poiFiltered = new ArrayList<>();
        for (ZaltarenIndoorPOI indoorPOI : data) {
            // getType returns an empty string when the type field is absent, so this call never
            // fails on the POI side, and a null type matches nothing.
            if (indoorPOI.getType().equals(type)) {
                poiFiltered.add(indoorPOI);
            }
        }
        return poiFiltered;
    }

    @Deprecated
    public static ZaltarenFloorPoint getMainEntrance(List<ZaltarenIndoorPOI> mainListPoi) {
        // Returns the first match in list order, or null when no POI has that type; the
        // coordinates are narrowed from double to float.
        for (ZaltarenIndoorPOI zaltarenPOI : mainListPoi) {
            if (zaltarenPOI.getType().equals("Acceso principal")) {
                return new ZaltarenFloorPoint((float) zaltarenPOI.getX(),
                        (float) zaltarenPOI.getY(),
                        zaltarenPOI.getLevelId());
            }
        }
        return null;
    }

    @Deprecated
    public String getCustomId() {
        // Yields null when the POI has no such custom field.
        return wrapped.getCustomFields().get(CUSTOM_FIELDS_IDS.SERGAS_CUSTOM_ID);
    }

    /**
     * Obtain the floor identifier where the poi is
     *
     * @return floor identifier
     */
    @Override
    public int getLevelId() {
        return super.getLevelId();
    }

    /**
     * Obtain the POI radius
     *
     * @return the point radius
     */
    @Deprecated
    public float getRadius() {
        // A fixed radius, not read from the wrapped Poi.
        return 5.0f;
    }

    /**
     * Obtain the x coordinate where the poi is
     *
     * @return x coordinate
     */
    @Deprecated
    public double getX() {
        return wrapped.getCartesianCoordinate().getX();
    }

    /**
     * Obtain the y coordinate where the poi is
     *
     * @return y coordinate
     */
    @Deprecated
    public double getY() {
        return wrapped.getCartesianCoordinate().getY();
    }

    @Deprecated
    public boolean isHasShifts() {
        // Boolean.valueOf is true only for the text "true", ignoring case, so an absent or other
        // value gives false.
        return Boolean.valueOf(wrapped.getCustomFields().get(CUSTOM_FIELDS_IDS.SERGAS_HAS_SHIFTS));
    }

    @Deprecated
    public static final Parcelable.Creator<ZaltarenIndoorPOI> CREATOR = new Parcelable.Creator<ZaltarenIndoorPOI>() {
        @Override
        public ZaltarenIndoorPOI createFromParcel(Parcel in) {
            // Goes through the private parcel constructor, which delegates to the superclass.
            return new ZaltarenIndoorPOI(in);
        }

        @Override
        public ZaltarenIndoorPOI[] newArray(int size) {
            return new ZaltarenIndoorPOI[size];
        }
    };

}
