package es.zaltaren.sdk.v1;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.model.cartography.PoiCategory;

import java.util.Locale;

/**
 * This class provides the information about a POI category.
 */
@Deprecated
public class ZaltarenPOICategory implements Parcelable {

    /**
     * Normal icon type.
     */
    public static final int NORMAL_ICON = 0;

    /**
     * Selected icon type.
     */
    public static final int SELECTED_ICON = 1;
    /**
     * Rebuilds through the parcel constructor, which reads only the wrapped category.
     */
    public static final Parcelable.Creator<ZaltarenPOICategory> CREATOR = new Parcelable.Creator<ZaltarenPOICategory>() {
        @Override
        public ZaltarenPOICategory createFromParcel(Parcel in) {
            return new ZaltarenPOICategory(in);
        }

        @Override
        public ZaltarenPOICategory[] newArray(int size) {
            return new ZaltarenPOICategory[size];
        }
    };
    private PoiCategory wrapped;

    public ZaltarenPOICategory(Parcel in) {
        wrapped = in.readParcelable(PoiCategory.class.getClassLoader());
    }

    public ZaltarenPOICategory(PoiCategory wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ZaltarenPOICategory zaltarenPOICategory = (ZaltarenPOICategory) o;

        // Null-safe: two categories without a wrapped value are equal, and hashCode gives 0 to
        // match.
        return wrapped != null ? wrapped.equals(zaltarenPOICategory.wrapped) : zaltarenPOICategory.wrapped == null;
    }

    /**
     * Get the POI Category code.
     * @return the code of the POI Category.
     */
    public String getCode() {
        // Every getter reads through to the wrapped category, so one built with null fails on any
        // of them.
        return wrapped.getCode();
    }

    /**
     * Get the POI Category name in english.
     *
     * @return the name of the category.
     *
     */
    public String getNameEn() {
        // English is looked up with Locale.ENGLISH as the key, while Spanish uses the string "es".
        return wrapped.getNameAsI18n().get(Locale.ENGLISH);
    }

    /**
     * Get the POI Category name in spanish.
     *
     * @return the name of the category.
     */
    public String getNameEs() {
        return wrapped.getNameAsI18n().get("es");
    }

    /**
     * Get the wrapped PoiCategory.
     * @return the zaltaren poi category wrapper.
     */
    public PoiCategory getWrapped() {
        return wrapped;
    }

    @Override
    public int hashCode() {
        return wrapped != null ? wrapped.hashCode() : 0;
    }

    /**
     * Check if the Category is public.
     * @return true if the category is public, false otherwise
     */
    public boolean isPublic() {
        return wrapped.isPublic();
    }

    @Override
    public String toString() {
        return "ZaltarenPOICategory{" +
                "wrapped=" + wrapped +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the wrapped category is written. The parcel constructor reads it back.
        dest.writeParcelable(wrapped, flags);
    }
}
