/*
 * POI category model: a Resource with a code, a localized name, icon URLs for the selected and
 * unselected states, and a public flag. It is created through its Builder or restored from an
 * Android Parcel. The builder keeps each value as a reference or a boxed Boolean, and the private
 * constructor keeps a field's default whenever that value is null. Public constructors taking an
 * extra byte only forward to the private ones, and Builder.build and CREATOR call those overloads.
 */
package es.zaltaren.sdk.model.cartography;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.model.I18nString;
import es.zaltaren.sdk.model.Resource;
import es.zaltaren.sdk.model.URL;

import java.util.Locale;

public class PoiCategory extends Resource implements Parcelable {

    /**
     * Shared category for POIs without one, with the code "zaltaren-no-category", Spanish and English
     * names, and public visibility. It is built once at class initialization.
     */
    public final static PoiCategory DEFAULT =
            new PoiCategory.Builder()
                    .code("zaltaren-no-category")
                    .name(new I18nString.Builder()
                            .put("es", "Sin categoría")
                            .put(Locale.ENGLISH, "No category")
                            .build())
                    .isPublic(true)
                    .build();

    private static final String TAG = PoiCategory.class.getSimpleName();

    /**
     * Defaults used when the builder leaves a value null: an empty code, the I18nString.EMPTY
     * name, URL.EMPTY icons, and not public.
     */
    private String code = "";
    private I18nString name = I18nString.EMPTY;
    private URL selectedIconUrl = URL.EMPTY;
    private URL unselectedIconUrl = URL.EMPTY;
    private boolean isPublic = false;

    /**
     * For example, a builder given only code("x") yields name I18nString.EMPTY, both icons
     * URL.EMPTY and isPublic false. Passing isPublic(null) also leaves the flag false.
     */
    private PoiCategory(Builder builder) {
        super(builder);
        if (Builder.codeOf(builder) != null) {
            this.code = Builder.codeOf(builder);
        }
        if (Builder.nameOf(builder) != null) {
            this.name = Builder.nameOf(builder);
        }
        if (Builder.unselectedIconOf(builder) != null) {
            this.unselectedIconUrl = Builder.unselectedIconOf(builder);
        }
        if (Builder.selectedIconOf(builder) != null) {
            this.selectedIconUrl = Builder.selectedIconOf(builder);
        }
        if (Builder.isPublicOf(builder) != null) {
            this.isPublic = Builder.isPublicOf(builder);
        }
    }

    public PoiCategory(Builder builder, byte marker) {
        this(builder);
    }

    /**
     * Reads the Resource part, then code, name, unselected icon, selected icon and the flag byte,
     * matching writeToParcel. The two icons must keep this order: both are URLs, so a swap would
     * not fail but would silently exchange them.
     */
    private PoiCategory(Parcel in) {
        super(in);
        code = in.readString();
        name = in.readParcelable(I18nString.class.getClassLoader());
        unselectedIconUrl = in.readParcelable(URL.class.getClassLoader());
        selectedIconUrl = in.readParcelable(URL.class.getClassLoader());
        // Any nonzero byte reads as true, while writeToParcel only ever writes 1 or 0.
        isPublic = in.readByte() != 0;
    }

    public PoiCategory(Parcel in, byte marker) {
        this(in);
    }

    /**
     * Returns the category code.
     *
     * @return A string representation of the category code.
     */
    public final String getCode() {
        return code;
    }

    public final String getName() {
        // Leaves the choice of text to I18nString.defaultValue(); callers who need a particular
        // locale use getNameAsI18n.
        return name.defaultValue();
    }

    /**
     * Returns the category name represented as an i18n string.
     *
     * @return The category name.
     */
    public I18nString getNameAsI18n() {
        return name;
    }

    /**
     * Icon representing pois with this category when the poi is selected.
     *
     * @return Icon's URL
     */
    public final URL getSelectedIconUrl() {
        return selectedIconUrl;
    }

    /**
     * Icon representing pois with this category when the poi is not selected.
     *
     * @return Icon's URL
     */
    public final URL getUnselectedIconUrl() {
        return unselectedIconUrl;
    }

    /**
     * Returns the public visibility this category.
     *
     * @return the public visibility this category.
     */
    public final boolean isPublic() {
        return isPublic;
    }

