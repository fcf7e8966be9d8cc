/*
 * Defines two message types for outdoor positioning settings, each paired with a mutable Builder
 * and an OrBuilder interface that both the message and its builder implement, so read-only code
 * can accept either one. Each builder reads straight through to its wrapped instance. Each builder
 * mutator calls copyOnWrite before delegating to the matching private mutator on that instance,
 * then returns the builder for chaining. Accuracy holds one optional nested Accuracy in field 1
 * and routes its lifecycle operations (new instance, builder creation, visiting, stream merging,
 * parser lookup) through dynamicMethod. The two nested enums map stable wire numbers to constants
 * and back.
 */
package es.zaltaren.sdk.v1.messages;

import i.e.f.m_2;
import i.e.f.p_2;
import i.e.f.r;
import i.e.f.s;
import i.e.f.x;
import i.e.f.y;
import i.e.f.z;

import java.io.IOException;
import java.io.InputStream;

public final class Messages {
    /**
     * Message carrying the outdoor-detection settings; its shared default is created once at class
     * load and is what the Builder below starts from.
     */
    public static final class OutdoorParams extends p_2 <OutdoorParams, OutdoorParams.Builder> implements OutdoorParamsOrBuilder {
        private static final OutdoorParams DEFAULT_INSTANCE = new OutdoorParams();

        /**
         * The constructor is private, so a builder is handed out rather than built directly; every
         * getter reads the current wrapped instance.
         */
        public static final class Builder extends p_2.b<OutdoorParams, Builder> implements OutdoorParamsOrBuilder {
            private Builder() {
                super(OutdoorParams.DEFAULT_INSTANCE);
            }

            @Override
            public final boolean getEnableOutdoorPositions() {
                return ((OutdoorParams)this.instance).getEnableOutdoorPositions();
            }

            @Override
            public final int getMinimumOutdoorLocationAccuracy() {
                return ((OutdoorParams)this.instance).getMinimumOutdoorLocationAccuracy();
            }

            @Override
            public final BuildingSelector getBuildingSelector() {
                return ((OutdoorParams)this.instance).getBuildingSelector();
            }

            /**
             * Raw numeric form of the building selector, returned alongside the enum view so that
             * numbers without a matching constant still reach the caller.
             */
            @Override
            public final int getBuildingSelectorValue() {
                return ((OutdoorParams)this.instance).getBuildingSelectorValue();
            }

            @Override
            public final boolean getUseGeofencesInBuildingSelector() {
                return ((OutdoorParams)this.instance).getUseGeofencesInBuildingSelector();
            }

            @Override
            public final int getMinPercentageToDetectOutdoor() {
                return ((OutdoorParams)this.instance).getMinPercentageToDetectOutdoor();
            }

            @Override
            public final int getMinSnrToUseSatellite() {
                return ((OutdoorParams)this.instance).getMinSnrToUseSatellite();
            }

            @Override
            public final int getMinNumberSatelliteToRunDetector() {
                return ((OutdoorParams)this.instance).getMinNumberSatelliteToRunDetector();
            }

            /**
             * Lets callers tell an unset background accuracy apart from one that is present, since
             * the plain getter alone cannot show this.
             */
            @Override
            public final boolean hasBackgroundAccuracy() {
                return ((OutdoorParams)this.instance).hasBackgroundAccuracy();
            }

            @Override
            public final Accuracy getBackgroundAccuracy() {
                return ((OutdoorParams)this.instance).getBackgroundAccuracy();
            }

            /**
             * The clear, merge and set methods below all share one shape: copyOnWrite runs first,
             * the private mutator is then applied to the wrapped instance, and the builder is
             * returned so calls can be chained.
             */
            public final Builder clearBackgroundAccuracy() {
                copyOnWrite();
                ((OutdoorParams) this.instance).clearBackgroundAccuracy();
                return this;
            }

            public final Builder clearBuildingSelector() {
                copyOnWrite();
                ((OutdoorParams) this.instance).clearBuildingSelector();
                return this;
            }

            public final Builder clearEnableOutdoorPositions() {
                copyOnWrite();
                ((OutdoorParams) this.instance).clearEnableOutdoorPositions();
                return this;
            }

