/*
 * Holds a configuration of eleven settings: sensor and classifier switches, a GPS floor id and a
 * motion mode. Config and its Builder both implement ConfigOrBuilder, so callers can read either
 * one through the same getters. Config values come from the static parseFrom methods, which all
 * give a shared default instance to the base class's parser, or from Builder, whose setters and
 * clearers forward to Config's private mutators. The motion mode is stored as a raw int and turned
 * into a MotionMode only when read. getSerializedSize adds up a size for each field that is not at
 * its default and caches the total.
 */
package es.zaltaren.sdk.v1.messages;

import i.e.f.m_2;
import i.e.f.p_2;
import i.e.f.r;
import i.e.f.s;
import i.e.f.x;
import i.e.f.y;
import i.e.f.z;
import java.io.InputStream;
import java.util.Objects;

/**
 * Only nests the Config message type and ConfigOrBuilder, the read interface it shares with its
 * builder.
 */
public final class Messages {

    public static final class Config extends p_2<Config, Config.Builder> implements ConfigOrBuilder {

        /**
         * Every field keeps its Java default here: 0, false, and motion number 0, which is WALK.
         * parser(), every parseFrom overload and each new Builder start from this instance.
         */
        private static final Config DEFAULT_INSTANCE = new Config();
        private int gpsDefaultFloorId_;
        private boolean hasWifiScanLimitations_;
        /**
         * Raw motion number rather than a MotionMode, so it can hold numbers that have no
         * constant, such as 9 or -1.
         */
        private int motionMode_;
        private boolean returnGpsPoseOutdoors_;
        private boolean useBLE_;
        private boolean useBarometer_;
        private boolean useBleFloorClassifier_;
        private boolean useCamera_;
        private boolean useGps_;
        private boolean useWifiFloorClassifier_;
        private boolean useWifi_;

        /**
         * Returns the parser belonging to the default instance, so it produces Config objects.
         */
        public static z<Config> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Each parseFrom overload only forwards to p_2.parseFrom with DEFAULT_INSTANCE as the
         * template. Input that cannot be read ends in the checked exception s.
         */
        public static Config parseFrom(byte[] data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Same as the single-argument form, with the extra m_2 argument passed through unchanged.
         */
        public static Config parseFrom(byte[] data, m_2 lite) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, lite);
        }

