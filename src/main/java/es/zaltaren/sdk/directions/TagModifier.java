/*
 * Wraps one tag string, set through the Builder, that a DirectionsModifier uses to mark route
 * parts to prioritize or avoid. DirectionsModifier.getTagsString and the parcel code convert these
 * to and from plain strings.
 */
package es.zaltaren.sdk.directions;

/**
 * This object contains the tag of Tag Modifier
 */

public class TagModifier {
    private String tag;

    private TagModifier(Builder builder) {
        this.tag = builder.tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "TagModifier{" +
                "tag=" + this.tag +
                '}';
    }

    public static final class Builder {
        private String tag;

        public Builder() {
        }

        public final Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public final TagModifier build() {
            return new TagModifier(this);
        }
    }
}
