/*
 * Holds one navigation instruction between route steps: an action, a turn category, a relative
 * angle in radians, a distance and a signed count of floors to climb or descend. Instances come
 * from the Builder, which copies the action and turn category as given, or from the public
 * constructors, which derive both from the angle and floor count through setOrientation. chunk and
 * isChunckableWith merge consecutive instructions into one. toText renders an instruction through
 * Android string and plural resources, optionally in a chosen locale. Instances travel in parcels,
 * where enum values are stored as ordinals, and equals and hashCode use every field.
 */
package es.zaltaren.sdk.model.directions;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.R;

import java.util.Locale;

/**
 * Holds the indication to be notified to a user, taking into account his orientation
 * to the next route nodes
 */
public class Indication implements Parcelable {

    /**
     * Enumeration for the different action types
     */
    public enum Action {
        /**
         * Constants are parcelled by ordinal, so inserting or reordering them changes how
         * parcelled values are read back.
         */
        CALCULATING,
        INVALID_ACTION,
        TURN,
        GO_AHEAD,
        CHANGE_FLOOR,
        END
    }

    /**
     * Enumeration for the different relative orientations
     */
    public enum Orientation {
        /**
         * Also parcelled by ordinal; setOrientation only produces STRAIGHT, RIGHT, LEFT, BACKWARD
         * or INVALID_ORIENTATION, so the VEER and SHARP values appear only when set through the
         * Builder.
         */
        INVALID_ORIENTATION,
        STRAIGHT,
        VEER_RIGHT,
        RIGHT,
        SHARP_RIGHT,
        VEER_LEFT,
        LEFT,
        SHARP_LEFT,
        BACKWARD
    }

    // Predefined indications
    public static final Indication EMPTY = new Builder().build();
    /**
     * These carry only an action: the turn category stays INVALID_ORIENTATION and every number is
     * zero, yet isValid returns true because the action is not INVALID_ACTION.
     */
    public static final Indication END = new Builder().setInstructionType(Action.END).build();
    public static final Indication CALCULATING = new Builder().setInstructionType(Action.CALCULATING).build();

    private static final String tag = Indication.class.getSimpleName();

    // index of the current point at the route collection
    private int stepIdxOrigin;

    // index of the target point for the current point to move to
    private int stepIdxDestination;

    // Action to perform: GO AHEAD, TURN, CHANGE FLOOR
    private Action indicationType;

    // Category of the turn towards the target, derived from the relative orientation
    private Orientation orientationType;

    // relative orientation in radians (to current point)
    private double orientation;

    // distance to target point
    private double distance;

    // whether this indication implies a level change
    private boolean needLevelChange;

    // levels to go up/down
    private int distanceToNextLevel;

    // Level of the next floor, if available
    private Integer nextLevel;

    /**
     * Every field is set to its invalid or zero value and nextLevel stays null, so isValid returns
     * false.
     */
    public Indication() {
        this.stepIdxOrigin = 0;
        this.stepIdxDestination = 0;
        this.indicationType = Action.INVALID_ACTION;
        this.orientationType = Orientation.INVALID_ORIENTATION;
        this.orientation = 0.0;
        this.distance = 0.0;
        this.needLevelChange = false;
        this.distanceToNextLevel = 0;
    }

