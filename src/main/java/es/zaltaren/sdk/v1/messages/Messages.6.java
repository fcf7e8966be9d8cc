/*
 * Defines two protobuf-lite message types, a location request and its outdoor-detection settings,
 * along with read-only interfaces that both a finished message and its builder implement.
 * LocationRequest.Builder keeps no values of its own. Each mutator first calls copyOnWrite() and
 * then forwards to the wrapped LocationRequest instance, and each getter reads from that same
 * instance. This lets callers read either a built message or a builder still being filled through
 * the OrBuilder types. OutdoorParams keeps its settings in private fields tied to fixed wire field
 * numbers and shares one immutable default instance.
 */
package es.zaltaren.sdk.v1.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import es.zaltaren.sdk.v1.location.proto.model.BeaconFilter2;
import es.zaltaren.sdk.v1.location.proto.model.DeviceConsumer;
import es.zaltaren.sdk.v1.location.proto.model.MotionMode;
import es.zaltaren.sdk.v1.location.proto.model.Provider;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder that groups the message classes and their read interfaces; it declares no state of
 * its own.
 */
public final class Messages {
    /**
     * Read-only view of a location request, implemented by both LocationRequest and
     * LocationRequest.Builder, so code that only reads can accept either one.
     */
    public interface LocationRequestOrBuilder extends MessageLiteOrBuilder {
        boolean getBatterySaver();

        /**
         * Indexed read of the repeated beacon filter field; valid indexes run from 0 to
         * getBeaconFiltersCount() minus 1.
         */
        BeaconFilter2 getBeaconFilters(int i);

        int getBeaconFiltersCount();

        List<BeaconFilter2> getBeaconFiltersList();

        /**
         * The String and ByteString accessors below read the same protobuf string field, as text
         * and as its UTF-8 bytes.
         */
        String getBuildingIdentifier();

        ByteString getBuildingIdentifierBytes();

        /**
         * Pair this with hasDeviceConsumer to tell a value that was set apart from the field's
         * default.
         */
        DeviceConsumer getDeviceConsumer();

        Feature getFeatures(int i);

        int getFeaturesCount();

        List<Feature> getFeaturesList();

        Interval getIntervals(int i);

        int getIntervalsCount();

        List<Interval> getIntervalsList();

        String getModelIdentifier();

        ByteString getModelIdentifierBytes();

        String getModelTrainingDate();

        ByteString getModelTrainingDateBytes();

        /**
         * Enum field with two views: getMotionMode maps the stored number to a MotionMode
         * constant, and getMotionModeValue returns the raw number as stored.
         */
        MotionMode getMotionMode();

        int getMotionModeValue();

        OutdoorParams getOutdoorParams();

        /**
         * Same two-view pattern as motion mode: a Provider constant or the raw stored enum number.
         */
        Provider getProvider();

        int getProviderValue();

        /**
         * Nested message field; hasRouteDelimiterOptions reports whether it is present.
         */
        PathPositions getRouteDelimiterOptions();

        /**
         * Single-precision float field with no range check at this level.
         */
        float getSmallDisplacementUpdate();

        boolean hasDeviceConsumer();

        boolean hasOutdoorParams();

        boolean hasRouteDelimiterOptions();

        /**
         * Redeclared so the view exposes the type's default message through MessageLite.
         */
        @Override
        MessageLite getDefaultInstanceForType();

        boolean isInitialized();
    }

    /**
     * Read-only view of the outdoor settings, shared by OutdoorParams and its builder type.
     */
    public interface OutdoorParamsOrBuilder extends MessageLiteOrBuilder {
        Accuracy getBackgroundAccuracy();

        /**
         * The enum appears twice: as a BuildingSelector constant here and as the raw stored number
         * through getBuildingSelectorValue.
         */
        OutdoorParams.BuildingSelector getBuildingSelector();

        int getBuildingSelectorValue();

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * Boolean switch stored under wire field 6, per the field number constants in
         * OutdoorParams.
         */
        boolean getEnableOutdoorPositions();

        /**
         * The three thresholds below are plain ints with no bounds enforced in this interface.
         */
        int getMinNumberSatelliteToRunDetector();

        int getMinPercentageToDetectOutdoor();

        int getMinSnrToUseSatellite();

        int getMinimumOutdoorLocationAccuracy();

        boolean getUseGeofencesInBuildingSelector();

        /**
         * Only the nested Accuracy message has a presence check here; scalar fields offer no has
         * method.
         */
        boolean hasBackgroundAccuracy();

