/*
 * Defines three protocol-buffer style response messages: OutdoorLocation, which carries four float
 * values, and PingOK and Reconnect, which carry no fields. Each message keeps one shared default
 * instance, made immutable at class load, and the static factories, the parseFrom overloads and
 * parser() all start from it. Builders change a wrapped instance through the message's private
 * setters. dynamicMethod is the single dispatch point that creates instances and builders, merges
 * another message, reads fields from a stream and lazily creates the parser. Serialization skips
 * zero-valued fields, so getSerializedSize and writeTo must test the same fields in the same
 * order.
 */
package es.zaltaren.sdk.v1.messages;

import i.e.f.g_2;
import i.e.f.h_2;
import i.e.f.i_2;
import i.e.f.m_2;
import i.e.f.p_2;
import i.e.f.s;
import i.e.f.x;
import i.e.f.y;
import i.e.f.z;

import java.io.IOException;
import java.io.InputStream;

/**
 * Has no state or methods of its own; it only groups the message types as nested classes.
 */
public final class Responses {

    /**
     * Holds four float fields with no presence flags, so a value of 0.0f is treated as unset: it
     * is neither counted in the size nor written.
     */
    public static final class OutdoorLocation extends p_2<OutdoorLocation, OutdoorLocation.Builder> implements OutdoorLocationOrBuilder{
        /**
         * Field numbers fix each wire tag as number * 8 + 5, the fixed32 wire type a float uses,
         * so accuracy (3) arrives as tag 29 and bearing (4) as tag 37.
         */
        public static final int ACCURACY_FIELD_NUMBER = 3;
        public static final int BEARING_FIELD_NUMBER = 4;
        public static final int LATITUDE_FIELD_NUMBER = 1;
        public static final int LONGITUDE_FIELD_NUMBER = 2;
        /**
         * Created before the static block at the end of the class runs, because Java runs static
         * initializers in textual order, so it already exists when makeImmutable is called on it.
         */
        private static final OutdoorLocation DEFAULT_INSTANCE = new OutdoorLocation();
        /**
         * Volatile so that a parser published by one thread under the class lock is seen fully
         * built by threads that read it without the lock.
         */
        private static volatile z<OutdoorLocation> PARSER = null;
        /**
         * Each field starts at 0.0f, the same value the merge, size and write code treat as
         * absent.
         */
        private float accuracy_ = 0.0f;
        private float bearing_ = 0.0f;
        private float latitude_ = 0.0f;
        private float longitude_ = 0.0f;

        private OutdoorLocation() {
        }

        /**
         * Clearing to 0.0f makes the field look as if it was never set, since zero is skipped on
         * write and on size.
         */
        private void clearAccuracy() {
            this.accuracy_ = 0.0f;
        }

        private void clearBearing() {
            this.bearing_ = 0.0f;
        }

        private void clearLatitude() {
            this.latitude_ = 0.0f;
        }

        private void clearLongitude() {
            this.longitude_ = 0.0f;
        }

        /**
         * Returns the same shared instance to every caller, so it must never be mutated directly;
         * builders are the way to derive a changed copy.
         */
        public static OutdoorLocation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts a builder from the default instance and then merges the given message into it, so
         * the result begins as a copy of that message's non-zero fields.
         */
        public static Builder newBuilder(OutdoorLocation outdoorLocation) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(outdoorLocation);
        }

