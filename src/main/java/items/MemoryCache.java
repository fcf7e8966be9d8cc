package items;

import app.model.LogoItem;

/**
 * An entry whose image is named by URL (banners); its image is what a logo pager shows.
 */
public interface MemoryCache extends LogoItem {
    String getImageUrl();

    default String getLogoUrl() {
        return getImageUrl();
    }
}