        boolean isInitialized();
    }

    /**
     * Immutable-once-built location request message, created and edited through its nested
     * Builder.
     */
    public static final class LocationRequest extends GeneratedMessageLite<LocationRequest, LocationRequest.Builder> implements LocationRequestOrBuilder {
        /**
         * Shared empty request that new builders start from; it holds every field's default value.
         */
        private static final LocationRequest DEFAULT_INSTANCE = new LocationRequest();

        /**
         * Mutable builder that routes all reads and writes through the wrapped message in
         * this.instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LocationRequest, Builder> implements LocationRequestOrBuilder {
            /**
             * Appends every element of the iterable in iteration order after the existing filters.
             * The copyOnWrite() call before the forward is what keeps a message already returned
             * by build() from seeing later edits.
             */
            public final Builder addAllBeaconFilters(Iterable<? extends BeaconFilter2> iterable) {
                copyOnWrite();
                ((LocationRequest) this.instance).addAllBeaconFilters(iterable);
                return this;
            }

            /**
             * Appends all given features to the end of the list, with the same copy-before-write
             * step as every other mutator.
             */
            public final Builder addAllFeatures(Iterable<? extends Feature> iterable) {
                copyOnWrite();
                ((LocationRequest) this.instance).addAllFeatures(iterable);
                return this;
            }

            /**
             * Appends all given intervals in iteration order after the existing ones.
             */
            public final Builder addAllIntervals(Iterable<? extends Interval> iterable) {
                copyOnWrite();
                ((LocationRequest) this.instance).addAllIntervals(iterable);
                return this;
            }

            /**
             * Inserts at position i and shifts the filters at i and after up by one; the builder
             * argument supplies the filter's current contents.
             */
            public final Builder addBeaconFilters(int i, BeaconFilter2.BeaconFilterBuilder beaconFilterBuilder) {
                copyOnWrite();
                ((LocationRequest) this.instance).addBeaconFilters(i, beaconFilterBuilder);
                return this;
            }

            public final Builder addBeaconFilters(int i, BeaconFilter2 beaconFilter2) {
                copyOnWrite();
                ((LocationRequest) this.instance).addBeaconFilters(i, beaconFilter2);
                return this;
            }

            /**
             * Appends to the end of the list instead of inserting at an index.
             */
            public final Builder addBeaconFilters(BeaconFilter2.BeaconFilterBuilder beaconFilterBuilder) {
                copyOnWrite();
                ((LocationRequest) this.instance).addBeaconFilters(beaconFilterBuilder);
                return this;
            }

            public final Builder addBeaconFilters(BeaconFilter2 beaconFilter2) {
                copyOnWrite();
                ((LocationRequest) this.instance).addBeaconFilters(beaconFilter2);
                return this;
            }

            /**
             * Index-based insert into the features list; later entries move up one position.
             */
            public final Builder addFeatures(int i, Feature.Builder builder) {
                copyOnWrite();
                ((LocationRequest) this.instance).addFeatures(i, builder);
                return this;
            }

            public final Builder addFeatures(int i, Feature feature) {
                copyOnWrite();
                ((LocationRequest) this.instance).addFeatures(i, feature);
                return this;
            }

            /**
             * Appends a feature built from the given builder's current state.
             */
            public final Builder addFeatures(Feature.Builder builder) {
                copyOnWrite();
                ((LocationRequest) this.instance).addFeatures(builder);
                return this;
            }

            public final Builder addFeatures(Feature feature) {
                copyOnWrite();
                ((LocationRequest) this.instance).addFeatures(feature);
                return this;
            }

            /**
             * Inserts an interval at index i and shifts the following entries right.
             */
            public final Builder addIntervals(int i, Interval.Builder builder) {
                copyOnWrite();
                ((LocationRequest) this.instance).addIntervals(i, builder);
                return this;
            }

            public final Builder addIntervals(int i, Interval interval) {
                copyOnWrite();
                ((LocationRequest) this.instance).addIntervals(i, interval);
                return this;
            }

            /**
             * Appends an interval taken from the builder's current state.
             */
            public final Builder addIntervals(Interval.Builder builder) {
                copyOnWrite();
                ((LocationRequest) this.instance).addIntervals(builder);
                return this;
            }

            public final Builder addIntervals(Interval interval) {
                copyOnWrite();
                ((LocationRequest) this.instance).addIntervals(interval);
                return this;
            }

