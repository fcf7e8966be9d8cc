/*
 * An immutable holder of two network settings, a cache strategy and an image preload flag, filled
 * only through its nested Builder. Any value the builder leaves unset stays null, so callers of
 * the getters must treat null as not configured.
 */
package es.zaltaren.sdk.configuration.network;

public class NetworkOptionsImpl implements NetworkOptions {

    private CacheStrategy cacheStrategy = null;
    private Boolean preloadImages = null;

    private NetworkOptionsImpl(Builder builder) {
        cacheStrategy = builder.cacheStrategy;
        preloadImages = builder.preloadImages;
    }

    @Override
    public CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    @Override
    public Boolean getPreloadImages() {
        return preloadImages;
    }
    public static final class Builder {

        public CacheStrategy cacheStrategy = null;
        public Boolean preloadImages = null;

        public Builder() {}
        /**
         * Copies both values from any NetworkOptions, so a caller can change one setting of
         * existing options and build a new instance.
         */
        public Builder(NetworkOptions options) {
            this.cacheStrategy = options.getCacheStrategy();
            this.preloadImages = options.getPreloadImages();
        }

        public final NetworkOptions build() {
            return new NetworkOptionsImpl(this);
        }

        public final Builder setCacheStrategy(CacheStrategy cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public final Builder setPreloadImages(Boolean preloadImages) {
            this.preloadImages = preloadImages;
            return this;
        }
    }
}
