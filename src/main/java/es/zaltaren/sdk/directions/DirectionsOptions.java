/*
 * Holds the route modifiers of a directions request and answers whether they include a given
 * action or either legacy accessibility tag. One build call on the Builder yields two modifiers,
 * prioritize first and avoid second. Each defaults to an UNKNOWN modifier with no tags.
 * DirectionsRequest relies on that order when writing and reading parcels.
 */
package es.zaltaren.sdk.directions;

import java.util.ArrayList;
import java.util.List;

public class DirectionsOptions {
    private List<DirectionsModifier> modifiers = new ArrayList<>();

    private DirectionsOptions(Builder builder) {
        this.modifiers = builder.modifiers;
    }

    /**
     * Returns true if the object contains the action to check
     * @param action Action to check
     */
    public boolean contains(DirectionsModifier.Actions action) {
        // Identity comparison is enough for enum constants; an empty list gives false.
        for (DirectionsModifier modifier: this.modifiers) {
            if(modifier.getAction() == action)
                return true;
        }
        return false;
    }

    /**
     * Returns true if the object contains legacy options. False otherwise
     */
    public boolean containsLegacyOptions() {
        // The two legacy tag strings; a match on either one counts.
        List<String> legacyTags = new ArrayList<>();
        legacyTags.add(DirectionsModifier.LEGACY_OPTIONS.ACCESSIBLE.getValue());
        legacyTags.add(DirectionsModifier.LEGACY_OPTIONS.NOT_ACCESSIBLE.getValue());

        for (DirectionsModifier modifier : this.modifiers) {
            if (containsAny(modifier.getTagsString(), legacyTags))
                return true;
        }
        return false;
    }

    public List<DirectionsModifier> getModifiers() {
        return this.modifiers;
    }

    private static boolean containsAny(List<String> tagsList, List<String> tagsMatchList) {
        for (String tag : tagsMatchList) {
            if (tagsList.contains(tag))
                return true;
        }
        return false;
    }

    public static final class Builder {
        /**
         * Each slot starts as a tag-less UNKNOWN modifier, so contains reports neither AVOID nor
         * PRIORITIZE until a real modifier is set.
         */
        private DirectionsModifier prioritize = new DirectionsModifier.Builder().build();
        private DirectionsModifier avoid = new DirectionsModifier.Builder().build();

        private List<DirectionsModifier> modifiers = new ArrayList<>();

        public Builder() {
        }

        public final Builder prioritizeModifier(DirectionsModifier modifier) {
            this.prioritize = modifier;
            return this;
        }

        public final Builder avoidModifier(DirectionsModifier modifier) {
            this.avoid = modifier;
            return this;
        }

        public final DirectionsOptions build() {
            // Appends in the fixed order prioritize then avoid, so indexes 0 and 1 of the list
            // hold them for the parcel code.
            this.modifiers.add(prioritize);
            this.modifiers.add(avoid);
            return new DirectionsOptions(this);
        }
    }
}
