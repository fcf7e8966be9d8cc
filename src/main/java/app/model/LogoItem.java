package app.model;

/**
 * An image cell of the logo and banner pagers: the image's URL and a name shown without one.
 */
public interface LogoItem {
    String getLogoUrl();
    String getName();
}