    /**
     * Reads fields in writeToParcel order; an ordinal of -1 marks a null enum and maps back to the
     * INVALID constant.
     */
    public Indication(Parcel in) {
        stepIdxOrigin = in.readInt();
        stepIdxDestination = in.readInt();
        int tmpIndicationType = in.readInt();
        this.indicationType = tmpIndicationType != -1 ? Action.values()[tmpIndicationType] : Action.INVALID_ACTION;
        int tmpOrientationType = in.readInt();
        this.orientationType = tmpOrientationType != -1 ? Orientation.values()[tmpOrientationType] : Orientation.INVALID_ORIENTATION;
        orientation = in.readDouble();
        distance = in.readDouble();
        needLevelChange = in.readByte() != 0;
        distanceToNextLevel = in.readInt();
        // readValue restores a null nextLevel as null, matching writeValue on the writing side.
        nextLevel = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Unlike the public constructors, this does not classify the orientation: a null action or
     * turn category falls back to INVALID, and a non-null one is kept even if it disagrees with
     * the angle.
     */
    private Indication(final Builder builder) {
        this.stepIdxOrigin = builder.stepIdxOrigin;
        this.stepIdxDestination = builder.stepIdxDestination;
        this.indicationType = Action.INVALID_ACTION;
        this.orientationType = Orientation.INVALID_ORIENTATION;
        this.orientation = 0.0;
        this.distance = 0.0;
        this.needLevelChange = false;
        this.distanceToNextLevel = 0;

        if (builder.instructionType != null) {
            this.indicationType = builder.instructionType;
        }
        if (builder.orientationType != null) {
            this.orientationType = builder.orientationType;
        }
        this.orientation = builder.orientation;
        this.distance = builder.distance;
        // True for any non-zero floor count, whether positive (up) or negative (down).
        this.needLevelChange = Math.abs(builder.distanceToNextLevel) != 0;
        this.distanceToNextLevel = builder.distanceToNextLevel;
        // nextLevel survives only with a floor change; for example, a floor count of 0 with
        // nextLevel 3 yields null.
        this.nextLevel = (needLevelChange && distanceToNextLevel != 0) ? builder.nextLevel : null;
    }

    /**
     * Create a high-level indication.
     *
     * @param stepIdxOrigin      Index of current point at a route
     * @param orientation        Relative orientation to next step (radians)
     * @param distance           Distance to next step
     * @param distanceToNextLevel levels to the next floor, or none
     */
    public Indication(int stepIdxOrigin, double orientation, double distance, int distanceToNextLevel) {
        // Defaults are assigned first and then overwritten below, leaving nextLevel null.
        this.stepIdxOrigin = 0;
        this.stepIdxDestination = 0;
        this.indicationType = Action.INVALID_ACTION;
        this.orientationType = Orientation.INVALID_ORIENTATION;
        this.orientation = 0.0;
        this.distance = 0.0;
        this.needLevelChange = false;
        this.distanceToNextLevel = 0;

        // Chained assignment: the right-hand stepIdxOrigin is the parameter, so both origin and
        // destination indexes get the same value.
        this.stepIdxOrigin = stepIdxDestination = stepIdxOrigin;
        this.distance = distance;
        this.distanceToNextLevel = distanceToNextLevel;
        this.needLevelChange = (Math.abs(distanceToNextLevel) != 0);
        this.nextLevel = null;

        // Must run after distanceToNextLevel is set, because setOrientation chooses CHANGE_FLOOR
        // from that field.
        setOrientation(orientation);
    }

    /**
     * Create a high-level indication.
     *
     * @param stepIdxOrigin      Index of current point at a route
     * @param orientation        Relative orientation to next step (radians)
     * @param distance           Distance to next step
     * @param distanceToNextLevel levels to the next floor, or none
     * @param nextLevel next floor's level, if level change is required
     */
    public Indication(int stepIdxOrigin, double orientation, double distance, int distanceToNextLevel, Integer nextLevel) {
        this(stepIdxOrigin, orientation, distance, distanceToNextLevel);

        // Same rule as the Builder path: the supplied level is dropped when the floor count is 0.
        this.nextLevel = (needLevelChange && distanceToNextLevel != 0) ? nextLevel : null;
    }

    /**
     * Positive angles mean left and negative mean right, with π/4 ≈ 0.785 and 3π/4 ≈ 2.356 as
     * borders; the straight band is open, so exactly ±π/4 counts as a turn. Examples: 0.5 gives
     * STRAIGHT, 1.0 gives LEFT, -2.5 gives BACKWARD, and NaN matches no band and stays
     * INVALID_ORIENTATION.
     */
    public void setOrientation(double orientation) {
        this.orientation = orientation;
        this.orientationType = Orientation.INVALID_ORIENTATION;

        // less than 45 degrees to either side
        if (orientation > -Math.PI / 4.0f && orientation < Math.PI / 4.0f) {
            this.orientationType = Orientation.STRAIGHT;
        }

        // between 45 and 135 degrees to the right
        if (orientation <= -Math.PI / 4.0f && orientation >= -3.0f * Math.PI / 4.0f) {
            this.orientationType = Orientation.RIGHT;
        }

        // between 45 and 135 degrees to the left
        if (orientation >= Math.PI / 4.0f && orientation <= 3.0f * Math.PI / 4.0f) {
            this.orientationType = Orientation.LEFT;
        }

        // more than 135 degrees to either side
        if (orientation < -3.0f * Math.PI / 4.0f || orientation > 3.0f * Math.PI / 4.0f) {
            this.orientationType = Orientation.BACKWARD;
        }

        // Set the instruction by default if there is no floor change
        if (Math.abs(distanceToNextLevel) > 0) {
            this.indicationType = Action.CHANGE_FLOOR;
        } else {
            switch (orientationType) {
                // default is placed before INVALID_ORIENTATION and falls through to it, so any
                // unlisted category yields INVALID_ACTION.
                default:
                case INVALID_ORIENTATION:
                    this.indicationType = Action.INVALID_ACTION;
                    break;

                case STRAIGHT:
                    this.indicationType = Action.GO_AHEAD;
                    break;

                case BACKWARD:
                case RIGHT:
                case LEFT:
                case SHARP_RIGHT:
                case SHARP_LEFT:
                case VEER_RIGHT:
                case VEER_LEFT:
                    this.indicationType = Action.TURN;
                    break;
            }
        }
    }

    /**
     * Changes only the origin index; stepIdxDestination is left as it was.
     */
    public void setStepIdxOrigin(int stepIdxOrigin) {
        this.stepIdxOrigin = stepIdxOrigin;
    }

    /**
     * Retrieve the index of the current point at route path
     */
    public int getStepIdxOrigin() {
        return stepIdxOrigin;
    }

    /**
     * Retrieve the index of the destination point at route path
     */
    public int getStepIdxDestination() {
        return stepIdxDestination;
    }

    /**
     * Get the action to perform at the current point
     */
    public Action getIndicationType() {
        return indicationType;
    }

    /**
     * A human-friendly name for the type of turn needed
     */
    public Orientation getOrientationType() {
        return orientationType;
    }

    /**
     * orientation relative to current point
     */
    public double getOrientation() {
        return orientation;
    }

    /**
     * distance to target point
     */
    public double getDistance() {
        return distance;
    }

    /**
     * whether level change is needed or not to reach destination
     */
    public boolean isNeededLevelChange() {
        return needLevelChange;
    }

    /**
     * Retrieve the level of the next floor, if available.
     */
    public Integer getNextLevel() {
        return nextLevel;
    }

    public int getDistanceToNextLevel() {
        return distanceToNextLevel;
    }

    /**
     * Keeps needLevelChange in step, but leaves indicationType and nextLevel untouched;
     * setOrientation re-derives the action from the new floor count.
     */
    public void setDistanceToNextLevel(int distanceToNextLevel) {
        this.distanceToNextLevel = distanceToNextLevel;
        this.needLevelChange = (this.distanceToNextLevel != 0);
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Merges this instruction with the one after it: origin, action, turn category and nextLevel
     * come from this, destination comes from the other, and distance, angle and floor count are
     * summed. For example, GO_AHEAD 3 m plus GO_AHEAD 4 m gives GO_AHEAD 7 m. The summed angle is
     * not reclassified, and the Builder clears nextLevel if the summed floor count is 0.
     */
    public Indication chunk(final Indication indication){
        final Builder builder = new Builder()
                .setStepIdxOrigin(getStepIdxOrigin())
                .setStepIdxDestination(indication.stepIdxDestination)
                .setInstructionType(getIndicationType())
                .setDistance(getDistance() + indication.getDistance())
                .setOrientation(getOrientation() + indication.getOrientation())
                .setOrientationType(getOrientationType())
                .setDistanceToNextLevel(getDistanceToNextLevel() + indication.getDistanceToNextLevel())
                .setNextLevel(getNextLevel());
        return builder.build();
    }

    /**
     * Only three pairings merge: GO_AHEAD or TURN followed by GO_AHEAD; CHANGE_FLOOR followed by
     * CHANGE_FLOOR when this has zero distance; and CHANGE_FLOOR followed by GO_AHEAD when the
     * combined distance is below 5. For example, 2 + 2.5 = 4.5 merges, but 3 + 2 = 5 does not.
     */
    public boolean isChunckableWith(final Indication other){
        // A go ahead or a turn followed by a go ahead are chunkable
        if ((this.getIndicationType() == Action.GO_AHEAD || this.getIndicationType() == Action.TURN)
                && (other.getIndicationType() == Action.GO_AHEAD)){
            return true;
        }

        // Several change floor (up or down) are chunkable
        if (this.getIndicationType() == Action.CHANGE_FLOOR &&
                other.getIndicationType() == Action.CHANGE_FLOOR &&
                this.getDistance() == 0){
            return true;
        }

        // A change floor and a go ahead are chunkable when the combined distance is short
        if (this.getIndicationType() == Action.CHANGE_FLOOR &&
                other.getIndicationType() == Action.GO_AHEAD &&
                this.getDistance() + other.getDistance() < 5){
            return true;
        }
        return false;
    }

    /**
     * An instruction counts as valid if either the action or the turn category is set, so EMPTY is
     * invalid while END is valid.
     */
    public boolean isValid() {
        return (indicationType != Action.INVALID_ACTION || orientationType != Orientation.INVALID_ORIENTATION);
    }

    @Override
    public String toString() {
        return "Indication{" +
                "stepIdxOrigin=" + stepIdxOrigin +
                ", stepIdxDestination=" + stepIdxDestination +
                ", indicationType=" + indicationType +
                ", orientationType=" + orientationType +
                ", orientation=" + orientation +
                ", distance=" + distance +
                ", needLevelChange=" + needLevelChange +
                ", distanceToNextLevel=" + distanceToNextLevel +
                ", nextLevel=" + nextLevel +
                '}';
    }

    /**
     * Uses the context's own resources and locale.
     */
    public String toText(Context context) {
        return toText(context, null);
    }

    /**
     * With a locale, a separate Resources object is built from a copied Configuration, so the
     * context's own resources keep their locale.
     */
    public String toText(Context context, Locale locale) {
        Resources res = context.getResources();

        if (locale != null) {
            Configuration conf = new Configuration(res.getConfiguration());
            conf.locale = locale;

            res = new Resources(res.getAssets(),
                    res.getDisplayMetrics(),
                    conf
            );
        }

        String instruction;
        String text = "";

        switch (getIndicationType()) {
            case TURN:
                switch (getOrientationType()) {
                    case LEFT:
                        instruction = res.getString(R.string.turn_left);
                        text = instruction;
                        break;
                    case RIGHT:
                        instruction = res.getString(R.string.turn_right);
                        text = instruction;
                        break;
                    case BACKWARD:
                        instruction = res.getString(R.string.turn_around);
                        text = instruction;
                        break;
                    default:
                        break;
                }

                // Distance is rounded up, so 2.1 becomes 3, and that integer also picks the plural
                // form. For turn categories without text, such as VEER_LEFT, only the leading
                // space and the distance part are produced.
                int metresInteger = (int) java.lang.Math.ceil(getDistance());
                if (getDistance() > 0) {
                    text = text + " " + res.getString(R.string.go_ahead2) + " " +
                            res.getQuantityString(R.plurals.metre, metresInteger, metresInteger);
                }
                break;
            case GO_AHEAD:
                instruction = res.getString(R.string.go_ahead1);
                // Unlike TURN, the distance part is always added, so a zero distance renders with
                // quantity 0.
                metresInteger = (int) java.lang.Math.ceil(getDistance());
                text = instruction + " " + res.getQuantityString(R.plurals.metre, metresInteger, metresInteger);
                break;
            case CHANGE_FLOOR:
                if (getNextLevel() != null) {
                    if (getDistanceToNextLevel() > 0) {
                        instruction = res.getString(R.string.go_up_to_floor);
                    } else if (getDistanceToNextLevel() < 0) {
                        instruction = res.getString(R.string.go_down_to_floor);
                    } else {
                        instruction = "";
                    }
                    // Formats with the default locale rather than the locale argument; the walking
                    // distance is not added in this branch, and a floor count of 0 gives an empty
                    // format string.
                    text =  String.format(Locale.getDefault(), instruction, getNextLevel());

                } else {
                    if (getDistanceToNextLevel() > 0) {
                        instruction = res.getString(R.string.go_up);
                    } else if (getDistanceToNextLevel() < 0) {
                        instruction = res.getString(R.string.go_down);
                    } else {
                        instruction = "";
                    }
                    // Uses the absolute floor count, so -2 renders as the go-down text with a
                    // plural quantity of 2.
                    int floorsInteger = Math.abs(getDistanceToNextLevel());
                    text = instruction + " " + res.getQuantityString(R.plurals.floor, floorsInteger, floorsInteger);

                    if (getDistance() > 0) {
                        metresInteger = (int) java.lang.Math.ceil(getDistance());
                        text = text + " " + res.getString(R.string.go_ahead2) + " " +
                                res.getQuantityString(R.plurals.metre, metresInteger, metresInteger);
                    }

                }
                break;
            case END:
                instruction = res.getString(R.string.end);
                text = instruction;
                break;
            case CALCULATING:
                instruction = res.getString(R.string.calculating_directions);
                text = instruction;
                break;
            // Reached for INVALID_ACTION.
            default:
                instruction = res.getString(R.string.undefined);
                text = instruction;
                break;
        }
        return text;
    }

    /**
     * Used to build an indication INSTANCE
     */
    public static class Builder {

        /**
         * Unset fields stay null or 0; build turns null enums into their INVALID values.
         */
        private Action instructionType;
        private Orientation orientationType;
        private double orientation;
        private double distance;
        private int distanceToNextLevel;
        private Integer nextLevel;
        private int stepIdxOrigin;
        private int stepIdxDestination;

        public Builder() {
        }

        public Builder setDistance(double distance) {
            this.distance = distance;
            return this;
        }

        public Builder setDistanceToNextLevel(int distanceToNextLevel) {
            this.distanceToNextLevel = distanceToNextLevel;
            return this;
        }

        public Builder setInstructionType(Action instructionType) {
            this.instructionType = instructionType;
            return this;
        }

        public Builder setNextLevel(Integer nextLevel) {
            this.nextLevel = nextLevel;
            return this;
        }

        public Builder setOrientation(double orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setOrientationType(Orientation orientationType) {
            this.orientationType = orientationType;
            return this;
        }

        public Builder setStepIdxDestination(int stepIdxDestination) {
            this.stepIdxDestination = stepIdxDestination;
            return this;
        }

        public Builder setStepIdxOrigin(int stepIdxOrigin) {
            this.stepIdxOrigin = stepIdxOrigin;
            return this;
        }

        /**
         * Each call returns a new Indication built from the builder's current values, so one
         * builder can produce several instances.
         */
        public Indication build() {
            return new Indication(this);
        }
    }

    /**
     * Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which
     * matches the doubleToLongBits hashing below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Indication that = (Indication) o;

        if (stepIdxOrigin != that.stepIdxOrigin) return false;
        if (stepIdxDestination != that.stepIdxDestination) return false;
        if (Double.compare(that.orientation, orientation) != 0) return false;
        if (Double.compare(that.distance, distance) != 0) return false;
        if (needLevelChange != that.needLevelChange) return false;
        if (distanceToNextLevel != that.distanceToNextLevel) return false;
        if (indicationType != that.indicationType) return false;
        if (orientationType != that.orientationType) return false;
        return nextLevel != null ? nextLevel.equals(that.nextLevel) : that.nextLevel == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = stepIdxOrigin;
        result = 31 * result + stepIdxDestination;
        // Every constructor leaves both enums non-null, so these calls cannot meet null. Enum hash
        // codes are identity-based, so results differ between process runs.
        result = 31 * result + indicationType.hashCode();
        result = 31 * result + orientationType.hashCode();
        temp = Double.doubleToLongBits(orientation);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(distance);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (needLevelChange ? 1 : 0);
        result = 31 * result + distanceToNextLevel;
        result = 31 * result + (nextLevel != null ? nextLevel.hashCode() : 0);
        return result;
    }

    /**
     * Order must match Indication(Parcel); enums are written as ordinals, with -1 for null, and
     * writeValue lets nextLevel carry null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stepIdxOrigin);
        dest.writeInt(stepIdxDestination);
        dest.writeInt((indicationType == null) ? -1 : indicationType.ordinal());
        dest.writeInt((orientationType == null) ? -1 : orientationType.ordinal());
        dest.writeDouble(orientation);
        dest.writeDouble(distance);
        dest.writeByte((byte) (needLevelChange ? 1 : 0));
        dest.writeInt(distanceToNextLevel);
        dest.writeValue(nextLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances from parcels through the Parcel constructor.
     */
    public static final Creator<Indication> CREATOR = new Creator<Indication>() {
        @Override
        public Indication createFromParcel(Parcel in) {
            return new Indication(in);
        }

        @Override
        public Indication[] newArray(int size) {
            return new Indication[size];
        }
    };
}