            public final Builder clearMinNumberSatelliteToRunDetector() {
                copyOnWrite();
                ((OutdoorParams) this.instance).clearMinNumberSatelliteToRunDetector();
                return this;
            }

            public final Builder clearMinPercentageToDetectOutdoor() {
                copyOnWrite();
                ((OutdoorParams) this.instance).clearMinPercentageToDetectOutdoor();
                return this;
            }

            public final Builder clearMinSnrToUseSatellite() {
                copyOnWrite();
                ((OutdoorParams) this.instance).clearMinSnrToUseSatellite();
                return this;
            }

            public final Builder clearMinimumOutdoorLocationAccuracy() {
                copyOnWrite();
                ((OutdoorParams) this.instance).clearMinimumOutdoorLocationAccuracy();
                return this;
            }

            public final Builder clearUseGeofencesInBuildingSelector() {
                copyOnWrite();
                ((OutdoorParams) this.instance).clearUseGeofencesInBuildingSelector();
                return this;
            }

            /**
             * Merges into an existing background accuracy rather than replacing it; use
             * setBackgroundAccuracy to overwrite.
             */
            public final Builder mergeBackgroundAccuracy(Accuracy value) {
                copyOnWrite();
                ((OutdoorParams) this.instance).mergeBackgroundAccuracy(value);
                return this;
            }

            /**
             * Overload taking a builder; the private mutator receives the builder itself, and the
             * built value comes from that mutator.
             */
            public final Builder setBackgroundAccuracy(Accuracy.Builder builderForValue) {
                copyOnWrite();
                ((OutdoorParams) this.instance).setBackgroundAccuracy(builderForValue);
                return this;
            }

            public final Builder setBackgroundAccuracy(Accuracy value) {
                copyOnWrite();
                ((OutdoorParams) this.instance).setBackgroundAccuracy(value);
                return this;
            }

            public final Builder setBuildingSelector(BuildingSelector value) {
                copyOnWrite();
                ((OutdoorParams) this.instance).setBuildingSelector(value);
                return this;
            }

            /**
             * Stores the raw number rather than a constant, so a value such as 7 with no
             * BuildingSelector constant can still be written.
             */
            public final Builder setBuildingSelectorValue(int value) {
                copyOnWrite();
                ((OutdoorParams) this.instance).setBuildingSelectorValue(value);
                return this;
            }

            public final Builder setEnableOutdoorPositions(boolean value) {
                copyOnWrite();
                ((OutdoorParams) this.instance).setEnableOutdoorPositions(value);
                return this;
            }

            public final Builder setMinNumberSatelliteToRunDetector(int value) {
                copyOnWrite();
                ((OutdoorParams) this.instance).setMinNumberSatelliteToRunDetector(value);
                return this;
            }

            public final Builder setMinPercentageToDetectOutdoor(int value) {
                copyOnWrite();
                ((OutdoorParams) this.instance).setMinPercentageToDetectOutdoor(value);
                return this;
            }

            public final Builder setMinSnrToUseSatellite(int value) {
                copyOnWrite();
                ((OutdoorParams) this.instance).setMinSnrToUseSatellite(value);
                return this;
            }

            public final Builder setMinimumOutdoorLocationAccuracy(int value) {
                copyOnWrite();
                ((OutdoorParams) this.instance).setMinimumOutdoorLocationAccuracy(value);
                return this;
            }

            public final Builder setUseGeofencesInBuildingSelector(boolean value) {
                copyOnWrite();
                ((OutdoorParams) this.instance).setUseGeofencesInBuildingSelector(value);
                return this;
            }
        }

        /**
         * Wire numbers 0 to 4 name concrete selectors; UNRECOGNIZED carries -1 and never comes out
         * of forNumber.
         */
        public enum BuildingSelector implements r.c {
            UNKNOWN(0),
            GPS_PROXIMITY(1),
            BLE(2),
            WIFI(3),
            WIFI_AND_BLE(4),
            UNRECOGNIZED(-1);

