/*
 * Defines a protobuf-lite request message for location that holds three repeated message lists,
 * three strings, two enums stored as raw numbers, three optional submessages, a boolean and a
 * float. The private mutators change fields in place, and each list is copied before its first
 * edit whenever the current list is frozen. The getters return a default instance for unset
 * submessages and UNRECOGNIZED for enum numbers they do not know. getSerializedSize and writeTo
 * must agree on field numbers and skip rules, and dynamicMethod is the single entry point the
 * runtime uses to create, freeze, visit and parse instances.
 */
package es.zaltaren.sdk.v1.messages;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import es.zaltaren.sdk.v1.common.model.types.BeaconFilter;
import es.zaltaren.sdk.v1.common.model.types.BeaconFilterOrBuilder;
import es.zaltaren.sdk.v1.common.model.types.DeviceConsumer;
import es.zaltaren.sdk.v1.common.model.types.MotionMode;
import es.zaltaren.sdk.v1.common.model.types.Provider;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class Messages {

    /**
     * Read-only view shared by Interval and its builder: the interval value plus its type, given
     * both as an enum and as the raw wire number.
     */
    public interface IntervalOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        int getInterval();

        Interval.IntervalType getType();

        int getTypeValue();

        boolean isInitialized();
    }

    /**
     * Read-only view shared by Feature and its builder; by protobuf oneof convention, getValueCase
     * reports which alternative of the value is set, and getSValue and getSValueBytes give the
     * string form of that value.
     */
    public interface FeatureOrBuilder extends MessageLiteOrBuilder {
        boolean getActive();

        @Override
        MessageLite getDefaultInstanceForType();

        Feature.Features getFeature();

        int getFeatureValue();

        String getSValue();

        ByteString getSValueBytes();

        Feature.ValueCase getValueCase();

        boolean isInitialized();
    }

    /**
     * Mutable protobuf-lite message with field numbers 1 to 13; every mutator is private, so only
     * code inside Messages can call it.
     */
    public static final class LocationRequest extends
            GeneratedMessageLite<LocationRequest, LocationRequest.Builder> implements
            LocationRequestOrBuilder {

        private boolean batterySaver_;
        private DeviceConsumer deviceConsumer_;
        /**
         * Kept as a raw int rather than a MotionMode so that numbers with no matching constant
         * survive a parse and a reserialization unchanged.
         */
        private int motionMode_;
        /**
         * Null means unset, so hasOutdoorParams is false and field 5 is left out of the output;
         * the getter hides the null behind the default instance.
         */
        private OutdoorParams outdoorParams_;
        private int provider_;
        private PathPositions routeDelimiterOptions_;
        /**
         * A value of 0.0F is treated as unset and is never written.
         */
        private float smallDisplacementUpdate_;
        /**
         * Starts as the shared empty list, which cannot be modified, so ensureFeaturesIsMutable
         * must replace it with a copy before the first add.
         */
        private Internal.ProtobufList<Feature> features_ = emptyProtobufList();
        /**
         * The empty string is the default; an empty identifier is neither sized nor written.
         */
        private String buildingIdentifier_ = "";
        private Internal.ProtobufList<Interval> intervals_ = emptyProtobufList();
        private Internal.ProtobufList<BeaconFilter> beaconFilters_ = emptyProtobufList();
        private String modelIdentifier_ = "";
        private String modelTrainingDate_ = "";
        /**
         * Created lazily under double-checked locking in GET_PARSER; volatile makes a parser built
         * by one thread fully visible to the others.
         */
        private static volatile Parser<LocationRequest> PARSER;

        /**
         * AbstractMessageLite.addAll appends every element of values and throws
         * NullPointerException if any element is null.
         */
        private void addAllBeaconFilters(Iterable<? extends BeaconFilter> values) {
            this.ensureBeaconFiltersIsMutable();
            AbstractMessageLite.addAll(values, this.beaconFilters_);
        }

        private void addAllFeatures(Iterable<? extends Feature> values) {
            this.ensureFeaturesIsMutable();
            AbstractMessageLite.addAll(values, this.features_);
        }

        private void addAllIntervals(Iterable<? extends Interval> values) {
            this.ensureIntervalsIsMutable();
            AbstractMessageLite.addAll(values, this.intervals_);
        }

        /**
         * The builder is built at the moment of the call, and the result is inserted at index,
         * shifting later elements right; an index below 0 or above the size throws
         * IndexOutOfBoundsException.
         */
        private void addBeaconFilters(int index, BeaconFilter.Builder builderForValue) {
            this.ensureBeaconFiltersIsMutable();
            this.beaconFilters_.add(index, builderForValue.build());
        }

        private void addBeaconFilters(int index, BeaconFilter value) {
            // The null check comes before ensureBeaconFiltersIsMutable, so a rejected value does
            // not trigger a needless copy of the list.
            Objects.requireNonNull(value);
            this.ensureBeaconFiltersIsMutable();
            this.beaconFilters_.add(index, value);
        }

        private void addBeaconFilters(BeaconFilter.Builder builderForValue) {
            this.ensureBeaconFiltersIsMutable();
            this.beaconFilters_.add(builderForValue.build());
        }

        private void addBeaconFilters(BeaconFilter value) {
            Objects.requireNonNull(value);
            this.ensureBeaconFiltersIsMutable();
            this.beaconFilters_.add(value);
        }

        private void addFeatures(int index, Feature.Builder builderForValue) {
            this.ensureFeaturesIsMutable();
            this.features_.add(index, builderForValue.build());
        }

        private void addFeatures(int index, Feature value) {
            Objects.requireNonNull(value);
            this.ensureFeaturesIsMutable();
            this.features_.add(index, value);
        }

        private void addFeatures(Feature.Builder builderForValue) {
            this.ensureFeaturesIsMutable();
            this.features_.add(builderForValue.build());
        }

        private void addFeatures(Feature value) {
            Objects.requireNonNull(value);
            this.ensureFeaturesIsMutable();
            this.features_.add(value);
        }

        private void addIntervals(int index, Interval.Builder builderForValue) {
            this.ensureIntervalsIsMutable();
            this.intervals_.add(index, builderForValue.build());
        }

        private void addIntervals(int index, Interval value) {
            Objects.requireNonNull(value);
            this.ensureIntervalsIsMutable();
            this.intervals_.add(index, value);
        }

        private void addIntervals(Interval.Builder builderForValue) {
            this.ensureIntervalsIsMutable();
            this.intervals_.add(builderForValue.build());
        }

        private void addIntervals(Interval value) {
            Objects.requireNonNull(value);
            this.ensureIntervalsIsMutable();
            this.intervals_.add(value);
        }

        private void clearBatterySaver() {
            this.batterySaver_ = false;
        }

        /**
         * Replaces the list with the shared empty list instead of clearing it in place, so a list
         * obtained earlier from getBeaconFiltersList keeps its elements.
         */
        private void clearBeaconFilters() {
            this.beaconFilters_ = emptyProtobufList();
        }

        /**
         * Resets to the default instance's value, so the field counts as unset again and field 2
         * is skipped on output.
         */
        private void clearBuildingIdentifier() {
            this.buildingIdentifier_ = DEFAULT_INSTANCE.getBuildingIdentifier();
        }

        /**
         * Setting null rather than the default instance makes hasDeviceConsumer false and drops
         * field 6 from the output.
         */
        private void clearDeviceConsumer() {
            this.deviceConsumer_ = null;
        }

        private void clearFeatures() {
            this.features_ = emptyProtobufList();
        }

        private void clearIntervals() {
            this.intervals_ = emptyProtobufList();
        }

        private void clearModelIdentifier() {
            this.modelIdentifier_ = DEFAULT_INSTANCE.getModelIdentifier();
        }

        private void clearModelTrainingDate() {
            this.modelTrainingDate_ = DEFAULT_INSTANCE.getModelTrainingDate();
        }

        /**
         * Zero is the number that VISIT treats as unset for this enum.
         */
        private void clearMotionMode() {
            this.motionMode_ = 0;
        }

        private void clearOutdoorParams() {
            this.outdoorParams_ = null;
        }

        private void clearProvider() {
            this.provider_ = 0;
        }

        private void clearRouteDelimiterOptions() {
            this.routeDelimiterOptions_ = null;
        }

        private void clearSmallDisplacementUpdate() {
            this.smallDisplacementUpdate_ = 0.0F;
        }

        /**
         * A list reports that it cannot be modified when it is the shared empty list or has been
         * frozen by MAKE_IMMUTABLE; only then is a mutable copy made. For example, after a parse
         * freezes beaconFilters_, the next addBeaconFilters copies the list first and then appends
         * to the copy.
         */
        private void ensureBeaconFiltersIsMutable() {
            Internal.ProtobufList<BeaconFilter> list = this.beaconFilters_;
            if (!list.isModifiable()) {
                this.beaconFilters_ = GeneratedMessageLite.mutableCopy(list);
            }
        }

        private void ensureFeaturesIsMutable() {
            Internal.ProtobufList<Feature> list = this.features_;
            if (!list.isModifiable()) {
                this.features_ = GeneratedMessageLite.mutableCopy(list);
            }
        }

        /**
         * The list is replaced by a mutable copy only when it is not modifiable.
         */
        private void ensureIntervalsIsMutable() {
            Internal.ProtobufList<Interval> list = this.intervals_;
            if (!list.isModifiable()) {
                this.intervals_ = GeneratedMessageLite.mutableCopy(list);
            }
        }

        /**
         * When no consumer is held, or only the default instance is, value is stored by reference
         * as it is. Otherwise the fields of value are merged into a builder of the current
         * message, and buildPartial produces the result without any required-field check.
         */
        private void mergeDeviceConsumer(DeviceConsumer value) {
            Objects.requireNonNull(value);
            if (this.deviceConsumer_ != null &&
                    this.deviceConsumer_ != DeviceConsumer.getDefaultInstance()) {
                this.deviceConsumer_ =
                        DeviceConsumer.newBuilder(this.deviceConsumer_).mergeFrom(value).buildPartial();
            } else {
                this.deviceConsumer_ = value;
            }
        }

        /**
         * Follows the same rule as mergeDeviceConsumer: an unset or default field takes value
         * directly, and a set field is merged field by field.
         */
        private void mergeOutdoorParams(OutdoorParams value) {
            Objects.requireNonNull(value);
            if (this.outdoorParams_ != null &&
                    this.outdoorParams_ != OutdoorParams.getDefaultInstance()) {
                this.outdoorParams_ =
                        OutdoorParams.newBuilder(this.outdoorParams_).mergeFrom(value).buildPartial();
            } else {
                this.outdoorParams_ = value;
            }
        }

        /**
         * Follows the same rule as mergeDeviceConsumer for the route delimiter submessage.
         */
        private void mergeRouteDelimiterOptions(PathPositions value) {
            Objects.requireNonNull(value);
            if (this.routeDelimiterOptions_ != null &&
                    this.routeDelimiterOptions_ != PathPositions.getDefaultInstance()) {
                this.routeDelimiterOptions_ =
                        PathPositions.newBuilder(this.routeDelimiterOptions_).mergeFrom(value).buildPartial();
            } else {
                this.routeDelimiterOptions_ = value;
            }
        }

        /**
         * The list is made mutable first, and an index outside 0 to size-1 throws
         * IndexOutOfBoundsException.
         */
        private void removeBeaconFilters(int index) {
            this.ensureBeaconFiltersIsMutable();
            this.beaconFilters_.remove(index);
        }

        private void removeFeatures(int index) {
            this.ensureFeaturesIsMutable();
            this.features_.remove(index);
        }

        private void removeIntervals(int index) {
            this.ensureIntervalsIsMutable();
            this.intervals_.remove(index);
        }

        private void setBatterySaver(boolean value) {
            this.batterySaver_ = value;
        }

        /**
         * Replaces the element at index with the built value; the index must already exist,
         * because set does not grow the list.
         */
        private void setBeaconFilters(int index, BeaconFilter.Builder builderForValue) {
            this.ensureBeaconFiltersIsMutable();
            this.beaconFilters_.set(index, builderForValue.build());
        }

        private void setBeaconFilters(int index, BeaconFilter value) {
            Objects.requireNonNull(value);
            this.ensureBeaconFiltersIsMutable();
            this.beaconFilters_.set(index, value);
        }

        /**
         * Accepts any non-null string; the empty string makes the field unset again.
         */
        private void setBuildingIdentifier(String value) {
            Objects.requireNonNull(value);
            this.buildingIdentifier_ = value;
        }

        /**
         * Rejects bytes that are not valid UTF-8 with IllegalArgumentException before decoding
         * them, so a malformed string is never stored.
         */
        private void setBuildingIdentifierBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.buildingIdentifier_ = value.toStringUtf8();
        }

        /**
         * The builder is built here, so the stored message is a snapshot taken when this method is
         * called.
         */
        private void setDeviceConsumer(DeviceConsumer.Builder builderForValue) {
            this.deviceConsumer_ = builderForValue.build();
        }

        private void setDeviceConsumer(DeviceConsumer value) {
            Objects.requireNonNull(value);
            this.deviceConsumer_ = value;
        }

        private void setFeatures(int index, Feature.Builder builderForValue) {
            this.ensureFeaturesIsMutable();
            this.features_.set(index, builderForValue.build());
        }

        private void setFeatures(int index, Feature value) {
            Objects.requireNonNull(value);
            this.ensureFeaturesIsMutable();
            this.features_.set(index, value);
        }

        private void setIntervals(int index, Interval.Builder builderForValue) {
            this.ensureIntervalsIsMutable();
            this.intervals_.set(index, builderForValue.build());
        }

        private void setIntervals(int index, Interval value) {
            Objects.requireNonNull(value);
            this.ensureIntervalsIsMutable();
            this.intervals_.set(index, value);
        }

        private void setModelIdentifier(String value) {
            Objects.requireNonNull(value);
            this.modelIdentifier_ = value;
        }

        private void setModelIdentifierBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.modelIdentifier_ = value.toStringUtf8();
        }

        private void setModelTrainingDate(String value) {
            Objects.requireNonNull(value);
            this.modelTrainingDate_ = value;
        }

        private void setModelTrainingDateBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.modelTrainingDate_ = value.toStringUtf8();
        }

        /**
         * Stores only the enum's number; getMotionMode maps it back to a constant.
         */
        private void setMotionMode(MotionMode value) {
            Objects.requireNonNull(value);
            this.motionMode_ = value.getNumber();
        }

        /**
         * Accepts any int, including numbers with no MotionMode constant; getMotionMode reports
         * those as UNRECOGNIZED, while getMotionModeValue returns the stored number.
         */
        private void setMotionModeValue(int value) {
            this.motionMode_ = value;
        }

        private void setOutdoorParams(OutdoorParams.Builder builderForValue) {
            this.outdoorParams_ = builderForValue.build();
        }

        private void setOutdoorParams(OutdoorParams value) {
            Objects.requireNonNull(value);
            this.outdoorParams_ = value;
        }

        /**
         * Stores the enum number; setProviderValue below stores a raw number without checking it.
         */
        private void setProvider(Provider value) {
            Objects.requireNonNull(value);
            this.provider_ = value.getNumber();
        }

        private void setProviderValue(int value) {
            this.provider_ = value;
        }

        private void setRouteDelimiterOptions(PathPositions.Builder builderForValue) {
            this.routeDelimiterOptions_ = builderForValue.build();
        }

        private void setRouteDelimiterOptions(PathPositions value) {
            Objects.requireNonNull(value);
            this.routeDelimiterOptions_ = value;
        }

        private void setSmallDisplacementUpdate(float value) {
            this.smallDisplacementUpdate_ = value;
        }

        @Override
        public final boolean getBatterySaver() {
            return this.batterySaver_;
        }

        @Override
        public final BeaconFilter getBeaconFilters(int index) {
            return this.beaconFilters_.get(index);
        }

        @Override
        public final int getBeaconFiltersCount() {
            return this.beaconFilters_.size();
        }

        @Override
        public final List<BeaconFilter> getBeaconFiltersList() {
            // Returns the backing list itself, not a copy; it cannot be modified once
            // MAKE_IMMUTABLE has frozen it.
            return this.beaconFilters_;
        }

        /**
         * Returns the same element as getBeaconFilters, typed as the read-only view interface.
         */
        public final BeaconFilterOrBuilder getBeaconFiltersOrBuilder(int index) {
            return this.beaconFilters_.get(index);
        }

        public final List<? extends BeaconFilterOrBuilder> getBeaconFiltersOrBuilderList() {
            return this.beaconFilters_;
        }

        @Override
        public final String getBuildingIdentifier() {
            return this.buildingIdentifier_;
        }

        @Override
        public final ByteString getBuildingIdentifierBytes() {
            // Encodes the string to UTF-8 on every call, creating a new ByteString each time.
            return ByteString.copyFromUtf8(this.buildingIdentifier_);
        }

        @Override
        public final DeviceConsumer getDeviceConsumer() {
            // Never returns null; use hasDeviceConsumer to tell an unset field from one set to the
            // default instance.
            return this.deviceConsumer_ == null ? DeviceConsumer.getDefaultInstance() : this.deviceConsumer_;
        }

        @Override
        public final Feature getFeatures(int index) {
            return this.features_.get(index);
        }

        @Override
        public final int getFeaturesCount() {
            return this.features_.size();
        }

        @Override
        public final List<Feature> getFeaturesList() {
            return this.features_;
        }

        public final FeatureOrBuilder getFeaturesOrBuilder(int index) {
            return this.features_.get(index);
        }

        public final List<? extends FeatureOrBuilder> getFeaturesOrBuilderList() {
            return this.features_;
        }

        @Override
        public final Interval getIntervals(int index) {
            return this.intervals_.get(index);
        }

        @Override
        public final int getIntervalsCount() {
            return this.intervals_.size();
        }

        @Override
        public final java.util.List<Interval> getIntervalsList() {
            return this.intervals_;
        }

        public final IntervalOrBuilder getIntervalsOrBuilder(int index) {
            return this.intervals_.get(index);
        }

        public final java.util.List<? extends IntervalOrBuilder>
        getIntervalsOrBuilderList() {
            return this.intervals_;
        }

        @Override
        public final String getModelIdentifier() {
            return this.modelIdentifier_;
        }

        @Override
        public final ByteString getModelIdentifierBytes() {
            return ByteString.copyFromUtf8(this.modelIdentifier_);
        }

        @Override
        public final String getModelTrainingDate() {
            return this.modelTrainingDate_;
        }

        @Override
        public final ByteString getModelTrainingDateBytes() {
            return ByteString.copyFromUtf8(this.modelTrainingDate_);
        }

        /**
         * forNumber returns null for an unknown number, which is reported as UNRECOGNIZED. For
         * example, a stored 99 with no matching constant gives UNRECOGNIZED here, while
         * getMotionModeValue still returns 99.
         */
        @Override
        public final MotionMode getMotionMode() {
            MotionMode result = MotionMode.forNumber
                    (this.motionMode_);

            return result == null ? MotionMode.UNRECOGNIZED : result;
        }

        @Override
        public final int getMotionModeValue() {
            return this.motionMode_;
        }

        @Override
        public final OutdoorParams getOutdoorParams() {
            return this.outdoorParams_ == null ? OutdoorParams.getDefaultInstance() : this.outdoorParams_;
        }

        @Override
        public final Provider getProvider() {
            // Uses the same mapping as getMotionMode: an unknown provider number becomes
            // UNRECOGNIZED.
            Provider result = Provider.forNumber(provider_);
            return result == null ? Provider.UNRECOGNIZED : result;

        }

        @Override
        public final int getProviderValue() {
            return this.provider_;
        }

        @Override
        public final PathPositions getRouteDelimiterOptions() {
            return this.routeDelimiterOptions_ == null ? PathPositions.getDefaultInstance() :
                    this.routeDelimiterOptions_;
        }

        // Memoized; -1 means the size has not been computed yet. Default-valued fields are not serialized.
        @Override
        public final int getSerializedSize() {
            // After the first call the total is returned without walking the fields again.
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            int beaconIndex = 0;
            int size = 0;
            // Each list element is counted with its own tag and length prefix, so three features
            // add three tagged entries.
            for (int i = 0; i < this.features_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.features_.get(i));
            }
            if (!this.buildingIdentifier_.isEmpty()) {
                // For example, buildingIdentifier "ab" as field 2 costs 1 tag byte, plus 1 length
                // byte, plus 2 data bytes, for 4 bytes in total.
                size += CodedOutputStream.computeStringSize(2, getBuildingIdentifier());
            }
            if (this.provider_ != Provider.UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, this.provider_);
            }
            for (int i = 0; i < this.intervals_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, this.intervals_.get(i));
            }
            // Presence depends on null, not on content: a submessage set explicitly to its default
            // instance is still counted, as 1 tag byte plus a zero length byte, 2 bytes.
            if (this.outdoorParams_ != null) {
                size += CodedOutputStream.computeMessageSize(5, getOutdoorParams());
            }
            if (this.deviceConsumer_ != null) {
                size += CodedOutputStream.computeMessageSize(6, getDeviceConsumer());
            }
            for (; beaconIndex < this.beaconFilters_.size(); beaconIndex++) {
                size += CodedOutputStream.computeMessageSize(7, this.beaconFilters_.get(beaconIndex));
            }
            boolean batterySaver_ = this.batterySaver_;
            // Only true is written, which costs 2 bytes (tag plus one varint byte).
            if (batterySaver_) {
                size += CodedOutputStream.computeBoolSize(8, batterySaver_);
            }
            float smallDisplacementUpdate_ = this.smallDisplacementUpdate_;
            // A non-zero float costs 5 bytes, a 1-byte tag plus 4 fixed bytes. -0.0F compares
            // equal to 0.0F in Java, so it is skipped as well.
            if (smallDisplacementUpdate_ != 0.0F) {
                size += CodedOutputStream.computeFloatSize(9, smallDisplacementUpdate_);
            }
            // Skipped when the stored number equals UNKNOWN_MOTION_MODE's number; an unknown
            // non-zero number is still counted.
            if (this.motionMode_ != MotionMode.UNKNOWN_MOTION_MODE.getNumber()) {
                size += CodedOutputStream.computeEnumSize(10, this.motionMode_);
            }
            if (!this.modelIdentifier_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(11, getModelIdentifier());
            }
            if (!this.modelTrainingDate_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(12, getModelTrainingDate());
            }
            if (this.routeDelimiterOptions_ != null) {
                size += CodedOutputStream.computeMessageSize(13, getRouteDelimiterOptions());
            }
            // Cached so that writeTo and any length prefix written by an enclosing message can
            // reuse the total.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes the fields that getSerializedSize counts, with the same numbers and the same
         * default-value skips.
         */
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, matching the order in which they
            // are counted.
            for (int i = 0; i < this.features_.size(); i++) {
                output.writeMessage(1, this.features_.get(i));
            }
            if (!this.buildingIdentifier_.isEmpty()) {
                output.writeString(2, getBuildingIdentifier());
            }
            if (this.provider_ != Provider.UNKNOWN.getNumber()) {
                output.writeEnum(3, this.provider_);
            }
            for (int i = 0; i < this.intervals_.size(); i++) {
                output.writeMessage(4, this.intervals_.get(i));
            }
            if (this.outdoorParams_ != null) {
                output.writeMessage(5, getOutdoorParams());
            }
            if (this.deviceConsumer_ != null) {
                output.writeMessage(6, getDeviceConsumer());
            }
            for (int i = 0; i < this.beaconFilters_.size(); i++) {
                output.writeMessage(7, this.beaconFilters_.get(i));
            }
            // Writes only when the flag is true, matching the skip in getSerializedSize.
            if (this.batterySaver_) {
                output.writeBool(8, this.batterySaver_);
            }
            if (this.smallDisplacementUpdate_ != 0.0F) {
                output.writeFloat(9, this.smallDisplacementUpdate_);
            }
            if (this.motionMode_ != MotionMode.UNKNOWN_MOTION_MODE.getNumber()) {
                output.writeEnum(10, this.motionMode_);
            }
            if (!this.modelIdentifier_.isEmpty()) {
                output.writeString(11, getModelIdentifier());
            }
            if (!this.modelTrainingDate_.isEmpty()) {
                output.writeString(12, getModelTrainingDate());
            }
            // Written only when set to a non-null value, even if that value has default content.
            if (this.routeDelimiterOptions_ != null) {
                output.writeMessage(13, getRouteDelimiterOptions());
            }
        }

        /**
         * Single dispatch point the protobuf-lite runtime calls for creation, parsing, merging and
         * default lookup.
         */
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // A fresh instance, with empty lists and default scalars, for the runtime to
                    // fill.
                    return new LocationRequest();
                case NEW_BUILDER:
                    return new Builder();
                case MAKE_IMMUTABLE:
                    // Freezes all three lists; any later list mutator copies the list through
                    // ensure*IsMutable before it changes anything.
                    this.features_.makeImmutable();
                    this.intervals_.makeImmutable();
                    this.beaconFilters_.makeImmutable();
                    return null;
                // No required fields, so the message is always initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // The parser is created once from DEFAULT_INSTANCE, and later calls return the
                // cached PARSER.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (LocationRequest.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any field added to the class must also be visited here, or merges and equality
                // checks will ignore it.
                case VISIT:
                    // The visitor decides each field's result from the "is set" flags passed with
                    // it; for strings, enums and the float these flags are non-default tests, so
                    // set means the same thing here as in serialization.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    LocationRequest other = (LocationRequest) arg1;
                    this.features_ = visitor.visitList(this.features_, other.features_);
                    this.buildingIdentifier_ = visitor.visitString(!this.buildingIdentifier_.isEmpty(), this.buildingIdentifier_,
                            !other.buildingIdentifier_.isEmpty(), other.buildingIdentifier_);
                    // Zero is the unset value for the enum numbers here and for motionMode_ below.
                    this.provider_ = visitor.visitInt(this.provider_ != 0, this.provider_, other.provider_ != 0, other.provider_);
                    this.intervals_ = visitor.visitList(this.intervals_, other.intervals_);
                    this.outdoorParams_ = visitor.visitMessage(this.outdoorParams_, other.outdoorParams_);
                    this.deviceConsumer_ = visitor.visitMessage(this.deviceConsumer_, other.deviceConsumer_);
                    this.beaconFilters_ = visitor.visitList(this.beaconFilters_, other.beaconFilters_);
                    // The boolean's own value is passed as its "is set" flag, so false counts as
                    // unset.
                    this.batterySaver_ = visitor.visitBoolean(this.batterySaver_, this.batterySaver_,
                            other.batterySaver_, other.batterySaver_);
                    this.smallDisplacementUpdate_ = visitor.visitFloat(this.smallDisplacementUpdate_ != 0.0F,
                            this.smallDisplacementUpdate_, other.smallDisplacementUpdate_ != 0.0F, other.smallDisplacementUpdate_);
                    this.motionMode_ = visitor.visitInt(this.motionMode_ != 0, this.motionMode_, other.motionMode_ != 0, other.motionMode_);
                    this.modelIdentifier_ = visitor.visitString(!this.modelIdentifier_.isEmpty(), this.modelIdentifier_,
                            !other.modelIdentifier_.isEmpty(), other.modelIdentifier_);
                    this.modelTrainingDate_ = visitor.visitString(!this.modelTrainingDate_.isEmpty(), this.modelTrainingDate_,
                            !other.modelTrainingDate_.isEmpty(), other.modelTrainingDate_);
                    this.routeDelimiterOptions_ = visitor.visitMessage(this.routeDelimiterOptions_, other.routeDelimiterOptions_);
                    return this;
                // Reads fields until the end of input; a message field seen twice is merged into
                // the value already held, and unknown tags are skipped.
                case MERGE_FROM_STREAM:
                    // Each tag is the field number times 8 plus the wire type: 10 is field 1 as
                    // length-delimited (1*8+2), 24 is field 3 as a varint (3*8+0), and 77 is field
                    // 9 as fixed 32-bit (9*8+5).
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // A tag of zero signals the end of input.
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // Repeated fields append, so an element that appears many
                                    // times in the input adds one list entry for each occurrence.
                                    ensureFeaturesIsMutable();
                                    this.features_.add(input.readMessage(Feature.parser(), extensionRegistry));
                                    break;
                                case 18:
                                    // A string seen again replaces the earlier one, so the last
                                    // value wins; readStringRequireUtf8 rejects invalid UTF-8 with
                                    // InvalidProtocolBufferException.
                                    this.buildingIdentifier_ = input.readStringRequireUtf8();
                                    break;
                                case 24:
                                    // The raw number is kept even when it has no Provider
                                    // constant.
                                    this.provider_ = input.readEnum();
                                    break;
                                case 34:
                                    ensureIntervalsIsMutable();
                                    this.intervals_.add(input.readMessage(Interval.parser(), extensionRegistry));
                                    break;
                                case 42:
                                    // The existing value is captured as a builder before reading,
                                    // then the newly read message is merged into it, so two
                                    // occurrences of field 5 combine their fields.
                                    OutdoorParams.Builder outdoorBuilder = this.outdoorParams_ != null ? this.outdoorParams_.toBuilder() : null;
                                    this.outdoorParams_ = input.readMessage(OutdoorParams.parser(), extensionRegistry);
                                    if (outdoorBuilder != null) {
                                        outdoorBuilder.mergeFrom(this.outdoorParams_);
                                        this.outdoorParams_ = outdoorBuilder.buildPartial();
                                    }
                                    break;
                                case 50:
                                    DeviceConsumer.Builder consumerBuilder = this.deviceConsumer_ != null ? this.deviceConsumer_.toBuilder() : null;
                                    this.deviceConsumer_ = input.readMessage(DeviceConsumer.parser(), extensionRegistry);
                                    if (consumerBuilder != null) {
                                        consumerBuilder.mergeFrom(this.deviceConsumer_);
                                        this.deviceConsumer_ = consumerBuilder.buildPartial();
                                    }
                                    break;
                                case 58:
                                    ensureBeaconFiltersIsMutable();
                                    this.beaconFilters_.add(input.readMessage(BeaconFilter.parser(), extensionRegistry));
                                    break;
                                case 64:
                                    // Scalars simply overwrite, so the last occurrence in the
                                    // input wins.
                                    this.batterySaver_ = input.readBool();
                                    break;
                                case 77:
                                    this.smallDisplacementUpdate_ = input.readFloat();
                                    break;
                                case 80:
                                    this.motionMode_ = input.readEnum();
                                    break;
                                case 90:
                                    this.modelIdentifier_ = input.readStringRequireUtf8();
                                    break;
                                case 98:
                                    this.modelTrainingDate_ = input.readStringRequireUtf8();
                                    break;
                                case 106:
                                    PathPositions.Builder routeBuilder = this.routeDelimiterOptions_ != null ? this.routeDelimiterOptions_.toBuilder() : null;
                                    this.routeDelimiterOptions_ = input.readMessage(PathPositions.parser(), extensionRegistry);
                                    if (routeBuilder != null) {
                                        routeBuilder.mergeFrom(this.routeDelimiterOptions_);
                                        this.routeDelimiterOptions_ = routeBuilder.buildPartial();
                                    }
                                    break;
                                default:
                                    // skipField returns false for an end-group tag, which stops
                                    // the loop just as a zero tag does.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            // An I/O failure is re-wrapped as InvalidProtocolBufferException
                            // inside the RuntimeException, so both failures reach the caller in
                            // the same shape.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    // Falls through to the shared return of DEFAULT_INSTANCE below.
                    break;
                default:
                    // Any method kind without a case here is rejected.
                    throw new UnsupportedOperationException();
            }
            // Only MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE reach this shared return, because
            // every other case either returns directly or throws.
            return DEFAULT_INSTANCE;
        }

        @Override
        public final float getSmallDisplacementUpdate() {
            return this.smallDisplacementUpdate_;
        }

        @Override
        public final boolean hasDeviceConsumer() {
            return this.deviceConsumer_ != null;
        }

        @Override
        public final boolean hasOutdoorParams() {
            return this.outdoorParams_ != null;
        }

        @Override
        public final boolean hasRouteDelimiterOptions() {
            return this.routeDelimiterOptions_ != null;
        }
    }

}