            /**
             * Resets the field to its default. Like every mutator here, it returns this so that
             * calls can be chained.
             */
            public final Builder clearBatterySaver() {
                copyOnWrite();
                ((LocationRequest) this.instance).clearBatterySaver();
                return this;
            }

            /**
             * Empties the whole repeated filter list at once; use removeBeaconFilters to drop a
             * single entry.
             */
            public final Builder clearBeaconFilters() {
                copyOnWrite();
                ((LocationRequest) this.instance).clearBeaconFilters();
                return this;
            }

            /**
             * Clears the string field. The Bytes setter and the String setter both write this same
             * field.
             */
            public final Builder clearBuildingIdentifier() {
                copyOnWrite();
                ((LocationRequest) this.instance).clearBuildingIdentifier();
                return this;
            }

            /**
             * Drops the nested message, so hasDeviceConsumer reports false afterward.
             */
            public final Builder clearDeviceConsumer() {
                copyOnWrite();
                ((LocationRequest) this.instance).clearDeviceConsumer();
                return this;
            }

            public final Builder clearFeatures() {
                copyOnWrite();
                ((LocationRequest) this.instance).clearFeatures();
                return this;
            }

            /**
             * Removes all intervals; getIntervalsCount then returns 0.
             */
            public final Builder clearIntervals() {
                copyOnWrite();
                ((LocationRequest) this.instance).clearIntervals();
                return this;
            }

            public final Builder clearModelIdentifier() {
                copyOnWrite();
                ((LocationRequest) this.instance).clearModelIdentifier();
                return this;
            }

            public final Builder clearModelTrainingDate() {
                copyOnWrite();
                ((LocationRequest) this.instance).clearModelTrainingDate();
                return this;
            }

            /**
             * Resets the motion mode enum, which affects both getMotionMode and
             * getMotionModeValue.
             */
            public final Builder clearMotionMode() {
                copyOnWrite();
                ((LocationRequest) this.instance).clearMotionMode();
                return this;
            }

            /**
             * Drops the nested outdoor settings, so hasOutdoorParams reports false.
             */
            public final Builder clearOutdoorParams() {
                copyOnWrite();
                ((LocationRequest) this.instance).clearOutdoorParams();
                return this;
            }

            public final Builder clearProvider() {
                copyOnWrite();
                ((LocationRequest) this.instance).clearProvider();
                return this;
            }

            /**
             * Drops the nested PathPositions message, so hasRouteDelimiterOptions reports false.
             */
            public final Builder clearRouteDelimiterOptions() {
                copyOnWrite();
                ((LocationRequest) this.instance).clearRouteDelimiterOptions();
                return this;
            }

            public final Builder clearSmallDisplacementUpdate() {
                copyOnWrite();
                ((LocationRequest) this.instance).clearSmallDisplacementUpdate();
                return this;
            }

            /**
             * Getters perform no copyOnWrite, since reading never changes the wrapped instance.
             */
            @Override
            public final boolean getBatterySaver() {
                return ((LocationRequest) this.instance).getBatterySaver();
            }

            /**
             * Reads by position from the wrapped message; the index must be between 0 and the
             * count minus 1.
             */
            @Override
            public final BeaconFilter2 getBeaconFilters(int i) {
                return ((LocationRequest) this.instance).getBeaconFilters(i);
            }

            @Override
            public final int getBeaconFiltersCount() {
                return ((LocationRequest) this.instance).getBeaconFiltersCount();
            }

            /**
             * Wrapped as unmodifiable so callers cannot change the list directly and skip the copy
             * step in copyOnWrite(); every edit must go through the builder methods.
             */
            @Override
            public final List<BeaconFilter2> getBeaconFiltersList() {
                return Collections.unmodifiableList(((LocationRequest) this.instance).getBeaconFiltersList());
            }

            /**
             * Returns the string form; getBuildingIdentifierBytes returns the same value as UTF-8
             * bytes.
             */
            @Override
            public final String getBuildingIdentifier() {
                return ((LocationRequest) this.instance).getBuildingIdentifier();
            }

            @Override
            public final ByteString getBuildingIdentifierBytes() {
                return ((LocationRequest) this.instance).getBuildingIdentifierBytes();
            }

            @Override
            public final DeviceConsumer getDeviceConsumer() {
                return ((LocationRequest) this.instance).getDeviceConsumer();
            }

            @Override
            public final Feature getFeatures(int i) {
                return ((LocationRequest) this.instance).getFeatures(i);
            }

