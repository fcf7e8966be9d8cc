package es.zaltaren.sdk.v1;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.model.cartography.Poi;
import es.zaltaren.sdk.utils.filter.Filterable;

import java.util.Map;

/**
 * This class provides the information about a POI.
 */
@Deprecated
public abstract class ZaltarenPOI implements Parcelable, Filterable {

    /**
     * The wrapped Poi.
     */
    @Deprecated
    public Poi wrapped;

    /**
     * Leaves wrapped null. Subclasses assign it after calling this.
     */
    @Deprecated
    public ZaltarenPOI() {

    }

    /**
     * The wrapped Poi is the only parceled state. writeToParcel writes it and nothing else.
     */
    public ZaltarenPOI(Parcel in) {
        wrapped = in.readParcelable(Poi.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ZaltarenPOI zaltarenPOI = (ZaltarenPOI) o;

        // Null-safe comparison of the wrapped Poi. hashCode returns 0 for null to match.
        return wrapped != null ? wrapped.equals(zaltarenPOI.wrapped) : zaltarenPOI.wrapped == null;
    }

    @Deprecated
    public int getBuildingId() {
        try {
            // A non-numeric building identifier yields 0.
            return Integer.valueOf(wrapped.getBuildingIdentifier());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Get the POI Category.
     * @return the POI Category of this POI.
     */
    @Deprecated
    public ZaltarenPOICategory getCategory() {
        return new ZaltarenPOICategory(wrapped.getCategory());
    }

    /**
     * Get the Custom Fields of this POI.
     * @return the customs fields of this POI.
     */
    @Deprecated
    @Override
    public Map<String, String> getCustomFields() {
        return wrapped.getCustomFields();
    }

    /**
     * Obtain the POI description.
     * @return the POI description.
     */
    @Deprecated
    public String getDescription() {
        // Same value as getHtmldescription.
        return wrapped.getInfoHtml();
    }

    /**
     * Get the POI description in HTML format
     * @return the POI description in HTML format.
     */
    @Deprecated
    public String getHtmldescription() {
        return wrapped.getInfoHtml();
    }

    /**
     * Get the POI Id.
     * @return the identifier of the point.
     */
    @Deprecated
    public int getId() {
        try {
            // "-1" and non-numeric identifiers both give 0.
            boolean unknown = "-1".equals(wrapped.getIdentifier());
            if (unknown) return 0;
            return Integer.valueOf(wrapped.getIdentifier());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Deprecated
    public int getLevelId() {
        try {
            // A non-numeric floor identifier yields 0.
            return Integer.valueOf(wrapped.getFloorIdentifier());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Get the POI Name.
     * @return the POI Name.
     */
    @Deprecated
    public String getName() {
        return wrapped.getName();
    }

    @Deprecated
    public String getType() {
        String value = wrapped.getCustomFields().get(CUSTOM_FIELDS_IDS.TYPE_NAME);
        // A missing type becomes "", so callers can compare without a null check.
        return value == null ? "" : value;
    }

    @Deprecated
    public int getTypeId() {
        String value = wrapped.getCustomFields().get(CUSTOM_FIELDS_IDS.TYPE_ID);
        // A missing type id gives 0. A non-numeric value throws NumberFormatException, since this
        // parse is not caught.
        if (value == null) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    /**
     * Get the wrapped Poi.
     * @return the zaltaren poi wrapper.
     */
    @Deprecated
    public Poi getWrapped() {
        return wrapped;
    }

    @Override
    public int hashCode() {
        return wrapped != null ? wrapped.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ZaltarenPOI{" +
                "wrapped=" + wrapped +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(wrapped, flags);
    }

    @Deprecated
    public static final class CUSTOM_FIELDS_IDS {
        public static final String SERGAS_CUSTOM_ID = "sergas_properties_custom_id";
        public static final String SERGAS_HAS_SHIFTS = "sergas_properties_has_shifts";
        public static final String TYPE_NAME = "type_name";
        public static final String TYPE_ID = "type_id";
    }
}
