/*
 * Holds the display theme for one organization: its name, identifier, color set and logo, layered
 * on top of the state kept by Resource. Instances are made either through the nested Builder,
 * which also carries Resource's own builder state, or through the four-argument constructor, which
 * hands Resource an empty Builder. Equality, hashing and the string form use only the four fields
 * declared here, so two themes that differ only in inherited Resource state compare equal.
 */
package es.zaltaren.sdk.model.organization;

import es.zaltaren.sdk.model.Resource;
import es.zaltaren.sdk.model.URL;

public class OrganizationTheme extends Resource{

    private String organizationName;

    private String organizationUuid;

    private ThemeColors themeColors;

    private URL logo;

    /**
     * Passes the builder to Resource first, then copies each of the four fields; a null builder
     * field leaves the matching field null, so build() on an empty Builder yields a theme whose
     * four getters all return null.
     */
    public OrganizationTheme(Builder builder) {
        super(builder);
        if (builder.organizationName != null) {
            organizationName = builder.organizationName;
        }
        if (builder.organizationUuid != null) {
            organizationUuid = builder.organizationUuid;
        }
        if (builder.themeColors != null) {
            themeColors = builder.themeColors;
        }
        if (builder.logo != null) {
            logo = builder.logo;
        }
    }

    /**
     * Resource receives a fresh, empty Builder here, so any inherited state is whatever an unset
     * builder produces; only the four arguments are taken, and nulls are kept as given.
     */
    public OrganizationTheme(String organizationName, String organizationUuid, ThemeColors themeColors, URL logo) {
        super(new Builder());
        this.organizationName = organizationName;
        this.organizationUuid = organizationUuid;
        this.themeColors = themeColors;
        this.logo = logo;
    }

    public URL getLogo() {
        return logo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OrganizationTheme that = (OrganizationTheme) o;

        if (organizationName != null ? !organizationName.equals(that.organizationName) : that.organizationName != null)
            return false;
        if (organizationUuid != null ? !organizationUuid.equals(that.organizationUuid) : that.organizationUuid != null)
            return false;
        if (themeColors != null ? !themeColors.equals(that.themeColors) : that.themeColors != null)
            return false;
        return logo != null ? logo.equals(that.logo) : that.logo == null;

    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrganizationUuid() {
        return organizationUuid;
    }

    public ThemeColors getThemeColors() {
        return themeColors;
    }

    /**
     * Combines the same four fields that equals compares, each null counting as 0, so equal themes
     * share a hash; with all four null the result is 0.
     */
    @Override
    public int hashCode() {
        int result = organizationName != null ? organizationName.hashCode() : 0;
        result = 31 * result + (organizationUuid != null ? organizationUuid.hashCode() : 0);
        result = 31 * result + (themeColors != null ? themeColors.hashCode() : 0);
        result = 31 * result + (logo != null ? logo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OrganizationTheme{" +
                "organizationName='" + organizationName + '\'' +
                ", organizationUuid='" + organizationUuid + '\'' +
                ", themeColors=" + themeColors +
                ", logo=" + logo +
                '}';
    }

    public static class Builder extends Resource.Builder<Builder> {

        private String organizationName;

        private String organizationUuid;

        private ThemeColors themeColors;

        private URL logo;

        public Builder() {
        }

        /**
         * Copies references, not contents: the new Builder shares the same ThemeColors and URL
         * objects as the source theme, and super(organizationTheme) seeds the inherited builder
         * state.
         */
        public Builder(OrganizationTheme organizationTheme) {
            super(organizationTheme);
            organizationName = organizationTheme.organizationName;
            organizationUuid = organizationTheme.organizationUuid;
            themeColors = organizationTheme.themeColors;
            logo = organizationTheme.logo;
        }

        public Builder logo(URL logo) {
            this.logo = logo;
            return this;
        }

        public Builder organizationName(String organizationName) {
            this.organizationName = organizationName;
            return this;
        }

        public Builder organizationUuid(String organizationUuid) {
            this.organizationUuid = organizationUuid;
            return this;
        }

        public Builder themeColors(ThemeColors themeColors) {
            this.themeColors = themeColors;
            return this;
        }

        public OrganizationTheme build() {
            return new OrganizationTheme(this);
        }
    }
}