            @Override
            public final int getFeaturesCount() {
                return ((LocationRequest) this.instance).getFeaturesCount();
            }

            /**
             * Unmodifiable wrapper for the same reason as the beacon filter list.
             */
            @Override
            public final List<Feature> getFeaturesList() {
                return Collections.unmodifiableList(((LocationRequest) this.instance).getFeaturesList());
            }

            @Override
            public final Interval getIntervals(int i) {
                return ((LocationRequest) this.instance).getIntervals(i);
            }

            @Override
            public final int getIntervalsCount() {
                return ((LocationRequest) this.instance).getIntervalsCount();
            }

            /**
             * Read-only view of the interval list taken from the current instance.
             */
            @Override
            public final List<Interval> getIntervalsList() {
                return Collections.unmodifiableList(((LocationRequest) this.instance).getIntervalsList());
            }

            @Override
            public final String getModelIdentifier() {
                return ((LocationRequest) this.instance).getModelIdentifier();
            }

            @Override
            public final ByteString getModelIdentifierBytes() {
                return ((LocationRequest) this.instance).getModelIdentifierBytes();
            }

            @Override
            public final String getModelTrainingDate() {
                return ((LocationRequest) this.instance).getModelTrainingDate();
            }

            @Override
            public final ByteString getModelTrainingDateBytes() {
                return ((LocationRequest) this.instance).getModelTrainingDateBytes();
            }

            /**
             * Maps the stored number to a MotionMode constant, whereas getMotionModeValue returns
             * the number as stored.
             */
            @Override
            public final MotionMode getMotionMode() {
                return ((LocationRequest) this.instance).getMotionMode();
            }

            @Override
            public final int getMotionModeValue() {
                return ((LocationRequest) this.instance).getMotionModeValue();
            }

            @Override
            public final OutdoorParams getOutdoorParams() {
                return ((LocationRequest) this.instance).getOutdoorParams();
            }

            /**
             * Provider constant for the stored number; use getProviderValue for the raw form.
             */
            @Override
            public final Provider getProvider() {
                return ((LocationRequest) this.instance).getProvider();
            }

            @Override
            public final int getProviderValue() {
                return ((LocationRequest) this.instance).getProviderValue();
            }

            @Override
            public final PathPositions getRouteDelimiterOptions() {
                return ((LocationRequest) this.instance).getRouteDelimiterOptions();
            }

            @Override
            public final float getSmallDisplacementUpdate() {
                return ((LocationRequest) this.instance).getSmallDisplacementUpdate();
            }

            /**
             * The has methods exist only for the three nested message fields and show whether each
             * one was set.
             */
            @Override
            public final boolean hasDeviceConsumer() {
                return ((LocationRequest) this.instance).hasDeviceConsumer();
            }

            @Override
            public final boolean hasOutdoorParams() {
                return ((LocationRequest) this.instance).hasOutdoorParams();
            }

            @Override
            public final boolean hasRouteDelimiterOptions() {
                return ((LocationRequest) this.instance).hasRouteDelimiterOptions();
            }

            /**
             * Merges the argument into the existing nested message rather than replacing it. Under
             * protobuf merge rules, set scalar fields in the argument overwrite existing ones and
             * repeated fields are appended.
             */
            public final Builder mergeDeviceConsumer(DeviceConsumer deviceConsumer) {
                copyOnWrite();
                ((LocationRequest) this.instance).mergeDeviceConsumer(deviceConsumer);
                return this;
            }

            /**
             * Merges into the current outdoor settings; setOutdoorParams replaces them instead.
             */
            public final Builder mergeOutdoorParams(OutdoorParams outdoorParams) {
                copyOnWrite();
                ((LocationRequest) this.instance).mergeOutdoorParams(outdoorParams);
                return this;
            }

            /**
             * Merges into the existing route delimiter options instead of replacing them.
             */
            public final Builder mergeRouteDelimiterOptions(PathPositions pathPositions) {
                copyOnWrite();
                ((LocationRequest) this.instance).mergeRouteDelimiterOptions(pathPositions);
                return this;
            }

            /**
             * Removes the filter at index i and shifts later filters down by one, so the count
             * drops by one.
             */
            public final Builder removeBeaconFilters(int i) {
                copyOnWrite();
                ((LocationRequest) this.instance).removeBeaconFilters(i);
                return this;
            }

            /**
             * Removes the feature at index i; the following features move down one position.
             */
            public final Builder removeFeatures(int i) {
                copyOnWrite();
                ((LocationRequest) this.instance).removeFeatures(i);
                return this;
            }

