/*
 * Defines three message types for the protobuf runtime: Connect carries a 64-bit building id, Ping
 * carries nothing, and Config carries a motion mode, a GPS default floor id and nine boolean
 * flags. Each type follows the same pattern. It has a shared DEFAULT_INSTANCE set up when the
 * class loads, a static PARSER created on first request under a class lock, and a dynamicMethod
 * switch that builds instances, merges another message in (case 5) and reads fields from input
 * (case 6). Static parse helpers hand DEFAULT_INSTANCE to p_2 as the type template. Builders start
 * from that default and change their instance only through the message's private mutators.
 * Serialization skips zero ids and false flags, so a message left at its defaults writes few or no
 * bytes.
 */
package es.zaltaren.sdk.v1.messages;

import i.e.f.m_2;
import i.e.f.p_2;
import i.e.f.s;
import i.e.f.x;
import i.e.f.y;
import i.e.f.z;

import java.io.IOException;
import java.io.InputStream;

/**
 * Serves only as a namespace for the nested message types and declares no state of its own.
 */
public final class Messages {

    /**
     * Read view shared by Connect and its Builder, so code can read the building id from either
     * one without knowing which it holds.
     */
    public interface ConnectOrBuilder extends y {
        long getBuildingId();

        @Override
        x getDefaultInstanceForType();

        boolean isInitialized();
    }

    /**
     * Holds one signed 64-bit building id as field 1. Merge, size and write all treat 0 as not
     * set, so a zero id looks the same as an absent one on the wire.
     */
    public static final class Connect extends p_2<Connect, Connect.Builder> implements ConnectOrBuilder {
        /**
         * Field number 1 goes on the wire as tag 8, that is (1 << 3) | 0 for wire type 0, which is
         * the tag the parse loop in case 6 matches.
         */
        public static final int BUILDINGID_FIELD_NUMBER = 1;
        /**
         * Created on first request in case 8. It is volatile so a parser assigned under the lock
         * is seen by threads that read it without taking the lock.
         */
        private static volatile z<Connect> PARSER;
        /**
         * Shared template: returned by getDefaultInstance and case 2, the starting point of every
         * builder, and passed to every parse helper. It is declared before the static block
         * because static initializers run in text order.
         */
        private static final Connect DEFAULT_INSTANCE = new Connect();
        private long buildingId_;

        static {
            // Runs once at class load, after DEFAULT_INSTANCE exists, so the shared default goes
            // through makeImmutable before any static method can hand it out.
            DEFAULT_INSTANCE.makeImmutable();
        }