    @Override
    public int hashCode() {
        // Mixes each field into the Resource hash with the multiplier 31, using the same fields
        // that equals compares. The flag adds 1 or 0.
        int result = super.hashCode();
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (unselectedIconUrl != null ? unselectedIconUrl.hashCode() : 0);
        result = 31 * result + (selectedIconUrl != null ? selectedIconUrl.hashCode() : 0);
        result = 31 * result + (isPublic ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        PoiCategory that = (PoiCategory) o;

        // The boolean check runs before the string and object comparisons.
        if (isPublic != that.isPublic) return false;
        if (code != null ? !code.equals(that.code) : that.code != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        if (unselectedIconUrl != null ? !unselectedIconUrl.equals(that.unselectedIconUrl) : that.unselectedIconUrl != null)
            return false;
        return selectedIconUrl != null ? selectedIconUrl.equals(that.selectedIconUrl) : that.selectedIconUrl == null;

    }

    @Override
    public String toString() {
        // Appends Resource's own toString after the closing brace.
        return "PoiCategory{" +
                "code='" + code + '\'' +
                ", name=" + name +
                ", unselectedIconUrl=" + unselectedIconUrl +
                ", selectedIconUrl=" + selectedIconUrl +
                ", isPublic=" + isPublic +
                "} " + super.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Resource fields go first so the Parcel constructor can call super(in) before reading the
        // category's own fields.
        super.writeToParcel(dest, flags);
        dest.writeString(code);
        dest.writeParcelable(name, flags);
        dest.writeParcelable(unselectedIconUrl, flags);
        dest.writeParcelable(selectedIconUrl, flags);
        // The flag is written as a single byte: 1 for true, 0 for false.
        dest.writeByte((byte) (isPublic ? 1 : 0));
    }

    public static final Creator<PoiCategory> CREATOR = new Creator<PoiCategory>() {
        @Override
        public final PoiCategory createFromParcel(Parcel in) {
            // Uses the byte-marker overload; the marker value is ignored.
            return new PoiCategory(in, (byte) 0);
        }

        @Override
        public final PoiCategory[] newArray(int size) {
            return new PoiCategory[size];
        }
    };

    public static final class Builder extends Resource.Builder<Builder> {

        private String code;
        private I18nString name;
        private URL selectedIcon;
        private URL unselectedIcon;
        /**
         * Boxed, so an unset flag is null and the built category keeps false.
         */
        private Boolean isPublic;

        public Builder() {

        }

        /**
         * Copies each field through the getters, so building from this builder reproduces the
         * category's code, name, icons and flag.
         */
        public Builder(PoiCategory category) {
            super(category);
            this.code = category.getCode();
            this.name = category.getNameAsI18n();
            this.unselectedIcon = category.getUnselectedIconUrl();
            this.selectedIcon = category.getSelectedIconUrl();
            this.isPublic = category.isPublic();

        }

        public final Builder code(String code) {
            this.code = code;
            return this;
        }

        public final Builder name(I18nString name) {
            this.name = name;
            return this;
        }

        /**
         * Sets the icon URL that should be displayed for this category when a poi of this category
         * is <strong>not</strong> selected.
         *
         * @see PoiCategory#getUnselectedIconUrl()
         */
        public final Builder unselectedIcon(URL url) {
            this.unselectedIcon = url;
            return this;
        }

        /**
         * Sets the icon URL that should be displayed for this category when a poi of this category
         * is selected.
         *
         * @see PoiCategory#getSelectedIconUrl()
         */
        public final Builder selectedIcon(URL url) {
            this.selectedIcon = url;
            return this;
        }

        /**
         * Sets the category public visibility.
         */
        public final Builder isPublic(Boolean isPublic) {
            // Accepts null, which means unset and gives false once built.
            this.isPublic = isPublic;
            return this;
        }

        /**
         * Each call builds a new category from the current values, so the builder can be reused.
         */
        public final PoiCategory build() {
            return new PoiCategory(this, (byte) 0);
        }

        /**
         * Static accessors let the PoiCategory constructor read the builder's private fields; a
         * null return means unset.
         */
        public static String codeOf(final Builder builder) {
            return builder.code;
        }

        public static I18nString nameOf(final Builder builder) {
            return builder.name;
        }

        public static URL unselectedIconOf(final Builder builder) {
            return builder.unselectedIcon;
        }

        public static URL selectedIconOf(final Builder builder) {
            return builder.selectedIcon;
        }

        public static Boolean isPublicOf(final Builder builder) {
            return builder.isPublic;
        }
    }
}