            /**
             * Removes the interval at index i; the following intervals shift down one position.
             */
            public final Builder removeIntervals(int i) {
                copyOnWrite();
                ((LocationRequest) this.instance).removeIntervals(i);
                return this;
            }

            /**
             * Sets the boolean flag on the working copy after copyOnWrite.
             */
            public final Builder setBatterySaver(boolean batterySaver) {
                copyOnWrite();
                ((LocationRequest) this.instance).setBatterySaver(batterySaver);
                return this;
            }

            /**
             * Replaces the filter at index i in place; the list size stays the same, unlike
             * addBeaconFilters.
             */
            public final Builder setBeaconFilters(int i, BeaconFilter2.BeaconFilterBuilder beaconFilterBuilder) {
                copyOnWrite();
                ((LocationRequest) this.instance).setBeaconFilters(i, beaconFilterBuilder);
                return this;
            }

            public final Builder setBeaconFilters(int i, BeaconFilter2 beaconFilter2) {
                copyOnWrite();
                ((LocationRequest) this.instance).setBeaconFilters(i, beaconFilter2);
                return this;
            }

            /**
             * Sets the text form; the Bytes variant below writes the same field from raw bytes.
             */
            public final Builder setBuildingIdentifier(String str) {
                copyOnWrite();
                ((LocationRequest) this.instance).setBuildingIdentifier(str);
                return this;
            }

            public final Builder setBuildingIdentifierBytes(ByteString byteString) {
                copyOnWrite();
                ((LocationRequest) this.instance).setBuildingIdentifierBytes(byteString);
                return this;
            }

            /**
             * Builder overload: uses the builder's state at the time of the call, so later changes
             * to that builder are not seen here.
             */
            public final Builder setDeviceConsumer(DeviceConsumer.Builder builder) {
                copyOnWrite();
                ((LocationRequest) this.instance).setDeviceConsumer(builder);
                return this;
            }

            public final Builder setDeviceConsumer(DeviceConsumer deviceConsumer) {
                copyOnWrite();
                ((LocationRequest) this.instance).setDeviceConsumer(deviceConsumer);
                return this;
            }

            /**
             * Replaces the feature at index i without changing the list size.
             */
            public final Builder setFeatures(int i, Feature.Builder builder) {
                copyOnWrite();
                ((LocationRequest) this.instance).setFeatures(i, builder);
                return this;
            }

            public final Builder setFeatures(int i, Feature feature) {
                copyOnWrite();
                ((LocationRequest) this.instance).setFeatures(i, feature);
                return this;
            }

            /**
             * Replaces the interval at index i in place.
             */
            public final Builder setIntervals(int i, Interval.Builder builder) {
                copyOnWrite();
                ((LocationRequest) this.instance).setIntervals(i, builder);
                return this;
            }

            public final Builder setIntervals(int i, Interval interval) {
                copyOnWrite();
                ((LocationRequest) this.instance).setIntervals(i, interval);
                return this;
            }

            /**
             * Sets the model identifier as text; setModelIdentifierBytes writes the same field
             * from bytes.
             */
            public final Builder setModelIdentifier(String str) {
                copyOnWrite();
                ((LocationRequest) this.instance).setModelIdentifier(str);
                return this;
            }

            public final Builder setModelIdentifierBytes(ByteString byteString) {
                copyOnWrite();
                ((LocationRequest) this.instance).setModelIdentifierBytes(byteString);
                return this;
            }

            /**
             * Stores the value as an opaque string; nothing in the shown code parses it as a date.
             */
            public final Builder setModelTrainingDate(String str) {
                copyOnWrite();
                ((LocationRequest) this.instance).setModelTrainingDate(str);
                return this;
            }

            public final Builder setModelTrainingDateBytes(ByteString byteString) {
                copyOnWrite();
                ((LocationRequest) this.instance).setModelTrainingDateBytes(byteString);
                return this;
            }

            /**
             * Sets the enum from a MotionMode constant.
             */
            public final Builder setMotionMode(MotionMode motionMode) {
                copyOnWrite();
                ((LocationRequest) this.instance).setMotionMode(motionMode);
                return this;
            }

            /**
             * Sets the raw enum number directly, so getMotionModeValue returns exactly i even when
             * no MotionMode constant matches it.
             */
            public final Builder setMotionModeValue(int i) {
                copyOnWrite();
                ((LocationRequest) this.instance).setMotionModeValue(i);
                return this;
            }

