/*
 * Models a small record pairing a feature code with an optional value that is either a boolean or
 * a string, together with its builder and its binary read and write paths. The code lives in
 * feature_ as a raw int, so numbers with no Features constant survive and read back as
 * UNRECOGNIZED. The value lives in value_, with valueCase_ naming which kind it holds: 0 for none,
 * 2 for boolean, 3 for string. Builders change the message only through its private setters, and
 * every static parse overload starts from DEFAULT_INSTANCE. getSerializedSize and writeTo skip
 * fields at their default, so a message with no feature and no value contributes no fields at all.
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
import java.util.Objects;

public final class Messages {

    /**
     * Read-only view implemented by both the message and its builder, so code can read fields from
     * either without knowing which one it holds.
     */
    public interface FeatureOrBuilder extends y {
        boolean getActive();

        @Override // i.e.f.y
        x getDefaultInstanceForType();

        Feature.Features getFeature();

        int getFeatureValue();

        String getSValue();

        i.e.f.g_2 getSValueBytes();

        Feature.ValueCase getValueCase();

        boolean isInitialized();
    }

    /**
     * Field numbers 1 to 3 below are the keys used by writeTo and getSerializedSize; active and
     * sValue share one slot, so setting either one discards the other.
     */
    public static final class Feature extends p_2<Feature, Feature.Builder> implements FeatureOrBuilder {
        public static final int ACTIVE_FIELD_NUMBER = 2;
        public static final int FEATURE_FIELD_NUMBER = 1;
        private static final Feature DEFAULT_INSTANCE = new Feature();
        /**
         * Created lazily under a lock in the GET_PARSER branch of dynamicMethod; volatile so that
         * a thread seeing it non-null also sees it fully constructed.
         */
        private static volatile z<Feature> PARSER = null;
        public static final int SVALUE_FIELD_NUMBER = 3;
        /**
         * Raw enum number, kept even when it matches no Features constant; 0 is UNKNOWN and is
         * left out of the encoding.
         */
        private int feature_;
        /**
         * Holds a Boolean when valueCase_ is 2, a String when it is 3, and null when it is 0;
         * readers cast according to the case, so the two fields must always change together.
         */
        private Object value_;
        private int valueCase_ = 0;

        static {
            // Runs after DEFAULT_INSTANCE is assigned, because static field initializers and
            // static blocks run in source order.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The numbers are the values stored in feature_; forNumber never returns UNRECOGNIZED,
         * which only comes back from getFeature for stored numbers that have no constant.
         */
        public enum Features implements r.c {
            UNKNOWN(0),
            BLE(1),
            GYRO(2),
            COMPASS(3),
            DOZE(4),
            @Deprecated MOTIONMODE(5),
            FOREGROUND_SERVICE(6),
            GLOBAL_LOCATION(7),
            OUTDOOR_CONTINUOS_MODE(8),
            WIFI(9),
            SCREEN(10),
            DEAD_RECKONING(11),
            ACTIVE_LOCATION_PROVIDER(12),
            PHONE_IN_HAND(13),
            @Deprecated WIFI_SENSOR_ENABLED(14),
            BLE_SENSOR_ENABLED(15),
            WIFI_CONNECTED_TO_NETWORK(16),
            POWER_SAVE(17),
            ACTIVE_NETWORK(18),
            PHONE_SIGNAL_STRENGTH(19),
            WIFI_VIRTUAL_MAC_SUPPORT(20),
            GPS(21),
            AIRPLANE_MODE_ENABLED(22),
            WIFI_SCANNING_ENABLED(23),
            WIFI_SENSOR_STATE(24),
            @Deprecated CAMERA(25),
            SCANS_BASED_BUILDING_DETECTOR_ALWAYS_ON(26),
            CENTER_POSITION_IN_BUILDING_DURING_TRANSITION(27),
            OUTDOOR_POSITIONS_ENABLED(28),
            USE_GEOFENCES_IN_BUILDING_SELECTOR(29),
            UNRECOGNIZED(-1);
            
            /**
             * Each constant here equals getNumber() of the enum constant with the same name, so it
             * can be used where a compile-time int is needed, such as a switch label.
             */
            public static final int ACTIVE_LOCATION_PROVIDER_VALUE = 12;
            public static final int ACTIVE_NETWORK_VALUE = 18;
            public static final int AIRPLANE_MODE_ENABLED_VALUE = 22;
            public static final int BLE_SENSOR_ENABLED_VALUE = 15;
            public static final int BLE_VALUE = 1;
            public static final int CAMERA_VALUE = 25;
            public static final int CENTER_POSITION_IN_BUILDING_DURING_TRANSITION_VALUE = 27;
            public static final int COMPASS_VALUE = 3;
            public static final int DEAD_RECKONING_VALUE = 11;
            public static final int DOZE_VALUE = 4;
            public static final int FOREGROUND_SERVICE_VALUE = 6;
            public static final int GLOBAL_LOCATION_VALUE = 7;
            public static final int GPS_VALUE = 21;
            public static final int GYRO_VALUE = 2;
            public static final int MOTIONMODE_VALUE = 5;
            public static final int OUTDOOR_CONTINUOS_MODE_VALUE = 8;
            public static final int OUTDOOR_POSITIONS_ENABLED_VALUE = 28;
            public static final int PHONE_IN_HAND_VALUE = 13;
            public static final int PHONE_SIGNAL_STRENGTH_VALUE = 19;
            public static final int POWER_SAVE_VALUE = 17;
            public static final int SCANS_BASED_BUILDING_DETECTOR_ALWAYS_ON_VALUE = 26;
            public static final int SCREEN_VALUE = 10;
            public static final int UNKNOWN_VALUE = 0;
            public static final int USE_GEOFENCES_IN_BUILDING_SELECTOR_VALUE = 29;
            public static final int WIFI_CONNECTED_TO_NETWORK_VALUE = 16;
            public static final int WIFI_SCANNING_ENABLED_VALUE = 23;
            public static final int WIFI_SENSOR_ENABLED_VALUE = 14;
            public static final int WIFI_SENSOR_STATE_VALUE = 24;
            public static final int WIFI_VALUE = 9;
            public static final int WIFI_VIRTUAL_MAC_SUPPORT_VALUE = 20;
            /**
             * Lookup handed out by internalGetValueMap; it only forwards to forNumber, so both
             * give the same result, null included.
             */
            private static final r.d_2<Features> internalValueMap = new r.d_2<Features>() {

                @Override // i.e.f.r.d_2
                public final Features findValueByNumber(int number) {
                    return Features.forNumber(number);
                }
            };
            private final int value;

            Features(int value) {
                this.value = value;
            }

            /**
             * Behaves exactly like forNumber, including its null result for unknown numbers.
             */
            @Deprecated
            public static Features valueOf(int number) {
                return forNumber(number);
            }

            /**
             * Returns null, not UNRECOGNIZED, for any number outside 0 to 29; -1 also yields null,
             * so UNRECOGNIZED does not round-trip through this method.
             */
            public static Features forNumber(int number) {
                switch (number) {
                    case 0:
                        return UNKNOWN;
                    case 1:
                        return BLE;
                    case 2:
                        return GYRO;
                    case 3:
                        return COMPASS;
                    case 4:
                        return DOZE;
                    case 5:
                        return MOTIONMODE;
                    case 6:
                        return FOREGROUND_SERVICE;
                    case 7:
                        return GLOBAL_LOCATION;
                    case 8:
                        return OUTDOOR_CONTINUOS_MODE;
                    case 9:
                        return WIFI;
                    case 10:
                        return SCREEN;
                    case 11:
                        return DEAD_RECKONING;
                    case 12:
                        return ACTIVE_LOCATION_PROVIDER;
                    case 13:
                        return PHONE_IN_HAND;
                    case 14:
                        return WIFI_SENSOR_ENABLED;
                    case 15:
                        return BLE_SENSOR_ENABLED;
                    case 16:
                        return WIFI_CONNECTED_TO_NETWORK;
                    case 17:
                        return POWER_SAVE;
                    case 18:
                        return ACTIVE_NETWORK;
                    case 19:
                        return PHONE_SIGNAL_STRENGTH;
                    case 20:
                        return WIFI_VIRTUAL_MAC_SUPPORT;
                    case 21:
                        return GPS;
                    case 22:
                        return AIRPLANE_MODE_ENABLED;
                    case 23:
                        return WIFI_SCANNING_ENABLED;
                    case 24:
                        return WIFI_SENSOR_STATE;
                    case 25:
                        return CAMERA;
                    case 26:
                        return SCANS_BASED_BUILDING_DETECTOR_ALWAYS_ON;
                    case 27:
                        return CENTER_POSITION_IN_BUILDING_DURING_TRANSITION;
                    case 28:
                        return OUTDOOR_POSITIONS_ENABLED;
                    case 29:
                        return USE_GEOFENCES_IN_BUILDING_SELECTOR;
                    default:
                        return null;
                }
            }

            public static r.d_2<Features> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * For UNRECOGNIZED this returns -1.
             */
            @Override // i.e.f.r.c
            public final int getNumber() {
                return this.value;
            }
        }

        /**
         * The numbers match the field numbers of active (2) and sValue (3) and the values stored
         * in valueCase_, with 0 meaning neither one is set.
         */
        public enum ValueCase implements r.c {
            ACTIVE(2),
            SVALUE(3),
            VALUE_NOT_SET(0);
            
            private final int value;

            ValueCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static ValueCase valueOf(int number) {
                return forNumber(number);
            }

            /**
             * Maps 0, 2 and 3 to their constants and every other number, including 1, to null.
             */
            public static ValueCase forNumber(int number) {
                if (number == 0) {
                    return VALUE_NOT_SET;
                }
                if (number == 2) {
                    return ACTIVE;
                }
                if (number != 3) {
                    return null;
                }
                return SVALUE;
            }

            @Override // i.e.f.r.c
            public final int getNumber() {
                return this.value;
            }
        }

        private Feature() {
        }

        @Override // es.zaltaren.sdk.v1.messages.Messages.FeatureOrBuilder
        public final int getFeatureValue() {
            return this.feature_;
        }

        /**
         * Unknown stored numbers become UNRECOGNIZED rather than null; for example, feature_ 40
         * gives UNRECOGNIZED while getFeatureValue still returns 40.
         */
        @Override // es.zaltaren.sdk.v1.messages.Messages.FeatureOrBuilder
        public final Features getFeature() {
            Features forNumber = Features.forNumber(this.feature_);
            return forNumber == null ? Features.UNRECOGNIZED : forNumber;
        }

        private void setFeatureValue(int value) {
            this.feature_ = value;
        }

        /**
         * Throws NullPointerException on null before touching any state; passing UNRECOGNIZED
         * would store -1.
         */
        private void setFeature(Features features) {
            Objects.requireNonNull(features);
            this.feature_ = features.getNumber();
        }

        /**
         * Storing 0 means UNKNOWN, which getSerializedSize and writeTo then omit.
         */
        private void clearFeature() {
            this.feature_ = 0;
        }

        /**
         * Switches the shared slot to boolean, dropping any string held there.
         */
        private void setActive(boolean value) {
            this.valueCase_ = 2;
            this.value_ = Boolean.valueOf(value);
        }

        /**
         * Does nothing when the slot holds a string or nothing, so it cannot wipe out an sValue.
         */
        private void clearActive() {
            if (this.valueCase_ == 2) {
                this.valueCase_ = 0;
                this.value_ = null;
            }
        }

        @Override // es.zaltaren.sdk.v1.messages.Messages.FeatureOrBuilder
        public final boolean getActive() {
            // The cast is reached only when the case says a Boolean is stored; an unset case or a
            // string case reads as false.
            if (this.valueCase_ == 2) {
                return ((Boolean) this.value_).booleanValue();
            }
            return false;
        }

        /**
         * The null check runs first, so a rejected call leaves the previous value and case intact.
         */
        private void setSValue(String str) {
            Objects.requireNonNull(str);
            this.valueCase_ = 3;
            this.value_ = str;
        }

        private void clearSValue() {
            if (this.valueCase_ == 3) {
                this.valueCase_ = 0;
                this.value_ = null;
            }
        }

        @Override // es.zaltaren.sdk.v1.messages.Messages.FeatureOrBuilder
        public final String getSValue() {
            // An unset or boolean case reads as the empty string, so callers cannot tell unset
            // from empty here; getValueCase distinguishes them.
            return this.valueCase_ == 3 ? (String) this.value_ : "";
        }

        @Override // es.zaltaren.sdk.v1.messages.Messages.FeatureOrBuilder
        public final i.e.f.g_2 getSValueBytes() {
            // Uses the same fallback as getSValue, passing the empty string whenever the case is
            // not 3.
            return i.e.f.g_2.h(this.valueCase_ == 3 ? (String) this.value_ : "");
        }

        /**
         * The null check and checkByteStringIsUtf8 both run before any field changes; what gets
         * stored is the result of byteString.p(), not the byte string argument itself.
         */
        private void setSValueBytes(i.e.f.g_2 byteString) {
            Objects.requireNonNull(byteString);
            i.e.f.a.checkByteStringIsUtf8(byteString);
            this.valueCase_ = 3;
            this.value_ = byteString.p();
        }

        /**
         * Unlike clearActive and clearSValue, this empties the slot whatever it currently holds.
         */
        private void clearValue() {
            this.valueCase_ = 0;
            this.value_ = null;
        }

        @Override // es.zaltaren.sdk.v1.messages.Messages.FeatureOrBuilder
        public final ValueCase getValueCase() {
            // Only 0, 2 and 3 are stored by the setters and by the stream reader, so this yields
            // null only if valueCase_ ends up with some other number.
            return ValueCase.forNumber(this.valueCase_);
        }

        /**
         * Each overload below hands DEFAULT_INSTANCE and its source to p_2; the overloads differ
         * only in the input form and in whether an m_2 argument is passed along.
         */
        public static Feature parseFrom(i.e.f.g_2 byteString) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Feature parseFrom(i.e.f.g_2 byteString, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static Feature parseFrom(byte[] bArr) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Feature parseFrom(byte[] bArr, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static Feature parseFrom(InputStream inputStream) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Feature parseFrom(InputStream inputStream, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Feature parseDelimitedFrom(InputStream inputStream) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Feature parseDelimitedFrom(InputStream inputStream, m_2 extensionRegistry) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Feature parseFrom(i.e.f.h_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Feature parseFrom(i.e.f.h_2 input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the same builder as newBuilder() and then applies mergeFrom with the given
         * message.
         */
        public static Builder newBuilder(Feature feature) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(feature);
        }

        /**
         * Each setter and clearer calls copyOnWrite before calling the private method of the same
         * name on instance, then returns this so that calls can be chained; the getters read
         * instance directly.
         */
        public static final class Builder extends p_2.b<Feature, Builder> implements FeatureOrBuilder {
            private Builder() {
                super(Feature.DEFAULT_INSTANCE);
            }

            @Override // es.zaltaren.sdk.v1.messages.Messages.FeatureOrBuilder
            public final int getFeatureValue() {
                return this.instance.getFeatureValue();
            }

            /**
             * Accepts any int, including numbers with no Features constant, which then read back
             * as UNRECOGNIZED.
             */
            public final Builder setFeatureValue(int value) {
                copyOnWrite();
                ((Feature) this.instance).setFeatureValue(value);
                return this;
            }

            @Override // es.zaltaren.sdk.v1.messages.Messages.FeatureOrBuilder
            public final Features getFeature() {
                return this.instance.getFeature();
            }

            /**
             * A null argument throws from the message's own check, after copyOnWrite has already
             * run.
             */
            public final Builder setFeature(Features features) {
                copyOnWrite();
                ((Feature) this.instance).setFeature(features);
                return this;
            }

            public final Builder clearFeature() {
                copyOnWrite();
                ((Feature) this.instance).clearFeature();
                return this;
            }

            @Override // es.zaltaren.sdk.v1.messages.Messages.FeatureOrBuilder
            public final boolean getActive() {
                return this.instance.getActive();
            }

            /**
             * As on the message, this replaces any sValue, because the two share one slot.
             */
            public final Builder setActive(boolean value) {
                copyOnWrite();
                ((Feature) this.instance).setActive(value);
                return this;
            }

            public final Builder clearActive() {
                copyOnWrite();
                ((Feature) this.instance).clearActive();
                return this;
            }

            @Override // es.zaltaren.sdk.v1.messages.Messages.FeatureOrBuilder
            public final String getSValue() {
                return this.instance.getSValue();
            }

            @Override // es.zaltaren.sdk.v1.messages.Messages.FeatureOrBuilder
            public final i.e.f.g_2 getSValueBytes() {
                return this.instance.getSValueBytes();
            }

            public final Builder setSValue(String str) {
                copyOnWrite();
                ((Feature) this.instance).setSValue(str);
                return this;
            }

            public final Builder setSValueBytes(i.e.f.g_2 byteString) {
                copyOnWrite();
                ((Feature) this.instance).setSValueBytes(byteString);
                return this;
            }

            public final Builder clearSValue() {
                copyOnWrite();
                ((Feature) this.instance).clearSValue();
                return this;
            }

            @Override // es.zaltaren.sdk.v1.messages.Messages.FeatureOrBuilder
            public final ValueCase getValueCase() {
                return this.instance.getValueCase();
            }

            public final Builder clearValue() {
                copyOnWrite();
                ((Feature) this.instance).clearValue();
                return this;
            }
        }

        @Override // i.e.f.p_2
        public final Object dynamicMethod(p_2.j_2 method, Object obj, Object obj2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Feature();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    p_2.k_2 visitor = (p_2.k_2) obj;
                    Feature feature = (Feature) obj2;
                    // The visitor judges the presence of feature_ by whether it is non-zero, so an
                    // explicit UNKNOWN counts as absent on both sides.
                    this.feature_ = visitor.n(this.feature_ != 0, this.feature_, feature.feature_ != 0, feature.feature_);
                    // Branches on the other message's case, so only the kind of value that message
                    // carries goes to the visitor; VALUE_NOT_SET passes only whether this message
                    // holds a value.
                    switch (feature.getValueCase()) {
                        case ACTIVE:
                            this.value_ = visitor.f(this.valueCase_ == 2, this.value_, feature.value_);
                            break;
                        case SVALUE:
                            this.value_ = visitor.g(this.valueCase_ == 3, this.value_, feature.value_);
                            break;
                        case VALUE_NOT_SET:
                            visitor.m(this.valueCase_ != 0);
                            break;
                        default:
                            break;
                    }
                    // value_ may have been replaced above, but valueCase_ changes only here, and
                    // only when the visitor is p_2.i_2.a and the other message has a case; for
                    // example, this case 2 merged with other case 3 ends as case 3. Other visitors
                    // leave valueCase_ unchanged.
                    if (visitor == p_2.i_2.a) {
                        int otherValueCase = feature.valueCase_;
                        if (otherValueCase != 0) {
                            this.valueCase_ = otherValueCase;
                        }
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    i.e.f.h_2 input = (i.e.f.h_2) obj;
                    boolean done = false;
                    // Reads tagged fields until the end of input or an unhandled tag that ends the message
                    while (!done) {
                        try {
                            int tag = input.u();
                            // A tag of 0 ends the loop. Each tag is the field number times eight
                            // plus a wire-type code: 8 is field 1 and 16 is field 2 with code 0,
                            // and 26 is field 3 with code 2. Fields may repeat or arrive in any
                            // order, and the last one read wins, so a 16 followed by a 26 leaves
                            // the case at 3.
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.feature_ = input.o();
                                    continue;
                                }
                                if (tag == 16) {
                                    this.valueCase_ = 2;
                                    this.value_ = Boolean.valueOf(input.e());
                                    continue;
                                }
                                if (tag == 26) {
                                    this.value_ = input.t();
                                    this.valueCase_ = 3;
                                    continue;
                                }
                                // Any other tag is handed to input.z; a true result keeps reading,
                                // and a false result stops the loop just as tag 0 does.
                                if (input.z(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (s e) {
                            throw new RuntimeException(e);
                        } catch (IOException e2) {
                            throw new RuntimeException(new s(e2.getMessage()));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unlocked read skips the lock once the parser
                    // exists, and the second check under the lock stops two threads from each
                    // creating one.
                    if (PARSER == null) {
                        synchronized (Feature.class) {
                            if (PARSER == null) {
                                PARSER = new p_2.c<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public final int getSerializedSize() {
            // -1 marks a size not yet computed; the result is cached in memoizedSerializedSize and
            // the setters here never reset it, so the size should be read only once the fields
            // stop changing.
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = 0;
            // Fields equal to their default are left out, matching writeTo: feature 0 adds
            // nothing, and only the field for the current case is counted, so at most one of
            // fields 2 and 3 contributes.
            if (this.feature_ != Features.UNKNOWN.getNumber()) {
                size = 0 + i.e.f.i_2.c(1, this.feature_);
            }
            if (this.valueCase_ == 2) {
                size += i.e.f.i_2.b(2, ((Boolean) this.value_).booleanValue());
            }
            if (this.valueCase_ == 3) {
                size += i.e.f.i_2.j(3, getSValue());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(i.e.f.i_2 output) throws IOException {
            // Must write exactly the fields that getSerializedSize counts, in field-number order
            // 1, 2, 3.
            if (this.feature_ != Features.UNKNOWN.getNumber()) {
                output.w(1, this.feature_);
            }
            if (this.valueCase_ == 2) {
                output.r(2, ((Boolean) this.value_).booleanValue());
            }
            if (this.valueCase_ == 3) {
                output.y(3, getSValue());
            }
        }

        /**
         * Shared instance with every field at its default, meaning feature 0 and no value;
         * newBuilder and every parse overload start from it.
         */
        public static Feature getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static z<Feature> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
