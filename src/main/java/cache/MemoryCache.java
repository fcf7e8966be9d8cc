package cache;

/**
 * An image that the server names by URL.
 */
public interface MemoryCache {
    String getUrl();
    String getName();
}