        // Dispatches the operations requested by the protobuf runtime.
        @Override
        public final Object dynamicMethod(p_2.j_2 method, Object arg0, Object arg1) {
            // Chooses by the operation's ordinal. Cases 6 and 7 break out and end at the final
            // return of DEFAULT_INSTANCE, every other known case returns directly, and an unknown
            // ordinal throws UnsupportedOperationException.
            switch (Messages$1.$SwitchMap$i$e$f$p_2$j_2[method.ordinal()]) {
                case 1:
                    return new Connect();
                case 2:
                    return DEFAULT_INSTANCE;
                case 3:
                    return null;
                case 4:
                    return new Builder();
                case 5: {
                    // Merge the other message into this one
                    p_2.k_2 visitor = (p_2.k_2) arg0;
                    Connect other = (Connect) arg1;
                    long buildingId = this.buildingId_;
                    long otherBuildingId = other.buildingId_;
                    // The presence flags passed beside each value are value != 0, so a zero id on
                    // either side counts as unset; for example, this 0 and other 42 give flags
                    // false and true.
                    this.buildingId_ = visitor.k(buildingId != 0L, buildingId, otherBuildingId != 0L, otherBuildingId);
                    return this;
                }
                case 6: {
                    // Parse fields from the input until the end tag
                    i.e.f.h_2 input = (i.e.f.h_2) arg0;
                    // The loop runs until it reads tag 0, or until a tag other than 8 is handed to
                    // z and z returns false.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.u();
                            if (tag != 0) {
                                // Tag 8 is field 1 as a varint. A repeated field-1 entry simply
                                // overwrites the earlier value, so the last one read wins.
                                if (tag == 8) {
                                    this.buildingId_ = input.q();
                                    continue;
                                }
                                // Every other nonzero tag goes to z. A true result keeps the loop
                                // reading; a false result falls through to done, the same as tag
                                // 0.
                                if (input.z(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (s e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(new s(e.getMessage()));
                        }
                    }
                    break;
                }
                case 7:
                    break;
                case 8:
                    // First check without the lock, so that once PARSER is set later calls return
                    // it without synchronizing.
                    if (PARSER == null) {
                        synchronized (Connect.class) {
                            // Checked again under the class lock so two threads that both saw null
                            // do not each create a parser.
                            if (PARSER == null) {
                                PARSER = new p_2.c<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only from cases 6 and 7. Parsing changes this instance, yet the value
            // returned is the shared default.
            return DEFAULT_INSTANCE;
        }

        /**
         * Private, so new Connect objects come only from the DEFAULT_INSTANCE initializer, case 1
         * of dynamicMethod and the Builder path.
         */
        private Connect() {}

        /**
         * Reached only through Builder.clearBuildingId, after its copyOnWrite. It sets 0, the
         * value that size and write both skip.
         */
        private void clearBuildingId() {
            this.buildingId_ = 0L;
        }

        public static Connect getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts from DEFAULT_INSTANCE.toBuilder(), so a fresh builder reads a building id of 0
         * until it is set.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the given message into a fresh builder. Because the merge treats 0 as unset and
         * the builder already starts at 0, a message with id 0 still leaves the builder at 0.
         */
        public static Builder newBuilder(Connect connect) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(connect);
        }

        /**
         * The parse helpers that follow differ only in the input form and an optional m_2. Each
         * passes DEFAULT_INSTANCE to the matching p_2 helper and lets s propagate.
         */
        public static Connect parseDelimitedFrom(InputStream stream) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static Connect parseDelimitedFrom(InputStream stream, m_2 registry) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static Connect parseFrom(i.e.f.g_2 data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Connect parseFrom(i.e.f.g_2 data, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static Connect parseFrom(i.e.f.h_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Connect parseFrom(i.e.f.h_2 input, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static Connect parseFrom(InputStream stream) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static Connect parseFrom(InputStream stream, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static Connect parseFrom(byte[] data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Connect parseFrom(byte[] data, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        /**
         * Reads through getParserForType on the shared default, not through the PARSER field
         * directly.
         */
        public static z<Connect> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Reached only through Builder.setBuildingId, after its copyOnWrite. Any long is accepted,
         * but 0 will later be treated as unset.
         */
        private void setBuildingId(long buildingId) {
            this.buildingId_ = buildingId;
        }

        @Override
        public final long getBuildingId() {
            return this.buildingId_;
        }

        @Override
        public final int getSerializedSize() {
            // The value -1 marks a size not yet computed. The first call stores the result, and
            // nothing in this class resets the cache afterwards.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            long buildingId = this.buildingId_;
            size = 0;
            // Uses the same condition as writeTo: an id of 0 adds no bytes, so a default Connect
            // has size 0 and writes nothing.
            if (buildingId != 0L) {
                size += i.e.f.i_2.n(1, buildingId);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(i.e.f.i_2 output) throws IOException {
            // Writes field 1 through C only for a nonzero id, which keeps the output in step with
            // getSerializedSize.
            long buildingId = this.buildingId_;
            if (buildingId != 0L) {
                output.C(1, buildingId);
            }
        }

        /**
         * Works on a private Connect held in instance, starting from DEFAULT_INSTANCE. Each
         * mutator calls copyOnWrite, then the message's private mutator, and returns this so calls
         * can be chained.
         */
        public static final class Builder extends p_2.b<Connect, Builder> implements ConnectOrBuilder {
            private Builder() {
                super(Connect.DEFAULT_INSTANCE);
            }

            public final Builder clearBuildingId() {
                // copyOnWrite runs before instance is touched in both mutators. Any new mutator
                // should keep that order.
                copyOnWrite();
                ((Connect) instance).clearBuildingId();
                return this;
            }

            @Override
            public final long getBuildingId() {
                // Reads straight from instance, so it reflects every set or clear made through
                // this builder so far.
                return instance.getBuildingId();
            }

            public final Builder setBuildingId(long buildingId) {
                copyOnWrite();
                ((Connect) instance).setBuildingId(buildingId);
                return this;
            }
        }
    }

    /**
     * Read view shared by Ping and its Builder. It has no field getters because Ping has no
     * fields.
     */
    public interface PingOrBuilder extends y {
        @Override
        x getDefaultInstanceForType();

        boolean isInitialized();
    }

    /**
     * Message with no fields. Any two Pings have the same content, each serializes to zero bytes,
     * and parsing consumes input without storing anything.
     */
    public static final class Ping extends p_2<Ping, Ping.Builder> implements PingOrBuilder {
        private static volatile z<Ping> PARSER;
        private static final Ping DEFAULT_INSTANCE = new Ping();

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Ping() {}

        public static Ping getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Ping ping) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(ping);
        }

        public static Ping parseDelimitedFrom(InputStream stream) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static Ping parseDelimitedFrom(InputStream stream, m_2 registry) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static Ping parseFrom(i.e.f.g_2 data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Ping parseFrom(i.e.f.g_2 data, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static Ping parseFrom(i.e.f.h_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Ping parseFrom(i.e.f.h_2 input, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static Ping parseFrom(InputStream stream) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static Ping parseFrom(InputStream stream, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static Ping parseFrom(byte[] data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Ping parseFrom(byte[] data, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static z<Ping> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Dispatches the operations requested by the protobuf runtime.
        @Override
        public final Object dynamicMethod(p_2.j_2 method, Object arg0, Object arg1) {
            switch (Messages$1.$SwitchMap$i$e$f$p_2$j_2[method.ordinal()]) {
                case 1:
                    return new Ping();
                case 2:
                    return DEFAULT_INSTANCE;
                case 3:
                    return null;
                case 4:
                    return new Builder();
                // There is nothing to merge, so the other message is ignored and this is returned
                // unchanged.
                case 5:
                    return this;
                case 6: {
                    // Skip every field until the end tag
                    i.e.f.h_2 input = (i.e.f.h_2) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.u();
                            // Every nonzero tag goes to z, including tags that Connect or Config
                            // would recognize. The loop ends on tag 0 or when z returns false.
                            if (tag != 0 && input.z(tag)) {
                                continue;
                            }
                            done = true;
                        } catch (s e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(new s(e.getMessage()));
                        }
                    }
                    break;
                }
                case 7:
                    break;
                case 8:
                    if (PARSER == null) {
                        synchronized (Ping.class) {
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
            // The size is always 0. The -1 check only keeps the cached value from being written
            // twice.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            this.memoizedSerializedSize = 0;
            return 0;
        }

        /**
         * Writes nothing, which matches the size of 0.
         */
        @Override
        public final void writeTo(i.e.f.i_2 output) {}

        /**
         * Declares no mutators, since Ping has nothing to set. Only the construction from
         * DEFAULT_INSTANCE is defined here.
         */
        public static final class Builder extends p_2.b<Ping, Builder> implements PingOrBuilder {
            private Builder() {
                super(Ping.DEFAULT_INSTANCE);
            }
        }
    }

    /**
     * Read view of Config's eleven settings. Motion mode is offered both as Config.MotionMode and
     * as its raw int value.
     */
    public interface ConfigOrBuilder extends y {
        @Override
        x getDefaultInstanceForType();

        int getGpsDefaultFloorId();

        boolean getHasWifiScanLimitations();

        Config.MotionMode getMotionMode();

        int getMotionModeValue();

        @Deprecated
        boolean getReturnGpsPoseOutdoors();

        boolean getUseBLE();

        boolean getUseBarometer();

        boolean getUseBleFloorClassifier();

        @Deprecated
        boolean getUseCamera();

        boolean getUseGps();

        boolean getUseWifi();

        boolean getUseWifiFloorClassifier();

        boolean isInitialized();
    }

    /**
     * Holds eleven settings as fields 1 to 11: motion mode and GPS default floor id as ints, the
     * other nine as booleans. Each wire tag is the field number times 8; for example,
     * USEBLE_FIELD_NUMBER 10 gives tag 80 in the parse loop.
     */
    public static final class Config extends p_2<Config, Config.Builder> implements ConfigOrBuilder {
        public static final int GPSDEFAULTFLOORID_FIELD_NUMBER = 4;
        public static final int HASWIFISCANLIMITATIONS_FIELD_NUMBER = 3;
        public static final int MOTIONMODE_FIELD_NUMBER = 1;
        private static volatile z<Config> PARSER;
        public static final int RETURNGPSPOSEOUTDOORS_FIELD_NUMBER = 5;
        public static final int USEBAROMETER_FIELD_NUMBER = 8;
        public static final int USEBLEFLOORCLASSIFIER_FIELD_NUMBER = 7;
        public static final int USEBLE_FIELD_NUMBER = 10;
        public static final int USECAMERA_FIELD_NUMBER = 2;
        public static final int USEGPS_FIELD_NUMBER = 11;
        public static final int USEWIFIFLOORCLASSIFIER_FIELD_NUMBER = 6;
        public static final int USEWIFI_FIELD_NUMBER = 9;
        /**
         * Declared before the static block, which runs in text order, so makeImmutable sees a
         * built instance.
         */
        private static final Config DEFAULT_INSTANCE = new Config();
        private int gpsDefaultFloorId_;
        private boolean hasWifiScanLimitations_;
        /**
         * Kept as a raw int, as returned by o in the parse loop, rather than as a
         * Config.MotionMode.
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

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        // Dispatches the operations requested by the protobuf runtime.
        @Override
        public final Object dynamicMethod(p_2.j_2 method, Object arg0, Object arg1) {
            switch (Messages$1.$SwitchMap$i$e$f$p_2$j_2[method.ordinal()]) {
                case 1:
                    return new Config();
                case 2:
                    return DEFAULT_INSTANCE;
                case 3:
                    return null;
                case 4:
                    return new Builder();
                case 5: {
                    // Merge the other message into this one
                    p_2.k_2 visitor = (p_2.k_2) arg0;
                    Config other = (Config) arg1;
                    int motionMode = this.motionMode_;
                    int otherMotionMode = other.motionMode_;
                    // Int fields pass value != 0 as their presence flag, so 0 on either side
                    // counts as unset, the same rule Connect uses for its id.
                    this.motionMode_ = visitor.n(motionMode != 0, motionMode, otherMotionMode != 0, otherMotionMode);
                    boolean useCamera = this.useCamera_;
                    boolean otherUseCamera = other.useCamera_;
                    // Boolean fields pass the value itself as its presence flag, so false counts
                    // as unset; for example, this false and other true give flags false and true.
                    this.useCamera_ = visitor.i(useCamera, useCamera, otherUseCamera, otherUseCamera);
                    boolean hasWifiScanLimitations = this.hasWifiScanLimitations_;
                    boolean otherHasWifiScanLimitations = other.hasWifiScanLimitations_;
                    this.hasWifiScanLimitations_ = visitor.i(hasWifiScanLimitations, hasWifiScanLimitations,
                            otherHasWifiScanLimitations, otherHasWifiScanLimitations);
                    int gpsDefaultFloorId = this.gpsDefaultFloorId_;
                    int otherGpsDefaultFloorId = other.gpsDefaultFloorId_;
                    this.gpsDefaultFloorId_ = visitor.n(gpsDefaultFloorId != 0, gpsDefaultFloorId,
                            otherGpsDefaultFloorId != 0, otherGpsDefaultFloorId);
                    boolean returnGpsPoseOutdoors = this.returnGpsPoseOutdoors_;
                    boolean otherReturnGpsPoseOutdoors = other.returnGpsPoseOutdoors_;
                    this.returnGpsPoseOutdoors_ = visitor.i(returnGpsPoseOutdoors, returnGpsPoseOutdoors,
                            otherReturnGpsPoseOutdoors, otherReturnGpsPoseOutdoors);
                    boolean useWifiFloorClassifier = this.useWifiFloorClassifier_;
                    boolean otherUseWifiFloorClassifier = other.useWifiFloorClassifier_;
                    this.useWifiFloorClassifier_ = visitor.i(useWifiFloorClassifier, useWifiFloorClassifier,
                            otherUseWifiFloorClassifier, otherUseWifiFloorClassifier);
                    boolean useBleFloorClassifier = this.useBleFloorClassifier_;
                    boolean otherUseBleFloorClassifier = other.useBleFloorClassifier_;
                    this.useBleFloorClassifier_ = visitor.i(useBleFloorClassifier, useBleFloorClassifier,
                            otherUseBleFloorClassifier, otherUseBleFloorClassifier);
                    boolean useBarometer = this.useBarometer_;
                    boolean otherUseBarometer = other.useBarometer_;
                    this.useBarometer_ = visitor.i(useBarometer, useBarometer, otherUseBarometer, otherUseBarometer);
                    boolean useWifi = this.useWifi_;
                    boolean otherUseWifi = other.useWifi_;
                    this.useWifi_ = visitor.i(useWifi, useWifi, otherUseWifi, otherUseWifi);
                    boolean useBLE = this.useBLE_;
                    boolean otherUseBLE = other.useBLE_;
                    this.useBLE_ = visitor.i(useBLE, useBLE, otherUseBLE, otherUseBLE);
                    boolean useGps = this.useGps_;
                    boolean otherUseGps = other.useGps_;
                    this.useGps_ = visitor.i(useGps, useGps, otherUseGps, otherUseGps);
                    // Fields are merged in field-number order, 1 to 11, the same order writeTo
                    // emits them.
                    return this;
                }
                case 6: {
                    // Parse fields from the input until the end tag
                    i.e.f.h_2 input = (i.e.f.h_2) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.u();
                            // Each case label is fieldNumber << 3 with wire type 0. For example, 8
                            // is motion mode (field 1), 32 is the floor id (field 4) and 88 is
                            // useGps (field 11). A field seen twice keeps the last value read.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // The int from o is stored as is, with no test against the
                                    // MotionMode constants.
                                    this.motionMode_ = input.o();
                                    break;
                                case 16:
                                    this.useCamera_ = input.e();
                                    break;
                                case 24:
                                    this.hasWifiScanLimitations_ = input.e();
                                    break;
                                case 32:
                                    this.gpsDefaultFloorId_ = input.o();
                                    break;
                                case 40:
                                    this.returnGpsPoseOutdoors_ = input.e();
                                    break;
                                case 48:
                                    this.useWifiFloorClassifier_ = input.e();
                                    break;
                                case 56:
                                    this.useBleFloorClassifier_ = input.e();
                                    break;
                                case 64:
                                    this.useBarometer_ = input.e();
                                    break;
                                case 72:
                                    this.useWifi_ = input.e();
                                    break;
                                case 80:
                                    this.useBLE_ = input.e();
                                    break;
                                case 88:
                                    this.useGps_ = input.e();
                                    break;
                                default:
                                    // Unknown tags go to z. When z returns false the loop ends,
                                    // just as it does on tag 0.
                                    if (!input.z(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (s e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(new s(e.getMessage()));
                        }
                    }
                    break;
                }
                case 7:
                    break;
                case 8:
                    if (PARSER == null) {
                        synchronized (Config.class) {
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
        public final void writeTo(i.e.f.i_2 output) throws IOException {
            if (this.motionMode_ != MotionMode.WALK.getNumber()) {
                output.w(1, this.motionMode_);
            }
            // Each boolean is written only when true, and the floor id only when nonzero. The
            // order is field number 2 through 11, after motion mode.
            boolean useCamera = this.useCamera_;
            if (useCamera) {
                output.r(2, useCamera);
            }
            boolean hasWifiScanLimitations = this.hasWifiScanLimitations_;
            if (hasWifiScanLimitations) {
                output.r(3, hasWifiScanLimitations);
            }
            int gpsDefaultFloorId = this.gpsDefaultFloorId_;
            if (gpsDefaultFloorId != 0) {
                output.A(4, gpsDefaultFloorId);
            }
            boolean returnGpsPoseOutdoors = this.returnGpsPoseOutdoors_;
            if (returnGpsPoseOutdoors) {
                output.r(5, returnGpsPoseOutdoors);
            }
            boolean useWifiFloorClassifier = this.useWifiFloorClassifier_;
            if (useWifiFloorClassifier) {
                output.r(6, useWifiFloorClassifier);
            }
            boolean useBleFloorClassifier = this.useBleFloorClassifier_;
            if (useBleFloorClassifier) {
                output.r(7, useBleFloorClassifier);
            }
            boolean useBarometer = this.useBarometer_;
            if (useBarometer) {
                output.r(8, useBarometer);
            }
            boolean useWifi = this.useWifi_;
            if (useWifi) {
                output.r(9, useWifi);
            }
            boolean useBLE = this.useBLE_;
            if (useBLE) {
                output.r(10, useBLE);
            }
            boolean useGps = this.useGps_;
            if (useGps) {
                output.r(11, useGps);
            }
        }

        /**
         * Private, so instances come only from DEFAULT_INSTANCE, case 1 of dynamicMethod and
         * builders.
         */
        private Config() {}

        /**
         * Each clear helper resets one field to 0 or false, the values the merge in case 5 treats
         * as unset.
         */
        private void clearGpsDefaultFloorId() {
            this.gpsDefaultFloorId_ = 0;
        }

        private void clearHasWifiScanLimitations() {
            this.hasWifiScanLimitations_ = false;
        }

        private void clearMotionMode() {
            this.motionMode_ = 0;
        }

        private void clearReturnGpsPoseOutdoors() {
            this.returnGpsPoseOutdoors_ = false;
        }

        private void clearUseBLE() {
            this.useBLE_ = false;
        }

        private void clearUseBarometer() {
            this.useBarometer_ = false;
        }

        private void clearUseBleFloorClassifier() {
            this.useBleFloorClassifier_ = false;
        }

        private void clearUseCamera() {
            this.useCamera_ = false;
        }

        private void clearUseGps() {
            this.useGps_ = false;
        }

        private void clearUseWifi() {
            this.useWifi_ = false;
        }

        private void clearUseWifiFloorClassifier() {
            this.useWifiFloorClassifier_ = false;
        }

        public static Config getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges config into a fresh builder. The presence flags mark only the true flags and
         * nonzero ints in config, while the builder starts from DEFAULT_INSTANCE, whose fields are
         * all 0 or false.
         */
        public static Builder newBuilder(Config config) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(config);
        }

        /**
         * Passes DEFAULT_INSTANCE to p_2 as the type template, with an optional m_2 in the second
         * overload; s propagates to the caller.
         */
        public static Config parseDelimitedFrom(InputStream stream) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static Config parseDelimitedFrom(InputStream stream, m_2 registry) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
        }
    }
}