        public static Config parseFrom(i.e.f.g_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Config parseFrom(i.e.f.g_2 input, m_2 lite) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, lite);
        }

        public static Config parseFrom(i.e.f.h_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Config parseFrom(i.e.f.h_2 input, m_2 lite) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, lite);
        }

        public static Config parseFrom(InputStream input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Config parseFrom(InputStream input, m_2 lite) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, lite);
        }

        /**
         * Each constant carries the int stored in motionMode_. UNRECOGNIZED (-1) stands for any
         * stored number outside 0 to 5, and it has no _VALUE constant.
         */
        public enum MotionMode implements r.c {

            WALK(0),

            DRIVE(1),

            /**
             * Still mapped by forNumber(2), so stored data holding 2 reads back as WIFIMAX and not
             * as UNRECOGNIZED.
             */
            @Deprecated WIFIMAX(2),

            RADIOMAX(3),

            VEHICLE_VISUAL_ODOMETRY(4),

            WALK_VISUAL_ODOMETRY(5),

            UNRECOGNIZED(-1);

            public static final int DRIVE_VALUE = 1;
            public static final int RADIOMAX_VALUE = 3;
            public static final int VEHICLE_VISUAL_ODOMETRY_VALUE = 4;
            public static final int WALK_VALUE = 0;
            public static final int WALK_VISUAL_ODOMETRY_VALUE = 5;
            public static final int WIFIMAX_VALUE = 2;

            private final int value;

            MotionMode(int value) {
                this.value = value;
            }

            /**
             * Int overload kept beside the implicit valueOf(String). It returns exactly what
             * forNumber returns, null included.
             */
            @Deprecated
            public static MotionMode valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Returns null, not UNRECOGNIZED, for numbers it does not list. For example,
             * forNumber(-1) gives null even though UNRECOGNIZED carries -1, so every caller must
             * check for null, as getMotionMode does.
             */
            public static MotionMode forNumber(int value) {
                switch (value) {
                    case 0: return WALK;
                    case 1: return DRIVE;
                    case 2: return WIFIMAX;
                    case 3: return RADIOMAX;
                    case 4: return VEHICLE_VISUAL_ODOMETRY;
                    case 5: return WALK_VISUAL_ODOMETRY;
                    default: return null;
                }
            }

            public static r.d_2<MotionMode> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * One shared lookup object that only calls forNumber, so it also yields null for
             * unknown numbers.
             */
            private static final r.d_2<MotionMode> internalValueMap =
                new r.d_2<MotionMode>() {
                    public MotionMode findValueByNumber(int number) {
                        return MotionMode.forNumber(number);
                    }
                };

            /**
             * For UNRECOGNIZED this returns -1. Passing that constant to setMotionMode therefore
             * stores -1.
             */
            public final int getNumber() {
                return this.value;
            }
        }

        /**
         * Each method here works on the base class's instance field, cast to Config.
         */
        public static final class Builder extends p_2.b<Config, Builder> implements ConfigOrBuilder {

            /**
             * Starts from DEFAULT_INSTANCE, so a builder nobody has changed reads back every
             * default.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Every setter and clearer follows the same order: copyOnWrite, then the change on
             * instance, then return this for chaining. The getters below leave out copyOnWrite
             * because they only read.
             */
            @Deprecated
            public final Builder clearReturnGpsPoseOutdoors() {
                copyOnWrite();
                ((Config) instance).clearReturnGpsPoseOutdoors();
                return this;
            }

            public final Builder clearGpsDefaultFloorId() {
                copyOnWrite();
                ((Config) instance).clearGpsDefaultFloorId();
                return this;
            }

            @Deprecated
            public final Builder clearUseCamera() {
                copyOnWrite();
                ((Config) instance).clearUseCamera();
                return this;
            }

            public final Builder clearMotionMode() {
                copyOnWrite();
                ((Config) instance).clearMotionMode();
                return this;
            }

            public final Builder clearUseBLE() {
                copyOnWrite();
                ((Config) instance).clearUseBLE();
                return this;
            }

            public final Builder clearUseGps() {
                copyOnWrite();
                ((Config) instance).clearUseGps();
                return this;
            }

            public final Builder clearUseBarometer() {
                copyOnWrite();
                ((Config) instance).clearUseBarometer();
                return this;
            }

            public final Builder clearUseWifiFloorClassifier() {
                copyOnWrite();
                ((Config) instance).clearUseWifiFloorClassifier();
                return this;
            }

            public final Builder clearUseBleFloorClassifier() {
                copyOnWrite();
                ((Config) instance).clearUseBleFloorClassifier();
                return this;
            }

            public final Builder clearUseWifi() {
                copyOnWrite();
                ((Config) instance).clearUseWifi();
                return this;
            }

            public final Builder clearHasWifiScanLimitations() {
                copyOnWrite();
                ((Config) instance).clearHasWifiScanLimitations();
                return this;
            }

            /**
             * Getters read the builder's current instance, so they show every set or clear already
             * made on this builder.
             */
            @Override
            @Deprecated
            public final boolean getReturnGpsPoseOutdoors() {
                return ((Config) instance).getReturnGpsPoseOutdoors();
            }

            @Override
            public final int getGpsDefaultFloorId() {
                return ((Config) instance).getGpsDefaultFloorId();
            }

            @Override
            @Deprecated
            public final boolean getUseCamera() {
                return ((Config) instance).getUseCamera();
            }

            @Override
            public final MotionMode getMotionMode() {
                return ((Config) instance).getMotionMode();
            }

            @Override
            public final int getMotionModeValue() {
                return ((Config) instance).getMotionModeValue();
            }

            @Override
            public final boolean getUseBLE() {
                return ((Config) instance).getUseBLE();
            }

            @Override
            public final boolean getUseGps() {
                return ((Config) instance).getUseGps();
            }

            @Override
            public final boolean getUseBarometer() {
                return ((Config) instance).getUseBarometer();
            }

            @Override
            public final boolean getUseWifiFloorClassifier() {
                return ((Config) instance).getUseWifiFloorClassifier();
            }

            @Override
            public final boolean getUseBleFloorClassifier() {
                return ((Config) instance).getUseBleFloorClassifier();
            }

            @Override
            public final boolean getUseWifi() {
                return ((Config) instance).getUseWifi();
            }

            @Override
            public final boolean getHasWifiScanLimitations() {
                return ((Config) instance).getHasWifiScanLimitations();
            }

            public final Builder setGpsDefaultFloorId(int value) {
                copyOnWrite();
                ((Config) instance).setGpsDefaultFloorId(value);
                return this;
            }

            public final Builder setHasWifiScanLimitations(boolean value) {
                copyOnWrite();
                ((Config) instance).setHasWifiScanLimitations(value);
                return this;
            }

            /**
             * A null value reaches Config.setMotionMode and throws NullPointerException there,
             * after copyOnWrite has already run.
             */
            public final Builder setMotionMode(MotionMode value) {
                copyOnWrite();
                ((Config) instance).setMotionMode(value);
                return this;
            }

            /**
             * Stores any int unchecked. After setMotionModeValue(9), getMotionMode returns
             * UNRECOGNIZED while getMotionModeValue still returns 9.
             */
            public final Builder setMotionModeValue(int value) {
                copyOnWrite();
                ((Config) instance).setMotionModeValue(value);
                return this;
            }

            @Deprecated
            public final Builder setReturnGpsPoseOutdoors(boolean value) {
                copyOnWrite();
                ((Config) instance).setReturnGpsPoseOutdoors(value);
                return this;
            }

            public final Builder setUseBLE(boolean value) {
                copyOnWrite();
                ((Config) instance).setUseBLE(value);
                return this;
            }

            public final Builder setUseBarometer(boolean value) {
                copyOnWrite();
                ((Config) instance).setUseBarometer(value);
                return this;
            }

            public final Builder setUseBleFloorClassifier(boolean value) {
                copyOnWrite();
                ((Config) instance).setUseBleFloorClassifier(value);
                return this;
            }

            @Deprecated
            public final Builder setUseCamera(boolean value) {
                copyOnWrite();
                ((Config) instance).setUseCamera(value);
                return this;
            }

            public final Builder setUseGps(boolean value) {
                copyOnWrite();
                ((Config) instance).setUseGps(value);
                return this;
            }

            public final Builder setUseWifi(boolean value) {
                copyOnWrite();
                ((Config) instance).setUseWifi(value);
                return this;
            }

            public final Builder setUseWifiFloorClassifier(boolean value) {
                copyOnWrite();
                ((Config) instance).setUseWifiFloorClassifier(value);
                return this;
            }
        }

        /**
         * Although deprecated, this flag is still stored and still counted by getSerializedSize
         * under field number 5.
         */
        @Override
        @Deprecated
        public final boolean getReturnGpsPoseOutdoors() {
            return returnGpsPoseOutdoors_;
        }

        /**
         * Config's mutators are private, so outside code can only change a Config's fields through
         * the Builder methods that forward to them.
         */
        private void setReturnGpsPoseOutdoors(boolean value) {
            returnGpsPoseOutdoors_ = value;
        }

        @Override
        public final int getGpsDefaultFloorId() {
            return gpsDefaultFloorId_;
        }

        private void setGpsDefaultFloorId(int value) {
            gpsDefaultFloorId_ = value;
        }

        @Override
        @Deprecated
        public final boolean getUseCamera() {
            return useCamera_;
        }

        private void setUseCamera(boolean value) {
            useCamera_ = value;
        }

        @Override
        public final MotionMode getMotionMode() {
            // Unknown stored numbers come back as UNRECOGNIZED instead of null. For example, a
            // stored 7 gives UNRECOGNIZED, and getMotionModeValue is the only way to get 7 back.
            MotionMode result = MotionMode.forNumber(motionMode_);
            return result == null ? MotionMode.UNRECOGNIZED : result;
        }

        @Override
        public final int getMotionModeValue() {
            return motionMode_;
        }

        /**
         * Stores the constant's number. WALK stores 0, the same as a fresh instance, and
         * UNRECOGNIZED stores -1.
         */
        private void setMotionMode(MotionMode value) {
            Objects.requireNonNull(value);
            motionMode_ =  value.getNumber();
        }

        /**
         * No range check, so this is the only way to store a number that has no MotionMode
         * constant.
         */
        private void setMotionModeValue(int value) {
            motionMode_ =  value;
        }

        @Override
        public final boolean getUseBLE() {
            return useBLE_;
        }

        private void setUseBLE(boolean value) {
            useBLE_ = value;
        }

        @Override
        public final boolean getUseGps() {
            return useGps_;
        }

        private void setUseGps(boolean value) {
            useGps_ = value;
        }

        @Override
        public final boolean getUseBarometer() {
            return useBarometer_;
        }

        private void setUseBarometer(boolean value) {
            useBarometer_ = value;
        }

        @Override
        public final boolean getUseWifiFloorClassifier() {
            return useWifiFloorClassifier_;
        }

        private void setUseWifiFloorClassifier(boolean value) {
            useWifiFloorClassifier_ = value;
        }

        @Override
        public final boolean getUseBleFloorClassifier() {
            return useBleFloorClassifier_;
        }

        private void setUseBleFloorClassifier(boolean value) {
            useBleFloorClassifier_ = value;
        }

        @Override
        public final boolean getUseWifi() {
            return useWifi_;
        }

        private void setUseWifi(boolean value) {
            useWifi_ = value;
        }

        @Override
        public final boolean getHasWifiScanLimitations() {
            return hasWifiScanLimitations_;
        }

        private void setHasWifiScanLimitations(boolean value) {
            hasWifiScanLimitations_ = value;
        }

        /**
         * Adds one call's result for each field whose value differs from its default. Each call
         * gets the field's number and its value. The field numbers run 1 to 11 in this method's
         * order, not in the order the fields are declared.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Any value other than -1 is treated as already computed and returned without looking
            // at the fields again.
            if (size != -1) return size;
            size = 0;
            // WALK's number is 0, so the default mode adds nothing. A stored -1 (UNRECOGNIZED) or
            // 9 still adds a field-1 size.
            if (motionMode_ != MotionMode.WALK.getNumber()) {
                size += i.e.f.i_2.c(1, motionMode_);
            }
            if (useCamera_) {
                // Boolean fields add size only when true. A Config with only useCamera_ set adds
                // just this field-2 entry.
                size += i.e.f.i_2.b(2, useCamera_);
            }
            if (hasWifiScanLimitations_) {
                size += i.e.f.i_2.b(3, hasWifiScanLimitations_);
            }
            // A floor id of 0 is skipped as the default. Any other value, negative ones included,
            // adds a field-4 size.
            if (gpsDefaultFloorId_ != 0) {
                size += i.e.f.i_2.l(4, gpsDefaultFloorId_);
            }
            if (returnGpsPoseOutdoors_) {
                size += i.e.f.i_2.b(5, returnGpsPoseOutdoors_);
            }
            if (useWifiFloorClassifier_) {
                size += i.e.f.i_2.b(6, useWifiFloorClassifier_);
            }
            if (useBleFloorClassifier_) {
                size += i.e.f.i_2.b(7, useBleFloorClassifier_);
            }
            if (useBarometer_) {
                size += i.e.f.i_2.b(8, useBarometer_);
            }
            if (useWifi_) {
                size += i.e.f.i_2.b(9, useWifi_);
            }
            if (useBLE_) {
                size += i.e.f.i_2.b(10, useBLE_);
            }
            if (useGps_) {
                size += i.e.f.i_2.b(11, useGps_);
            }
            // The total is cached, so later calls return it straight from the check at the top of
            // this method.
            memoizedSerializedSize = size;
            return size;
        }

    }

    /**
     * Read-only view shared by Config and Config.Builder, so code can inspect either one without
     * knowing which it has.
     */
    public interface ConfigOrBuilder extends y {

        @Override
        x getDefaultInstanceForType();

        @Deprecated
        boolean getReturnGpsPoseOutdoors();

        int getGpsDefaultFloorId();

        @Deprecated
        boolean getUseCamera();

        /**
         * Gives a MotionMode, with UNRECOGNIZED in place of unknown numbers, in Config's
         * implementation.
         */
        Config.MotionMode getMotionMode();

        /**
         * Gives the raw stored int, which keeps numbers that getMotionMode cannot name.
         */
        int getMotionModeValue();

        boolean getUseBLE();

        boolean getUseGps();

        boolean getUseBarometer();

        boolean getUseWifiFloorClassifier();

        boolean getUseBleFloorClassifier();

        boolean getUseWifi();

        boolean getHasWifiScanLimitations();

        boolean isInitialized();
    }

}
