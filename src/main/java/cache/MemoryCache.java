package cache;

import app.model.LogoItem;

/**
 * An image that the server names by URL; a logo pager shows it.
 */
public interface MemoryCache extends LogoItem {
    String getUrl();

    default String getLogoUrl() {
        return getUrl();
    }
}