        /**
         * Each parse overload delegates to the shared parse helper, passing DEFAULT_INSTANCE as
         * the prototype for the type to build; parse failures surface as the checked s.
         */
        public static OutdoorLocation parseDelimitedFrom(InputStream input) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OutdoorLocation parseDelimitedFrom(InputStream input, m_2 extensionRegistry) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OutdoorLocation parseFrom(g_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OutdoorLocation parseFrom(g_2 input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OutdoorLocation parseFrom(h_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OutdoorLocation parseFrom(h_2 input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OutdoorLocation parseFrom(InputStream input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OutdoorLocation parseFrom(InputStream input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OutdoorLocation parseFrom(byte[] data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OutdoorLocation parseFrom(byte[] data, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Goes through getParserForType, which reaches the GET_PARSER case of dynamicMethod and so
         * shares its one lazily created parser.
         */
        public static z<OutdoorLocation> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Private setters are reached only through the Builder, which calls copyOnWrite before
         * each one.
         */
        private void setAccuracy(float value) {
            this.accuracy_ = value;
        }

        private void setBearing(float value) {
            this.bearing_ = value;
        }

        private void setLatitude(float value) {
            this.latitude_ = value;
        }

        private void setLongitude(float value) {
            this.longitude_ = value;
        }

        /**
         * Handles every generic message operation for this type in one switch keyed by p_2.j_2;
         * cases that break instead of returning fall through to the final return of
         * DEFAULT_INSTANCE.
         */
        @Override
        public final Object dynamicMethod(p_2.j_2 method, Object arg0, Object arg1) {
            // Ends the stream loop below once an end tag or an unhandled tag is met.
            boolean done = false;
            OutdoorLocation other;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new OutdoorLocation();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // Calls visitor.d once per field in field-number order, passing each side's
                    // value with a flag telling whether it is non-zero, and keeps the result as
                    // this field's new value.
                    p_2.k_2 visitor = (p_2.k_2) arg0;
                    other = (OutdoorLocation) arg1;
                    this.latitude_ = visitor.d(this.latitude_ != 0.0f, this.latitude_, other.latitude_ != 0.0f, other.latitude_);
                    this.longitude_ = visitor.d(this.longitude_ != 0.0f, this.longitude_, other.longitude_ != 0.0f, other.longitude_);
                    this.accuracy_ = visitor.d(this.accuracy_ != 0.0f, this.accuracy_, other.accuracy_ != 0.0f, other.accuracy_);
                    this.bearing_ = visitor.d(this.bearing_ != 0.0f, this.bearing_, other.bearing_ != 0.0f, other.bearing_);
                    return this;
                case MERGE_FROM_STREAM:
                    // Reads tags one by one and assigns each recognised field, so a field that
                    // appears twice ends up with the value read last.
                    h_2 input = (h_2) arg0;
                    while (!done) {
                        try {
                            int tag = input.u();
                            // A tag of 0 skips every branch and reaches done = true, ending the
                            // loop.
                            if (tag != 0) {
                                // fixed32 tags of fields 1 to 4
                                if (tag == 13) {
                                    // Tag 13 is field 1 with wire type 5 (1 * 8 + 5), so the value
                                    // read here becomes the latitude.
                                    this.latitude_ = input.h();
                                    continue;
                                }
                                if (tag == 21) {
                                    this.longitude_ = input.h();
                                    continue;
                                }
                                if (tag == 29) {
                                    this.accuracy_ = input.h();
                                    continue;
                                }
                                if (tag == 37) {
                                    this.bearing_ = input.h();
                                    continue;
                                }
                                // A tag that matches none of the four fields goes to input.z; the
                                // loop goes on while it returns true and stops when it returns
                                // false.
                                if (input.z(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (s e) {
                            // Both failure kinds leave as a RuntimeException; an IOException is
                            // first wrapped in an s that carries only its message.
                            throw new RuntimeException(e);
                        } catch (IOException e2) {
                            throw new RuntimeException(new s(e2.getMessage()));
                        }
                    }
                    break;
                // Breaks to the shared return below, which yields DEFAULT_INSTANCE;
                // MERGE_FROM_STREAM also ends there, after filling this instance's fields.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unlocked check avoids the lock once the parser
                    // exists, and the second check inside the lock stops two threads from each
                    // creating one.
                    if (PARSER == null) {
                        synchronized (OutdoorLocation.class) {
                            if (PARSER == null) {
                                PARSER = new p_2.c<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any operation not listed has no handling here and fails at once.
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public final float getAccuracy() {
            return this.accuracy_;
        }

        @Override
        public final float getBearing() {
            return this.bearing_;
        }

        @Override
        public final float getLatitude() {
            return this.latitude_;
        }

        @Override
        public final float getLongitude() {
            return this.longitude_;
        }

        @Override
        public final int getSerializedSize() {
            // A stored size other than -1 is reused without recomputing, so the fields must not
            // change once the size has been read.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Java's != treats -0.0f as equal to 0.0f, so a negative zero is skipped like zero,
            // while NaN differs from 0.0f and is counted.
            if (this.latitude_ != 0.0f) {
                // The first field adds to a zero total; for example, latitude and bearing set with
                // longitude and accuracy at zero gives the sum of two entries.
                size = 0 + i_2.e(1, this.latitude_);
            }
            if (this.longitude_ != 0.0f) {
                size += i_2.e(2, this.longitude_);
            }
            if (this.accuracy_ != 0.0f) {
                size += i_2.e(3, this.accuracy_);
            }
            if (this.bearing_ != 0.0f) {
                size += i_2.e(4, this.bearing_);
            }
            // Stores the total for later calls; the skip conditions match writeTo exactly, so the
            // size agrees with the bytes written.
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(i_2 output) throws IOException {
            // Writes only non-zero fields, in ascending field number, mirroring the order and
            // tests in getSerializedSize.
            if (this.latitude_ != 0.0f) {
                output.v(1, this.latitude_);
            }
            if (this.longitude_ != 0.0f) {
                output.v(2, this.longitude_);
            }
            if (this.accuracy_ != 0.0f) {
                output.v(3, this.accuracy_);
            }
            if (this.bearing_ != 0.0f) {
                output.v(4, this.bearing_);
            }
        }

        /**
         * Exposes the same getters as the message through the shared interface and reads them from
         * the wrapped instance.
         */
        public static final class Builder extends p_2.b<OutdoorLocation, Builder> implements OutdoorLocationOrBuilder {
            private Builder() {
                super(OutdoorLocation.DEFAULT_INSTANCE);
            }

            /**
             * Every mutator calls copyOnWrite before changing the wrapped instance and returns
             * this so calls can be chained.
             */
            public final Builder clearAccuracy() {
                copyOnWrite();
                ((OutdoorLocation) this.instance).clearAccuracy();
                return this;
            }

            public final Builder clearBearing() {
                copyOnWrite();
                ((OutdoorLocation) this.instance).clearBearing();
                return this;
            }

            public final Builder clearLatitude() {
                copyOnWrite();
                ((OutdoorLocation) this.instance).clearLatitude();
                return this;
            }

            public final Builder clearLongitude() {
                copyOnWrite();
                ((OutdoorLocation) this.instance).clearLongitude();
                return this;
            }

            /**
             * Reads the value straight from the wrapped instance, so it reflects every set and
             * clear made so far.
             */
            @Override
            public final float getAccuracy() {
                return this.instance.getAccuracy();
            }

            @Override
            public final float getBearing() {
                return this.instance.getBearing();
            }

            @Override
            public final float getLatitude() {
                return this.instance.getLatitude();
            }

            @Override
            public final float getLongitude() {
                return this.instance.getLongitude();
            }

            /**
             * Stores the value as given; setting 0.0f has the same effect as clearAccuracy, since
             * zero is not serialized.
             */
            public final Builder setAccuracy(float value) {
                copyOnWrite();
                ((OutdoorLocation) this.instance).setAccuracy(value);
                return this;
            }

            public final Builder setBearing(float value) {
                copyOnWrite();
                ((OutdoorLocation) this.instance).setBearing(value);
                return this;
            }

            public final Builder setLatitude(float value) {
                copyOnWrite();
                ((OutdoorLocation) this.instance).setLatitude(value);
                return this;
            }

            public final Builder setLongitude(float value) {
                copyOnWrite();
                ((OutdoorLocation) this.instance).setLongitude(value);
                return this;
            }
        }

        static {
            // Runs once at class load, after DEFAULT_INSTANCE exists, so the shared instance is
            // immutable before any caller gets it.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Lets code read the four values from either a built message or a Builder through one type.
     */
    public interface OutdoorLocationOrBuilder extends y {
        float getAccuracy();

        float getBearing();

        @Override
        x getDefaultInstanceForType();

        float getLatitude();

        float getLongitude();

        /**
         * Matches the isInitialized that both the message and the Builder expose.
         */
        boolean isInitialized();
    }

    /**
     * Has no fields, so its encoded form is empty and every instance carries the same content.
     */
    public static final class PingOK extends p_2<PingOK, PingOK.Builder> implements PingOKOrBuilder {
        private static final PingOK DEFAULT_INSTANCE = new PingOK();
        private static volatile z<PingOK> PARSER = null;

        private PingOK() {
        }

        public static PingOK getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PingOK pingOK) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(pingOK);
        }

        public static PingOK parseDelimitedFrom(InputStream input) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PingOK parseDelimitedFrom(InputStream input, m_2 extensionRegistry) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PingOK parseFrom(g_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PingOK parseFrom(g_2 input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PingOK parseFrom(h_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PingOK parseFrom(h_2 input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PingOK parseFrom(InputStream input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PingOK parseFrom(InputStream input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PingOK parseFrom(byte[] data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PingOK parseFrom(byte[] data, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static z<PingOK> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(p_2.j_2 method, Object arg0, Object arg1) {
            boolean done = false;
            // Same dispatch as OutdoorLocation, but with no fields to assign, visit or write.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PingOK();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // With no fields to combine, VISIT returns this instance unchanged.
                    return this;
                case MERGE_FROM_STREAM:
                    h_2 input = (h_2) arg0;
                    while (!done) {
                        try {
                            int tag = input.u();
                            // Every tag is unknown to this type: the loop goes on only while
                            // input.z accepts the tag, and stops on tag 0 or a false result.
                            if (tag == 0 || !input.z(tag)) {
                                done = true;
                            }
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
                    if (PARSER == null) {
                        synchronized (PingOK.class) {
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
            // The size is 0 whenever it is computed, and 0 is stored in place of the -1 marker so
            // later calls return early.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            this.memoizedSerializedSize = 0;
            return 0;
        }

        /**
         * Writes nothing, which matches the size of 0 reported above.
         */
        @Override
        public final void writeTo(i_2 output) {
        }

        /**
         * Offers no setters or clear methods, since the message has nothing to change.
         */
        public static final class Builder extends p_2.b<PingOK, Builder> implements PingOKOrBuilder {
            private Builder() {
                super(PingOK.DEFAULT_INSTANCE);
            }
        }

        static {
            // Makes the shared empty instance immutable once, at class load.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Gives PingOK and its Builder one common read-only type.
     */
    public interface PingOKOrBuilder extends y {
        @Override
        x getDefaultInstanceForType();

        boolean isInitialized();
    }

    /**
     * Has no fields, like PingOK, and follows the same dispatch, size and write pattern.
     */
    public static final class Reconnect extends p_2<Reconnect, Reconnect.Builder> implements ReconnectOrBuilder {
        private static final Reconnect DEFAULT_INSTANCE = new Reconnect();
        private static volatile z<Reconnect> PARSER = null;

        private Reconnect() {
        }

        public static Reconnect getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Reconnect reconnect) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(reconnect);
        }

        public static Reconnect parseDelimitedFrom(InputStream input) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Reconnect parseDelimitedFrom(InputStream input, m_2 extensionRegistry) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Reconnect parseFrom(g_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Reconnect parseFrom(g_2 input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Reconnect parseFrom(h_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Reconnect parseFrom(h_2 input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Reconnect parseFrom(InputStream input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Reconnect parseFrom(InputStream input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Reconnect parseFrom(byte[] data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Reconnect parseFrom(byte[] data, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static z<Reconnect> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(p_2.j_2 method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Reconnect();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // Returns this unchanged, since there are no fields to merge.
                    return this;
                case MERGE_FROM_STREAM:
                    h_2 input = (h_2) arg0;
                    while (!done) {
                        try {
                            int tag = input.u();
                            // Reads and checks tags until tag 0 or until input.z returns false,
                            // storing nothing since no field is defined.
                            if (tag == 0 || !input.z(tag)) {
                                done = true;
                            }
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
                    if (PARSER == null) {
                        synchronized (Reconnect.class) {
                            if (PARSER == null) {
                                PARSER = new p_2.c<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    // Hands back the one parser, created on first request under the class lock.
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Stores 0 in place of the -1 marker, so later calls return at once.
            this.memoizedSerializedSize = 0;
            return 0;
        }

        /**
         * An empty body, consistent with a serialized size of 0.
         */
        @Override
        public final void writeTo(i_2 output) {
        }

        /**
         * Has only the private constructor, which wraps the default instance; there is nothing to
         * set.
         */
        public static final class Builder extends p_2.b<Reconnect, Builder> implements ReconnectOrBuilder {
            private Builder() {
                super(Reconnect.DEFAULT_INSTANCE);
            }
        }

        static {
            // Freezes the default instance before any factory or parser can return it.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Gives Reconnect and its Builder one common read-only type.
     */
    public interface ReconnectOrBuilder extends y {
        @Override
        x getDefaultInstanceForType();

        boolean isInitialized();
    }
}