            /**
             * Number-to-constant lookup handed out by internalGetValueMap; it simply forwards to
             * forNumber, so both return the same result for every input.
             */
            private static final r.d_2<BuildingSelector> internalValueMap = new r.d_2<BuildingSelector>() {
                public final BuildingSelector findValueByNumber(int number) {
                    return BuildingSelector.forNumber(number);
                }
            };
            private final int value;

            /**
             * These constants repeat the numbers passed to the enum constructors above, so code
             * can use them in switch labels; keep the two in step.
             */
            public static final int BLE_VALUE = 2;
            public static final int UNKNOWN_VALUE = 0;
            public static final int WIFI_AND_BLE_VALUE = 4;
            public static final int GPS_PROXIMITY_VALUE = 1;
            public static final int WIFI_VALUE = 3;

            BuildingSelector(int value) {
                this.value = value;
            }

            /**
             * Returns null, not UNRECOGNIZED, for any number outside 0..4, so for example
             * forNumber(-1) and forNumber(5) both give null; callers must check for null.
             */
            public static BuildingSelector forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN;
                    case 1:
                        return GPS_PROXIMITY;
                    case 2:
                        return BLE;
                    case 3:
                        return WIFI;
                    case 4:
                        return WIFI_AND_BLE;
                    default:
                        return null;
                }
            }

            public static r.d_2<BuildingSelector> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Older spelling kept for compatibility; it behaves exactly like forNumber, including
             * returning null for unknown numbers.
             */
            @Deprecated
            public static BuildingSelector valueOf(int value) {
                return forNumber(value);
            }

