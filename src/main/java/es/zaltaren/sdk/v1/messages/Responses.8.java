/*
 * Defines the positioning response as a protobuf-lite message, with a builder and a read
 * interface, PositioningOrBuilder, that both the message and its builder implement. Callers change
 * fields only through Builder, which calls copyOnWrite before passing each change to a private
 * setter on the message it holds. writeTo and getSerializedSize emit only the fields that differ
 * from their defaults, and getSerializedSize caches its result. Parsing runs from the static
 * parseFrom overloads into the protobuf runtime, which calls back into dynamicMethod to create
 * instances and read tags into the fields.
 */
package es.zaltaren.sdk.v1.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import es.zaltaren.sdk.v1.core.proto.geometry.Pose;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * The wrapper for Response messages.
 */
public final class Responses {

    /**
     * The positioning response.
     */
    public static final class Positioning extends
            GeneratedMessageLite<Positioning, Positioning.Builder> implements
            PositioningOrBuilder {

        /**
         * Shared empty prototype: every parseFrom overload, newBuilder and parser() start from it,
         * and getDefaultInstance and the sub-message getters return it in place of null.
         */
        private static final Positioning DEFAULT_INSTANCE = new Positioning();
        /**
         * Created lazily in the GET_PARSER case; volatile so that a parser assigned on one thread
         * is seen fully built on another without taking the lock.
         */
        private static volatile Parser<Positioning> PARSER;

        static {
            // Freezes the shared prototype once during class initialization, before any parse call
            // or builder can reach it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Leaves every field at its Java default (0, false or null), which is exactly the state in
         * which writeTo writes nothing.
         */
        private Positioning() {
        }

        /**
         * The level the user is currently located on.
         */
        public static final int LEVEL_FIELD_NUMBER = 1;
        /**
         * Zero stands for both unset and explicitly zero: writeTo skips 0L, so setLevel(0) and
         * clearLevel() give the same bytes.
         */
        private long level_;
        @Override
        public final long getLevel() {
            return level_;
        }
        /**
         * Sets the level.
         *
         * @param value The level to set.
         */
        private void setLevel(long value) {

            level_ = value;
        }

        private void clearLevel() {

            // Restores the value that writeTo and getSerializedSize treat as absent.
            level_ = 0L;
        }

        /**
         * The pose calculated during this positioning update.
         */
        public static final int POSE_FIELD_NUMBER = 2;
        /**
         * Null means unset; getPose hides this by returning the default Pose, so use hasPose to
         * tell the two apart.
         */
        private Pose pose_;
        @Override
        public final Pose getPose() {
            // A fresh message returns Pose.getDefaultInstance() with hasPose() false; after
            // setPose(Pose.getDefaultInstance()) the getter returns the same object, but hasPose()
            // is true and field 2 is written with an empty body.
            return pose_ == null ? Pose.getDefaultInstance() : pose_;
        }
        /**
         * Sets the pose.
         */
        private void setPose(Pose value) {
            // Null is rejected here because null is reserved for the unset state; clearPose is the
            // way back to unset.
            Objects.requireNonNull(value);
            pose_ = value;
        }

        /**
         * Sets the pose.
         */
        private void setPose(Pose.PoseBuilder builderForValue) {
            // There is no requireNonNull here; a null builder fails with a NullPointerException at
            // the build call.
            pose_ = builderForValue.build();
        }

        /**
         * Merges the value into the pose.
         */
        private void mergePose(Pose value) {
            // An existing non-default pose is merged field by field, so fields set in value
            // overwrite and fields it leaves unset keep their current values; when the pose is
            // null or the shared default, value is stored as it is.
            if (pose_ != null &&
                    pose_ != Pose.getDefaultInstance()) {
                pose_ =
                        Pose.newBuilder(pose_).mergeFrom(value).buildPartial();
            } else {
                pose_ = value;
            }

        }

        /**
         * Returns to the unset state, so hasPose becomes false and field 2 is no longer written.
         */
        private void clearPose() { pose_ = null; }

        @Override
        public final boolean hasPose() {
            return pose_ != null;
        }

        public static final int CONVERGED_FIELD_NUMBER = 3;
        /**
         * False both when never set and when set to false; writeTo skips false, so the two cannot
         * be told apart after a round trip.
         */
        private boolean converged_;
        @Override
        public final boolean getConverged() {
            return converged_;
        }
        /**
         * Sets the converged.
         *
         * @param value The converged to set.
         */
        private void setConverged(boolean value) {

            converged_ = value;
        }

        private void clearConverged() {

            converged_ = false;
        }

        /**
         * The internal identifier of the building in which the user is currently
         * located.
         */
        public static final int BUILDING_FIELD_NUMBER = 4;
        /**
         * Like level_, a value of 0L is never written and reads back as 0L.
         */
        private long building_;
        @Override
        public final long getBuilding() {
            return building_;
        }
        /**
         * Sets the building.
         *
         * @param value The building to set.
         */
        private void setBuilding(long value) {

            building_ = value;
        }

        private void clearBuilding() {

            building_ = 0L;
        }

        /**
         * The horizontal accuracy of this positioning.
         */

        public static final int RADIUS_FIELD_NUMBER = 5;
        /**
         * Only values that compare unequal to 0F are written: -0.0F == 0F in Java, so a negative
         * zero is dropped, while NaN != 0F is true, so NaN is written.
         */
        private float radius_;
        @Override
        public final float getRadius() {
            return radius_;
        }
        /**
         * Sets the radius.
         *
         * @param value The radius to set.
         */
        private void setRadius(float value) {

            radius_ = value;
        }

        private void clearRadius() {

            radius_ = 0F;
        }

        public static final int YAWCONVERGED_FIELD_NUMBER = 6;
        /**
         * False is not written, so false and unset read back the same.
         */
        private boolean yawConverged_;
        @Override
        public final boolean getYawConverged() {
            return yawConverged_;
        }
        /**
         * Sets the yawConverged.
         *
         * @param value The yawConverged to set.
         */
        private void setYawConverged(boolean value) {

            yawConverged_ = value;
        }

        private void clearYawConverged() {

            yawConverged_ = false;
        }

        /**
         * Whether the positioning was done with the gps data.
         */
        public static final int ISGPSPOSE_FIELD_NUMBER = 7;
        private boolean isGpsPose_;
        @Override
        public final boolean getIsGpsPose() {
            return isGpsPose_;
        }
        /**
         * Sets the isGpsPose.
         *
         * @param value The isGpsPose to set.
         */
        private void setIsGpsPose(boolean value) {

            isGpsPose_ = value;
        }

        private void clearIsGpsPose() {

            isGpsPose_ = false;
        }

        /**
         * Additional debug data associate with a positioning response.
         */
        public static final int DEBUGPOSITIONING_FIELD_NUMBER = 8;
        /**
         * Null means unset, with the same contract as pose_: getDebugPositioning returns the
         * shared default, and hasDebugPositioning reports whether a value is held.
         */
        private DebugPositioning debugPositioning_;
        @Override
        public final DebugPositioning getDebugPositioning() {
            return debugPositioning_ == null ? DebugPositioning.getDefaultInstance() : debugPositioning_;
        }
        /**
         * Sets the debugPositioning.
         */
        private void setDebugPositioning(DebugPositioning value) {
            Objects.requireNonNull(value);
            debugPositioning_ = value;
        }

        /**
         * Sets the debugPositioning.
         */
        private void setDebugPositioning(DebugPositioning.Builder builderForValue) {
            debugPositioning_ = builderForValue.build();
        }

        /**
         * Merges the value into the debugPositioning.
         */
        private void mergeDebugPositioning(DebugPositioning value) {
            // Same merge rule as mergePose: an existing non-default value is merged field by
            // field, and otherwise value replaces it.
            if (debugPositioning_ != null &&
                    debugPositioning_ != DebugPositioning.getDefaultInstance()) {
                debugPositioning_ =
                        DebugPositioning.newBuilder(debugPositioning_).mergeFrom(value).buildPartial();
            } else {
                debugPositioning_ = value;
            }

        }

        private void clearDebugPositioning() { debugPositioning_ = null; }

        @Override
        public final boolean hasDebugPositioning() {
            return debugPositioning_ != null;
        }

        /**
         * Identifier of the area the user has fallen in.
         */
        public static final int AREAIDENTIFIER_FIELD_NUMBER = 9;
        /**
         * Zero is skipped by writeTo, so an identifier of 0 is not distinguishable from no
         * identifier.
         */
        private int areaIdentifier_;
        @Override
        public final int getAreaIdentifier() {
            return areaIdentifier_;
        }
        /**
         * Sets the areaIdentifier.
         *
         * @param value The areaIdentifier to set.
         */
        private void setAreaIdentifier(int value) {

            areaIdentifier_ = value;
        }

        private void clearAreaIdentifier() {

            areaIdentifier_ = 0;
        }


        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, each only when it differs from
            // its default; getSerializedSize must apply the same conditions, or the size it
            // reports will not match the bytes written here.
            if (level_ != 0L) {
                output.C(1, level_);
            }
            // Sub-messages are written whenever they are non-null, even when they equal the
            // default instance; this is what keeps hasPose true after a round trip.
            if (pose_ != null) {
                output.writeMessage(2, getPose());
            }
            if (converged_ != false) {
                output.writeBool(3, converged_);
            }
            if (building_ != 0L) {
                output.C(4, building_);
            }
            // The same 0F comparison as getSerializedSize, so negative zero is skipped in both
            // places.
            if (radius_ != 0F) {
                output.writeFloat(5, radius_);
            }
            if (yawConverged_ != false) {
                output.writeBool(6, yawConverged_);
            }
            if (isGpsPose_ != false) {
                output.writeBool(7, isGpsPose_);
            }
            if (debugPositioning_ != null) {
                output.writeMessage(8, getDebugPositioning());
            }
            if (areaIdentifier_ != 0) {
                output.A(9, areaIdentifier_);
            }

        }

        @Override
        public final int getSerializedSize() {
            // The runtime starts memoizedSerializedSize at -1; any other value is a cached result,
            // reused without looking at the fields again.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // Sums the same conditional terms as writeTo; for example, with only converged_ true,
            // computeBoolSize(3, true) gives 1 tag byte plus 1 value byte, so the size is 2.
            size = 0;
            if (level_ != 0L) {
                size += CodedOutputStream.n(1, level_);
            }
            if (pose_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getPose());
            }
            if (converged_ != false) {
                size += CodedOutputStream.computeBoolSize(3, converged_);
            }
            if (building_ != 0L) {
                size += CodedOutputStream.n(4, building_);
            }
            if (radius_ != 0F) {
                size += CodedOutputStream.computeFloatSize(5, radius_);
            }
            if (yawConverged_ != false) {
                size += CodedOutputStream.computeBoolSize(6, yawConverged_);
            }
            if (isGpsPose_ != false) {
                size += CodedOutputStream.computeBoolSize(7, isGpsPose_);
            }
            if (debugPositioning_ != null) {
                size += CodedOutputStream.computeMessageSize(8, getDebugPositioning());
            }
            if (areaIdentifier_ != 0) {
                size += CodedOutputStream.l(9, areaIdentifier_);
            }
            // Cached on the instance, so this relies on the fields not changing once a size has
            // been computed; builders make their changes through copyOnWrite.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to the runtime, which creates a new
         * instance and fills it through the MERGE_FROM_STREAM case; malformed input raises
         * InvalidProtocolBufferException.
         */
        public static Positioning parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Positioning parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Positioning parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Positioning parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Positioning parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Positioning parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream; at a clean end of stream it returns null rather than throwing.
         */
        public static Positioning parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Positioning parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Positioning parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Positioning parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the empty prototype, so every field of the new builder is at its default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies prototype onto a default builder using the VISIT merge rules, so only the fields
         * that are set in prototype are carried over.
         */
        public static Builder newBuilder(Positioning prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Positioning getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the lazily created singleton from the GET_PARSER case below.
         */
        public static Parser<Positioning> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Performs the message operation requested by the protobuf runtime.
         */
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Single entry point that the protobuf runtime uses for creating, building, comparing,
            // merging and parsing; each case handles one MethodToInvoke value.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Positioning();
                // A non-null result reports the message as initialized; nothing here can make it
                // uninitialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Returning null means nothing extra is frozen here; no field holds a mutable
                // collection.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // The visitor is used both to merge and to compare; each scalar passes a has-flag
                // computed as "differs from default", so when merging, other's value wins only
                // where its flag is set: this.level_ = 3 with other.level_ = 0 keeps 3.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Positioning other = (Positioning) arg1;
                    level_ = visitor.visitLong(level_ != 0L, level_,
                            other.level_ != 0L, other.level_);
                    // Sub-messages are handed to the visitor as they are, null included, so the
                    // visitor decides how to combine or compare them.
                    pose_ = visitor.visitMessage(pose_, other.pose_);
                    // For booleans the value serves as its own has-flag, since true is the only
                    // non-default value.
                    converged_ = visitor.visitBoolean(converged_, converged_,
                            other.converged_, other.converged_);
                    building_ = visitor.visitLong(building_ != 0L, building_,
                            other.building_ != 0L, other.building_);
                    radius_ = visitor.visitFloat(radius_ != 0F, radius_,
                            other.radius_ != 0F, other.radius_);
                    yawConverged_ = visitor.visitBoolean(yawConverged_, yawConverged_,
                            other.yawConverged_, other.yawConverged_);
                    isGpsPose_ = visitor.visitBoolean(isGpsPose_, isGpsPose_,
                            other.isGpsPose_, other.isGpsPose_);
                    debugPositioning_ = visitor.visitMessage(debugPositioning_, other.debugPositioning_);
                    areaIdentifier_ = visitor.visitInt(areaIdentifier_ != 0, areaIdentifier_,
                            other.areaIdentifier_ != 0, other.areaIdentifier_);
                    return this;
                }
                // Reads tag after tag until the input ends; each tag is (fieldNumber << 3) |
                // wireType, for example 8 = (1<<3)|0, 18 = (2<<3)|2 and 72 = (9<<3)|0.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means there is nothing more to read in the input or in the
                                // current length-limited message.
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    level_ = input.q();
                                    break;
                                // When field 2 appears more than once, the new value is merged
                                // into the earlier one instead of replacing it, as protobuf
                                // requires for embedded messages.
                                case 18: {
                                    Pose.PoseBuilder subBuilder = null;
                                    if (pose_ != null) {
                                        subBuilder = pose_.toBuilder();
                                    }
                                    // The earlier value was captured in subBuilder before this
                                    // assignment; without that step it would be lost here.
                                    pose_ = input.readMessage(Pose.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(pose_);
                                        pose_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 24:
                                    converged_ = input.readBool();
                                    break;
                                case 32:
                                    building_ = input.q();
                                    break;
                                // 45 = (5<<3)|5, the fixed 32-bit wire type used for a float.
                                case 45:
                                    radius_ = input.readFloat();
                                    break;
                                case 48:
                                    yawConverged_ = input.readBool();
                                    break;
                                case 56:
                                    isGpsPose_ = input.readBool();
                                    break;
                                case 66: {
                                    DebugPositioning.Builder subBuilder = null;
                                    if (debugPositioning_ != null) {
                                        subBuilder = debugPositioning_.toBuilder();
                                    }
                                    debugPositioning_ = input.readMessage(DebugPositioning.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(debugPositioning_);
                                        debugPositioning_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 72:
                                    areaIdentifier_ = input.o();
                                    break;
                                // Tags this code does not know are skipped and their data
                                // discarded; skipField returns false on an end-group tag, which
                                // stops the loop.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped unchecked because dynamicMethod declares no checked
                            // exceptions; the original exception stays available as the cause.
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            // A plain IOException is first turned into an
                            // InvalidProtocolBufferException with the same message, so either
                            // failure reaches the caller wrapped the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unlocked read skips the lock once the parser
                    // exists, and the second check inside the lock stops two threads from each
                    // creating one.
                    if (PARSER == null) {
                        synchronized (Positioning.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any MethodToInvoke value without a case here is rejected.
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached by the cases that break (MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE), which
            // therefore return the shared prototype.
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable front for Positioning: the getters read from the held instance and so show
         * pending changes, while each setter, merge and clear calls copyOnWrite first and returns
         * this for chaining.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<Positioning, Builder> implements
                PositioningOrBuilder {

            /**
             * Private, so builders come only from newBuilder or toBuilder; the runtime starts the
             * held instance as a new mutable copy taken from DEFAULT_INSTANCE.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public final long getLevel() {
                return instance.getLevel();
            }

            public final Builder setLevel(long value) {
                // copyOnWrite gives the builder its own instance before the change, so a message
                // already returned by build() is not altered.
                copyOnWrite();
                instance.setLevel(value);
                return this;
            }

            public final Builder clearLevel() {
                copyOnWrite();
                instance.clearLevel();
                return this;
            }

            @Override
            public final boolean hasPose() {
                return instance.hasPose();
            }

            @Override
            public final Pose getPose() {
                return instance.getPose();
            }

            public final Builder setPose(Pose value) {
                copyOnWrite();
                instance.setPose(value);
                return this;
            }

            public final Builder setPose(Pose.PoseBuilder builderForValue) {
                copyOnWrite();
                instance.setPose(builderForValue);
                return this;
            }

            /**
             * Uses the message's merge rule, so a builder whose pose is unset or the default takes
             * value as it is.
             */
            public final Builder mergePose(Pose value) {
                copyOnWrite();
                instance.mergePose(value);
                return this;
            }

            public final Builder clearPose() {
                copyOnWrite();
                instance.clearPose();
                return this;
            }

            @Override
            public final boolean getConverged() {
                return instance.getConverged();
            }

            public final Builder setConverged(boolean value) {
                copyOnWrite();
                instance.setConverged(value);
                return this;
            }

            public final Builder clearConverged() {
                copyOnWrite();
                instance.clearConverged();
                return this;
            }

            @Override
            public final long getBuilding() {
                return instance.getBuilding();
            }

            public final Builder setBuilding(long value) {
                copyOnWrite();
                instance.setBuilding(value);
                return this;
            }

            public final Builder clearBuilding() {
                copyOnWrite();
                instance.clearBuilding();
                return this;
            }

            @Override
            public final float getRadius() {
                return instance.getRadius();
            }

            public final Builder setRadius(float value) {
                copyOnWrite();
                instance.setRadius(value);
                return this;
            }

            public final Builder clearRadius() {
                copyOnWrite();
                instance.clearRadius();
                return this;
            }

            @Override
            public final boolean getYawConverged() {
                return instance.getYawConverged();
            }

            public final Builder setYawConverged(boolean value) {
                copyOnWrite();
                instance.setYawConverged(value);
                return this;
            }

            public final Builder clearYawConverged() {
                copyOnWrite();
                instance.clearYawConverged();
                return this;
            }

            @Override
            public final boolean getIsGpsPose() {
                return instance.getIsGpsPose();
            }

            public final Builder setIsGpsPose(boolean value) {
                copyOnWrite();
                instance.setIsGpsPose(value);
                return this;
            }

            public final Builder clearIsGpsPose() {
                copyOnWrite();
                instance.clearIsGpsPose();
                return this;
            }

            @Override
            public final boolean hasDebugPositioning() {
                return instance.hasDebugPositioning();
            }

            @Override
            public final DebugPositioning getDebugPositioning() {
                return instance.getDebugPositioning();
            }

            public final Builder setDebugPositioning(DebugPositioning value) {
                copyOnWrite();
                instance.setDebugPositioning(value);
                return this;
            }

            public final Builder setDebugPositioning(DebugPositioning.Builder builderForValue) {
                copyOnWrite();
                instance.setDebugPositioning(builderForValue);
                return this;
            }

            public final Builder mergeDebugPositioning(DebugPositioning value) {
                copyOnWrite();
                instance.mergeDebugPositioning(value);
                return this;
            }

            public final Builder clearDebugPositioning() {
                copyOnWrite();
                instance.clearDebugPositioning();
                return this;
            }

            @Override
            public final int getAreaIdentifier() {
                return instance.getAreaIdentifier();
            }

            public final Builder setAreaIdentifier(int value) {
                copyOnWrite();
                instance.setAreaIdentifier(value);
                return this;
            }

            public final Builder clearAreaIdentifier() {
                copyOnWrite();
                instance.clearAreaIdentifier();
                return this;
            }
        }

    }


    /**
     * Read-only view shared by Positioning and its Builder, so code can read fields without caring
     * whether it holds a built message or one still being built.
     */
    public interface PositioningOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * The level the user is currently located on.
         */

        long getLevel();

        /**
         * The pose calculated during this positioning update.
         */

        boolean hasPose();
        /**
         * The pose calculated during this positioning update.
         */

        Pose getPose();

        /**
         * Returns false both when the flag was never set and when it was set to false.
         */
        boolean getConverged();

        /**
         * The internal identifier of the building in which the user is currently
         * located.
         */

        long getBuilding();

        /**
         * The horizontal accuracy of this positioning.
         */

        float getRadius();

        /**
         * As with getConverged, false and unset cannot be told apart.
         */
        boolean getYawConverged();

        /**
         * Whether the positioning was done with the gps data.
         */

        boolean getIsGpsPose();

        /**
         * Additional debug data associate with a positioning response.
         */

        boolean hasDebugPositioning();
        /**
         * Additional debug data associate with a positioning response.
         */

        DebugPositioning getDebugPositioning();

        /**
         * Identifier of the area the user has fallen in.
         */

        int getAreaIdentifier();

        /**
         * Narrowed to MessageLite here; for Positioning it returns the shared empty prototype.
         */
        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * Positioning always reports true here, because its IS_INITIALIZED case returns a non-null
         * value.
         */
        boolean isInitialized();
    }
}