            /**
             * Replaces the whole nested outdoor settings with the builder's current contents.
             */
            public final Builder setOutdoorParams(OutdoorParams.Builder builder) {
                copyOnWrite();
                ((LocationRequest) this.instance).setOutdoorParams(builder);
                return this;
            }

            public final Builder setOutdoorParams(OutdoorParams outdoorParams) {
                copyOnWrite();
                ((LocationRequest) this.instance).setOutdoorParams(outdoorParams);
                return this;
            }

            /**
             * Sets the Provider enum; setProviderValue takes the raw number instead.
             */
            public final Builder setProvider(Provider provider) {
                copyOnWrite();
                ((LocationRequest) this.instance).setProvider(provider);
                return this;
            }

            public final Builder setProviderValue(int i) {
                copyOnWrite();
                ((LocationRequest) this.instance).setProviderValue(i);
                return this;
            }

            /**
             * Replaces the nested PathPositions with the builder's current state.
             */
            public final Builder setRouteDelimiterOptions(PathPositions.Builder builder) {
                copyOnWrite();
                ((LocationRequest) this.instance).setRouteDelimiterOptions(builder);
                return this;
            }

            public final Builder setRouteDelimiterOptions(PathPositions pathPositions) {
                copyOnWrite();
                ((LocationRequest) this.instance).setRouteDelimiterOptions(pathPositions);
                return this;
            }

            /**
             * Stores the float as given, with no validation in the builder.
             */
            public final Builder setSmallDisplacementUpdate(float smallDisplacementUpdate) {
                copyOnWrite();
                ((LocationRequest) this.instance).setSmallDisplacementUpdate(smallDisplacementUpdate);
                return this;
            }

            /**
             * Private, so builders are created only from inside LocationRequest; each one is
             * seeded from the shared DEFAULT_INSTANCE.
             */
            private Builder() {
                super(LocationRequest.DEFAULT_INSTANCE);
            }
        }
    }
    /**
     * Outdoor positioning settings kept as private fields, with a shared immutable default
     * instance.
     */
    public static final class OutdoorParams extends GeneratedMessageLite<OutdoorParams, OutdoorParams.Builder> implements OutdoorParamsOrBuilder {
        /**
         * Protobuf tag numbers for each field, ranging from 1 to 8. Changing one would break
         * decoding of data serialized with the old number.
         */
        public static final int BACKGROUNDACCURACY_FIELD_NUMBER = 8;
        public static final int BUILDINGSELECTOR_FIELD_NUMBER = 5;
        public static final int ENABLEOUTDOORPOSITIONS_FIELD_NUMBER = 6;
        public static final int MINIMUMOUTDOORLOCATIONACCURACY_FIELD_NUMBER = 4;
        public static final int MINNUMBERSATELLITETORUNDETECTOR_FIELD_NUMBER = 1;
        public static final int MINPERCENTAGETODETECTOUTDOOR_FIELD_NUMBER = 3;
        public static final int MINSNRTOUSESATELLITE_FIELD_NUMBER = 2;
        /**
         * Volatile, so a parser stored by one thread is visible to any other thread that reads the
         * field.
         */
        private static volatile Parser<OutdoorParams> PARSER;
        public static final int USEGEOFENCESINBUILDINGSELECTOR_FIELD_NUMBER = 7;
        /**
         * Declared before the static block below. Static initializers run in source order, so the
         * object exists by the time makeImmutable() is called on it.
         */
        private static final OutdoorParams DEFAULT_INSTANCE = new OutdoorParams();
        /**
         * Nested Accuracy message; this is the one field that hasBackgroundAccuracy reports on.
         */
        private Accuracy backgroundAccuracy_;
        /**
         * Holds the raw BuildingSelector number, which getBuildingSelectorValue returns as stored.
         */
        private int buildingSelector_;
        /**
         * Flag stored under tag 6.
         */
        private boolean enableOutdoorPositions_;
        /**
         * Threshold stored under tag 1, the lowest number in this message.
         */
        private int minNumberSatelliteToRunDetector_;
        private int minPercentageToDetectOutdoor_;
        private int minSnrToUseSatellite_;
        /**
         * Accuracy threshold stored under tag 4.
         */
        private int minimumOutdoorLocationAccuracy_;
        /**
         * Flag stored under tag 7.
         */
        private boolean useGeofencesInBuildingSelector_;

        static {
            // Marks the shared default instance immutable, so any builder that starts from it
            // copies before writing instead of changing the instance every caller shares.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

}