            /**
             * For UNRECOGNIZED this returns -1, a number that forNumber does not map back to any
             * constant.
             */
            public final int getNumber() {
                return value;
            }
        }
    }

    /**
     * Read-side contract shared by OutdoorParams and its Builder, so consumers can inspect
     * settings without knowing whether they hold a finished message or one still being built.
     */
    public interface OutdoorParamsOrBuilder extends y {
        boolean getEnableOutdoorPositions();

        int getMinimumOutdoorLocationAccuracy();

        OutdoorParams.BuildingSelector getBuildingSelector();

        int getBuildingSelectorValue();

        boolean getUseGeofencesInBuildingSelector();

        int getMinPercentageToDetectOutdoor();

        int getMinSnrToUseSatellite();

        int getMinNumberSatelliteToRunDetector();

        boolean hasBackgroundAccuracy();

        Accuracy getBackgroundAccuracy();

        @Override
        x getDefaultInstanceForType();

        boolean isInitialized();
    }

    /**
     * Message holding a single optional field, type_, whose type is Accuracy itself, so values can
     * nest; the field stays null when unset.
     */
    public static final class Accuracy extends p_2<Accuracy, Accuracy.Builder> implements AccuracyOrBuilder {
        private static final Accuracy DEFAULT_INSTANCE = new Accuracy();
        /**
         * Created lazily on the first GET_PARSER request; volatile so the double-checked locking
         * in dynamicMethod publishes a fully built parser to other threads.
         */
        private static volatile z<Accuracy> PARSER;
        public static final int TYPE_FIELD_NUMBER = 1;
        private Accuracy type_;

        static {
            // Runs after the DEFAULT_INSTANCE initializer above, because static initializers run
            // in textual order, so the shared default is made immutable before any caller can
            // reach it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Accuracy() {
        }

        @Override
        public final boolean hasType() {
            return this.type_ != null;
        }

        /**
         * Never returns null: when unset it falls back to the shared default instance, so use
         * hasType to tell an unset field from one explicitly set to the default.
         */
        @Override
        public final Accuracy getType() {
            return this.type_ == null ? getDefaultInstance() : this.type_;
        }

        /**
         * Rejects null with a NullPointerException; clearType is the way to unset the field.
         */
        private void setType(Accuracy value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.type_ = value;
        }

        private void setType(Builder builderForValue) {
            this.type_ = builderForValue.build();
        }

        /**
         * When type_ is null or is the shared default, value simply replaces it. Otherwise a
         * builder seeded with the current value merges in value and buildPartial gives the result.
         * So merging into an unset field costs nothing, while merging into a set field combines
         * both.
         */
        private void mergeType(Accuracy value) {
            if (this.type_ != null && this.type_ != getDefaultInstance()) {
                this.type_ = Accuracy.newBuilder(this.type_).mergeFrom(value).buildPartial();
            } else {
                this.type_ = value;
            }
        }

        private void clearType() {
            this.type_ = null;
        }

        /**
         * Starts from the immutable default, so every new builder begins with type_ unset.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Seeds a fresh builder from the default and then merges prototype into it; the builder's
         * state therefore reflects prototype's fields.
         */
        public static Builder newBuilder(Accuracy prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }
        
        public static Accuracy getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each parseFrom and parseDelimitedFrom overload passes DEFAULT_INSTANCE as the template
         * for the result type and reports malformed input by throwing s.
         */
        public static Accuracy parseFrom(InputStream input)
                throws s {
            return ((Accuracy) p_2.parseFrom(DEFAULT_INSTANCE, input));
        }

        public static Accuracy parseFrom(InputStream input, m_2 extensionRegistry)
                throws s {
            return ((Accuracy) p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry));
        }

        public static Accuracy parseFrom(i.e.f.g_2 data)
                throws s {
            return ((Accuracy) p_2.parseFrom(DEFAULT_INSTANCE, data));
        }

        public static Accuracy parseFrom(i.e.f.g_2 data, m_2 extensionRegistry)
                throws s {
            return ((Accuracy) p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry));
        }

        public static Accuracy parseFrom(i.e.f.h_2 input)
                throws s {
            return ((Accuracy) p_2.parseFrom(DEFAULT_INSTANCE, input));
        }

        public static Accuracy parseFrom(i.e.f.h_2 input, m_2 extensionRegistry)
                throws s {
            return ((Accuracy) p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry));
        }

        public static Accuracy parseFrom(byte[] data)
                throws s {
            return ((Accuracy) p_2.parseFrom(DEFAULT_INSTANCE, data));
        }

        public static Accuracy parseFrom(byte[] data, m_2 extensionRegistry)
                throws s {
            return ((Accuracy) p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry));
        }

        public static Accuracy parseDelimitedFrom(InputStream input)
                throws s {
            return ((Accuracy) p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input));
        }

        public static Accuracy parseDelimitedFrom(InputStream input, m_2 extensionRegistry)
                throws s {
            return ((Accuracy) p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry));
        }

        public static z<Accuracy> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final void writeTo(i.e.f.i_2 output) throws IOException {
            if (this.type_ != null) {
                output.x(1, getType());
            }
        }

        @Override
        public final int getSerializedSize() {
            // -1 means no size has been cached yet; once computed, the value is stored in
            // memoizedSerializedSize and every later call returns it without recomputing.
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            // With type_ unset the size stays 0, which matches writeTo emitting nothing in that
            // case.
            if (this.type_ != null) {
                size = 0 + i.e.f.i_2.i(1, getType());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final Object dynamicMethod(p_2.j_2 method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Accuracy();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // Asks the visitor in arg0 to combine this message's type_ with the one from
                    // arg1, another Accuracy, and stores whatever it returns.
                    this.type_ = ((p_2.k_2) arg0).c(this.type_, ((Accuracy) arg1).type_);
                    return this;
                case MERGE_FROM_STREAM:
                    i.e.f.h_2 input = (i.e.f.h_2) arg0;
                    m_2 extensionRegistry = (m_2) arg1;
                    boolean done = false;
                    // Reads tags until done is set: tag 0 or a tag for which input.z returns false
                    // ends the loop, and every other tag is handled and followed by the next read.
                    while (true) {
                        if (done) {
                            break;
                        }
                        try {
                            int tag = input.u();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // field 1 (type), length-delimited message
                                case 10:
                                    // A builder is taken from any value already present before the
                                    // new one is read, so a second occurrence of field 1 in the
                                    // same input merges into the first instead of replacing it.
                                    p_2.b builder = this.type_ != null ? (p_2.b) this.type_.toBuilder() : null;
                                    Accuracy accuracy = (Accuracy) input.j(parser(), extensionRegistry);
                                    this.type_ = accuracy;
                                    if (builder != null) {
                                        builder.mergeFrom(accuracy);
                                        this.type_ = (Accuracy) builder.buildPartial();
                                    }
                                    break;
                                default:
                                    // Tags other than 0 and 10 are passed to input.z, and its
                                    // boolean result decides whether the loop carries on.
                                    if (input.z(tag)) {
                                        break;
                                    } else {
                                        done = true;
                                        break;
                                    }
                            }
                        } catch (s e) {
                            // Checked parse errors leave this method wrapped in RuntimeException;
                            // a plain IOException is first turned into an s carrying its message,
                            // so callers see one error shape for both.
                            throw new RuntimeException(e);
                        } catch (IOException e2) {
                            throw new RuntimeException(new s(e2.getMessage()));
                        }
                    }
                    return DEFAULT_INSTANCE;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized check avoids taking the class
                    // lock once the parser exists, and the second check inside the lock stops two
                    // threads from both creating it.
                    if (PARSER == null) {
                        synchronized (Accuracy.class) {
                            if (PARSER == null) {
                                PARSER = new p_2.c<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for Accuracy; its private constructor is reached through the NEW_BUILDER case of
         * dynamicMethod, and its getters read the wrapped instance directly.
         */
        public static final class Builder extends p_2.b<Accuracy, Builder> implements AccuracyOrBuilder {
            private Builder() {
                super(Accuracy.DEFAULT_INSTANCE);
            }

            @Override
            public final boolean hasType() {
                return ((Accuracy)this.instance).hasType();
            }

            @Override
            public final Accuracy getType() {
                return ((Accuracy)this.instance).getType();
            }

            /**
             * Each mutator runs copyOnWrite first and then delegates to the private Accuracy
             * method of the same name, so all the rules above apply here: null is rejected by
             * setType(Accuracy), and merging into an unset or default value simply replaces it.
             */
            public final Builder clearType() {
                copyOnWrite();
                ((Accuracy) this.instance).clearType();
                return this;
            }

            public final Builder mergeType(Accuracy value) {
                copyOnWrite();
                ((Accuracy) this.instance).mergeType(value);
                return this;
            }

            public final Builder setType(Builder builderForValue) {
                copyOnWrite();
                ((Accuracy) this.instance).setType(builderForValue);
                return this;
            }

            public final Builder setType(Accuracy value) {
                copyOnWrite();
                ((Accuracy) this.instance).setType(value);
                return this;
            }
        }

        /**
         * Accuracy levels keyed by wire number 0 to 3; as with BuildingSelector, UNRECOGNIZED
         * holds -1.
         */
        public enum AccuracyType implements r.c {
            NAVIGATION(0),
            HIGH(1),
            MEDIUM(2),
            LOW(3),
            UNRECOGNIZED(-1);

            private static final r.d_2<AccuracyType> internalValueMap = new r.d_2<AccuracyType>() {
                public final AccuracyType findValueByNumber(int number) {
                    return AccuracyType.forNumber(number);
                }
            };
            private final int value;

            public static final int HIGH_VALUE = 1;
            public static final int NAVIGATION_VALUE = 0;
            public static final int MEDIUM_VALUE = 2;
            public static final int LOW_VALUE = 3;

            AccuracyType(int value) {
                this.value = value;
            }

            /**
             * Numbers outside 0..3 give null, for example forNumber(4) and forNumber(-1), so the
             * result must be checked before use.
             */
            public static AccuracyType forNumber(int value) {
                switch (value) {
                    case 0:
                        return NAVIGATION;
                    case 1:
                        return HIGH;
                    case 2:
                        return MEDIUM;
                    case 3:
                        return LOW;
                    default:
                        return null;
                }
            }

            public static r.d_2<AccuracyType> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Deprecated alias for forNumber with the same null result for unknown numbers.
             */
            @Deprecated
            public static AccuracyType valueOf(int value) {
                return forNumber(value);
            }

            public final int getNumber() {
                return this.value;
            }
        }
    }

    /**
     * Read-side contract shared by Accuracy and its Builder; hasType and getType together separate
     * unset from default, because getType never returns null.
     */
    public interface AccuracyOrBuilder extends y {
        boolean hasType();

        Accuracy getType();

        @Override
        x getDefaultInstanceForType();

        boolean isInitialized();
    }
}
