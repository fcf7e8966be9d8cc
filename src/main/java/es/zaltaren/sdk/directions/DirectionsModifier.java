/*
 * Pairs one routing action with a list of tags, so a directions request can say which tagged parts
 * of a route to prefer or avoid. Instances come only from the Builder, which defaults to the
 * UNKNOWN action and an empty tag list. DirectionsOptions holds these modifiers, and
 * DirectionsRequest turns their tags into strings for parcels.
 */
package es.zaltaren.sdk.directions;

import java.util.ArrayList;
import java.util.List;

/**
 * This object contains the actions and tags required to modify the route of the direction request.
 */

public class DirectionsModifier {
    public enum Actions {
        UNKNOWN("UNKNOWN"),
        PRIORITIZE("PRIORITIZE"),
        AVOID("AVOID");
        public String label;

        Actions(String label) {
            this.label = label;
        }
    }
    /**
     * Tag values that DirectionsOptions.containsLegacyOptions looks for and that
     * DirectionsRequest.legacyRequest adds to the avoid list.
     */
    public enum LEGACY_OPTIONS {
        ACCESSIBLE("ZALTAREN_ACCESSIBLE"),
        NOT_ACCESSIBLE("ZALTAREN_NOT_ACCESSIBLE");

        private String value;

        LEGACY_OPTIONS(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    private Actions action;
    private List<TagModifier> tags;

    private DirectionsModifier(Builder builder) {
        this.action = builder.action;
        this.tags = builder.tags;
    }

    public Actions getAction() {
        return action;
    }

    public List<TagModifier> getTags() {
        return tags;
    }

    /**
     * Builds a new list of the plain tag strings, in the same order as the tags.
     */
    public List<String> getTagsString() {
        List<String> stringTags = new ArrayList<>();
        for (TagModifier tag : tags) {
            stringTags.add(tag.getTag());
        }
        return stringTags;
    }
    @Override
    public String toString() {
        return "DirectionsModifier{" +
                "action=" + this.action.label +
                ", tags=" + this.tags +
                '}';
    }

    public static final class Builder {
        private Actions action = Actions.UNKNOWN;
        private List<TagModifier> tags = new ArrayList<>();

        public Builder() {
        }

        public final Builder action(Actions modifier) {
            this.action = modifier;
            return this;
        }

        /**
         * Keeps the given list itself, not a copy of it.
         */
        public final Builder tags(List<TagModifier> modifier) {
            this.tags = modifier;
            return this;
        }

        public final DirectionsModifier build() {
            return new DirectionsModifier(this);
        }
    }
}
