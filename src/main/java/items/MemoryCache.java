package items;

/**
 * An entry whose image is named by URL (banners).
 */
public interface MemoryCache {
    String getImageUrl();
    String getName();
}
