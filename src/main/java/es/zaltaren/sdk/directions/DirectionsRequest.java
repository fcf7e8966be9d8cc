/*
 * Describes a route query from one point, with an optional starting bearing, to another. It also
 * carries deprecated accessibility settings and a DirectionsOptions of prioritize and avoid
 * modifiers. Requests are made through the Builder, copied with Builder(DirectionsRequest), and
 * passed between Android components as a Parcelable whose write and read sides must keep the same
 * field order. legacyRequest derives a new request that expresses the accessibility mode as an
 * extra avoid tag.
 */
package es.zaltaren.sdk.directions;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.model.cartography.Point;
import es.zaltaren.sdk.model.location.Angle;
import es.zaltaren.sdk.model.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * DirectionsRequest is an object that should be supplied to request a path between two points.
 */

public class DirectionsRequest implements Parcelable {
    @Deprecated
    public enum AccessibilityMode {
        CHOOSE_SHORTEST,
        ONLY_ACCESSIBLE,
        ONLY_NOT_ACCESSIBLE_FLOOR_CHANGES
    }

    private Point from;
    private Angle bearingFrom;
    private Point to;
    @Deprecated
    private boolean minimizeFloorChanges = false;
    @Deprecated
    private AccessibilityMode accessibilityMode = DEFAULT_ACCESSIBILITY_MODE;
    public static final AccessibilityMode DEFAULT_ACCESSIBILITY_MODE = AccessibilityMode.CHOOSE_SHORTEST;
    private DirectionsOptions options;

    private DirectionsRequest(Builder builder) {
        this.from = builder.from;
        this.bearingFrom = builder.bearingFrom;
        this.to = builder.to;
        this.options = builder.options;
        // The builder keeps these two as nullable objects, so an unset value leaves the field
        // defaults in place.
        if (builder.accessibilityMode != null) this.accessibilityMode = builder.accessibilityMode;
        if (builder.minimizeFloorChanges != null)
            this.minimizeFloorChanges = builder.minimizeFloorChanges;
    }

    public Point getFrom() {
        return from;
    }

    public Angle getBearingFrom() {
        return bearingFrom;
    }

    public Point getTo() {
        return to;
    }

    public AccessibilityMode getAccessibilityMode() {
        return accessibilityMode;
    }

    @Deprecated
    public boolean isAccessible() {
        // Only ONLY_ACCESSIBLE counts; CHOOSE_SHORTEST and ONLY_NOT_ACCESSIBLE_FLOOR_CHANGES both
        // give false.
        return accessibilityMode == AccessibilityMode.ONLY_ACCESSIBLE;
    }

    @Deprecated
    public boolean minimizeFloorChanges() {
        return minimizeFloorChanges;
    }

    public DirectionsOptions getOptions() {return options;}

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Builder {

        /**
         * Starts from the default options, two UNKNOWN modifiers, so a request built without
         * options still has a non-null options object.
         */
        private DirectionsOptions options = new DirectionsOptions.Builder().build();
        private Point from;
        private Point to;
        private Angle bearingFrom;
        @Deprecated
        private AccessibilityMode accessibilityMode;
        @Deprecated
        private Boolean minimizeFloorChanges;

        public Builder() {
        }

        /**
         * Shares the original's options object instead of rebuilding it.
         */
        public Builder(DirectionsRequest original) {
            this.from = original.from;
            this.bearingFrom = original.bearingFrom;
            this.to = original.to;
            this.accessibilityMode = original.accessibilityMode;
            this.minimizeFloorChanges = original.minimizeFloorChanges;
            this.options = original.options;
        }

        public final
        Builder from(Point from, Angle bearingFrom) {
            this.from = from;
            this.bearingFrom = bearingFrom;
            return this;
        }

        public final
        Builder from(final Location from) {
            // Takes building, floor and both coordinate forms from the location. The bearing is
            // set only when the location has a cartesian bearing; otherwise any earlier value
            // stays.
            this.from = new Point(from.getBuildingIdentifier(), from.getFloorIdentifier(),
                    from.getCoordinate(), from.getCartesianCoordinate());
            if (from.hasCartesianBearing()) {
                this.bearingFrom = from.getCartesianBearing();
            }
            return this;
        }

        public final
        Builder to(Point to) {
            this.to = to;
            return this;
        }

        @Deprecated
        public final
        Builder isAccessible(boolean isAccessible) {
            // False selects CHOOSE_SHORTEST, not ONLY_NOT_ACCESSIBLE_FLOOR_CHANGES.
            this.accessibilityMode = (isAccessible ? AccessibilityMode.ONLY_ACCESSIBLE : DEFAULT_ACCESSIBILITY_MODE);
            return this;
        }

        @Deprecated
        public final
        Builder accessibilityMode(AccessibilityMode accessibilityMode) {
            this.accessibilityMode = accessibilityMode;
            return this;
        }

        public final
        Builder minimizeFloorChanges(boolean minimizeFloorChanges) {
            this.minimizeFloorChanges = minimizeFloorChanges;
            return this;
        }

        public final
        Builder options(DirectionsOptions options) {
            this.options = options;
            return this;
        }

        public final DirectionsRequest build() {
            return new DirectionsRequest(this);
        }
    }


    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        boolean equalTo = true;
        final DirectionsRequest another = (DirectionsRequest) obj;
        equalTo &= equalTo(another);
        return equalTo;
    }

    @SuppressWarnings("Duplicates")
    private boolean equalTo(DirectionsRequest another) {
        // A null point or bearing matches only null, and options take no part in the comparison,
        // in line with hashCode.
        if (this.accessibilityMode != another.accessibilityMode) return false;
        if (this.minimizeFloorChanges != another.minimizeFloorChanges) return false;
        if (from != null ? !from.equals(another.from) : another.from != null) return false;
        if (bearingFrom != null ? !bearingFrom.equals(another.bearingFrom) : another.bearingFrom != null) return false;
        return to != null ? to.equals(another.to) : another.to == null;
    }


    @Override
    public int hashCode() {
        // Folds each field in with the multiplier 31. For example, with all three objects null,
        // the mode hashing to m and the flag true, the result is m * 31 + 1.
        int h = 0;
        h = h * 31 + (from != null ? from.hashCode() : 0);
        h = h * 31 + (bearingFrom != null ? bearingFrom.hashCode() : 0);
        h = h * 31 + (to != null ? to.hashCode() : 0);
        h = h * 31 + (accessibilityMode != null ? accessibilityMode.hashCode() : 0);
        h = h * 31 + (minimizeFloorChanges ? 1 : 0);
        return h;
    }

    public boolean containsValidModifiers() {
        // With the default options both modifiers are UNKNOWN, so this is false until a real avoid
        // or prioritize modifier has been set.
        return (this.options.contains(DirectionsModifier.Actions.AVOID) || this.options.contains(DirectionsModifier.Actions.PRIORITIZE));
    }

    @Override
    public String toString() {
        return "DirectionsRequest{" +
                "from=" + from +
                ", bearingFrom=" + bearingFrom +
                ", to=" + to +
                ", accessibilityMode=" + accessibilityMode +
                ", minimizeFloorChanges=" + minimizeFloorChanges +
                ", options: " + options +
                '}';
    }

    /**
     * Returns a copy of this request whose avoid modifier also carries the legacy accessibility tag
     *
     * @return A DirectionsRequest instance with the legacy accessibility tag added to the avoided tags
     */
    public DirectionsRequest legacyRequest() {
        DirectionsOptions.Builder optsBuilder = new DirectionsOptions.Builder();
        DirectionsRequest.Builder builder = new DirectionsRequest.Builder(this);

        List<TagModifier> tagsLegacy = new ArrayList<>();
        // The tag is the opposite of the mode: an accessible-only request avoids
        // ZALTAREN_NOT_ACCESSIBLE, and any other mode avoids ZALTAREN_ACCESSIBLE.
        DirectionsModifier.LEGACY_OPTIONS legacyRequest = (this.isAccessible() ? DirectionsModifier.LEGACY_OPTIONS.NOT_ACCESSIBLE : DirectionsModifier.LEGACY_OPTIONS.ACCESSIBLE);
        TagModifier tagLegacy = new TagModifier.Builder().tag(legacyRequest.getValue()).build();
        // For example, avoid tags [stairs] on an accessible-only request become [stairs,
        // ZALTAREN_NOT_ACCESSIBLE] in a new list, and the original modifier is left untouched. If
        // several AVOID modifiers exist, the last one processed wins.
        if (this.getOptions().contains(DirectionsModifier.Actions.AVOID)) {
            for (DirectionsModifier modifier: this.getOptions().getModifiers()) {
                if(modifier.getAction() == DirectionsModifier.Actions.AVOID) {
                    tagsLegacy = new ArrayList<>(modifier.getTags());
                    tagsLegacy.add(tagLegacy);
                    optsBuilder.avoidModifier(new DirectionsModifier.Builder().action(DirectionsModifier.Actions.AVOID).tags(tagsLegacy).build());
                }
            }
        } else {
            // Without an AVOID modifier, the new avoid list holds just the legacy tag.
            tagsLegacy.add(tagLegacy);
            optsBuilder.avoidModifier(new DirectionsModifier.Builder().action(DirectionsModifier.Actions.AVOID).tags(tagsLegacy).build());
        }

        // Keep the first prioritize modifier
        for (DirectionsModifier modifier: this.getOptions().getModifiers()) {
            if(modifier.getAction() == DirectionsModifier.Actions.PRIORITIZE) {
                // If none is found, the builder keeps its default UNKNOWN prioritize slot.
                optsBuilder.prioritizeModifier(modifier);
                break;
            }
        }
        // The copy otherwise keeps every field of this request, including the deprecated mode.
        builder.options(optsBuilder.build());
        return builder.build();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in the Parcel constructor. Options go
        // last, as their two modifiers, prioritize then avoid, each as its action and tags.
        parcel.writeParcelable(this.from, i);
        parcel.writeParcelable(this.bearingFrom, i);
        parcel.writeParcelable(this.to, i);
        parcel.writeByte((byte) (this.minimizeFloorChanges ? 1 : 0));
        // -1 marks a null mode, which is read back as null.
        parcel.writeInt(this.accessibilityMode == null ? -1 : this.accessibilityMode.ordinal());
        // Actions are stored by ordinal, so reordering the Actions constants changes how existing
        // parcels read back. A list with fewer than two modifiers makes subList throw.
        for (DirectionsModifier modifier : this.options.getModifiers().subList(0, 2)) {
            parcel.writeInt(modifier.getAction().ordinal());
            parcel.writeStringList(modifier.getTagsString());
        }
    }

    public DirectionsRequest(Parcel parcel) {
        this.from = parcel.readParcelable(Point.class.getClassLoader());
        this.bearingFrom = parcel.readParcelable(Angle.class.getClassLoader());
        this.to = parcel.readParcelable(Point.class.getClassLoader());
        // Any non-zero byte reads as true.
        this.minimizeFloorChanges = parcel.readByte() != 0;
        int ordinal = parcel.readInt();
        // Reads in the same order as writeToParcel, options last.
        this.accessibilityMode = ordinal == -1 ? null : AccessibilityMode.values()[ordinal];
        DirectionsModifier[] modifiers = new DirectionsModifier[2];
        for (int k = 0; k < modifiers.length; k++) {
            DirectionsModifier.Actions action = DirectionsModifier.Actions.values()[parcel.readInt()];
            List<TagModifier> tags = new ArrayList<>();
            // Tags come back as new TagModifier objects rebuilt from their strings.
            for (String tag : parcel.createStringArrayList()) tags.add(new TagModifier.Builder().tag(tag).build());
            modifiers[k] = new DirectionsModifier.Builder().action(action).tags(tags).build();
        }
        // Index 0 was written from prioritize and index 1 from avoid, so they go back into the
        // same slots.
        this.options = new DirectionsOptions.Builder().prioritizeModifier(modifiers[0]).avoidModifier(modifiers[1]).build();
    }

    /**
     * Used by Parcel to rebuild requests; newArray only allocates an empty array of the given
     * size.
     */
    public static final Parcelable.Creator<DirectionsRequest> CREATOR = new Parcelable.Creator<DirectionsRequest>() {
        public final DirectionsRequest createFromParcel(Parcel parcel) {
            return new DirectionsRequest(parcel);
        }

        public final DirectionsRequest[] newArray(int i) {
            return new DirectionsRequest[i];
        }
    };
}
