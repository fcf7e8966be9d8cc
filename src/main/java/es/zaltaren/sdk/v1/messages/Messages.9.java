/*
 * Holds a two-field message that pairs an interval kind, stored as its raw enum number, with an
 * integer interval, together with its builder, the kind enum and a read-only interface shared by
 * message and builder. Values are set through Builder, which calls copyOnWrite before each setter
 * or clear and then changes the wrapped instance through the private mutators. Encoding and size
 * calculation both skip a field whose value is zero, so a message with both fields zero has size 0
 * and writes nothing. Decoding goes through the static parse methods, which pass DEFAULT_INSTANCE
 * to inherited helpers, and through the stream case of dynamicMethod, which fills fields from
 * tags. One default instance and one lazily created parser are shared by all callers.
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

    public static final class Interval extends p_2<Interval, Interval.Builder> implements IntervalOrBuilder {

        /**
         * Field numbers passed when writing and sizing; decoding matches the derived tags 8 and 16
         * rather than these constants, so a change here must also change those cases.
         */
        public static final int INTERVAL_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;

        /**
         * Every static parse method and newBuilder start from this instance; its fields start at
         * 0, so getType on it returns UNKNOWN.
         */
        private static final Interval DEFAULT_INSTANCE = new Interval();

        /**
         * Created on the first GET_PARSER request; volatile so a thread that sees it non-null also
         * sees the fully constructed object.
         */
        private static volatile z<Interval> PARSER;

        private int interval_;
        /**
         * Kept as a raw number rather than an IntervalType, so a number the enum lacks, such as 9,
         * is kept as is: getType maps it to UNRECOGNIZED while getTypeValue returns 9.
         */
        private int type_;

        // Dispatches the operations the message runtime requests from this message.
        @Override
        public final Object dynamicMethod(p_2.j_2 method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Interval();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    p_2.k_2 visitor = (p_2.k_2) arg0;
                    Interval other = (Interval) arg1;
                    // Each field is passed with a flag saying whether it is nonzero on this
                    // message and on other, the same zero-means-absent rule writeTo uses, and the
                    // result replaces this message's field.
                    type_ = visitor.n(type_ != 0, type_,
                            other.type_ != 0, other.type_);
                    interval_ = visitor.n(interval_ != 0,
                            interval_, other.interval_ != 0, other.interval_);
                    return this;
                case MERGE_FROM_STREAM:
                    i.e.f.h_2 input = (i.e.f.h_2) arg0;
                    boolean done = false;
                    // Reads tags until tag 0 or until input.z returns false for a tag not handled
                    // here; each field case overwrites its field, so if a field appears twice the
                    // last value wins.
                    while (!done) {
                        try {
                            int tag = input.u();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // A tag is the field number shifted left three bits plus the wire
                                // type, so 8 is field 1 (type) and 16 is field 2 (interval), both
                                // with wire type 0.
                                case 8:
                                    type_ = input.o();
                                    break;
                                case 16:
                                    interval_ = input.o();
                                    break;
                                default:
                                    if (!input.z(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (s e) {
                            // Errors leave dynamicMethod unchecked; an IOException is first turned
                            // into an s carrying its message, so callers see one wrapped type for
                            // both.
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(new s(e.getMessage()));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // The outer check skips the lock once the parser exists; the inner one, inside
                    // the lock, stops two threads that both saw null from each creating a parser.
                    if (PARSER == null) {
                        synchronized (Interval.class) {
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
            // UNKNOWN's number is 0, so each field is written only when nonzero; getSerializedSize
            // applies the same tests and must stay in step with this method.
            if (type_ != IntervalType.UNKNOWN.getNumber()) {
                output.w(1, type_);
            }
            if (interval_ != 0) {
                output.A(2, interval_);
            }
        }

        private Interval() {
        }

        private void clearInterval() {
            // Zero makes the field absent for writeTo and getSerializedSize.
            interval_ = 0;
        }

        private void clearType() {
            // 0 is UNKNOWN's number, so getType returns UNKNOWN after this.
            type_ = 0;
        }

        public static Interval getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Interval other) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(other);
        }

        public static Interval parseDelimitedFrom(InputStream input) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Interval parseDelimitedFrom(InputStream input, m_2 extensionRegistry) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Interval parseFrom(i.e.f.g_2 data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Interval parseFrom(i.e.f.g_2 data, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Interval parseFrom(i.e.f.h_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Interval parseFrom(i.e.f.h_2 input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Interval parseFrom(InputStream input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Interval parseFrom(InputStream input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Interval parseFrom(byte[] data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Interval parseFrom(byte[] data, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static z<Interval> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setInterval(int interval_) {
            this.interval_ = interval_;
        }

        private void setType(IntervalType value) {
            // A null argument throws NullPointerException before type_ changes; passing
            // UNRECOGNIZED stores -1, which writeTo then writes because it is not 0.
            Objects.requireNonNull(value);
            type_ = value.getNumber();
        }

        private void setTypeValue(int value) {
            // Takes any int without checking it against IntervalType.
            type_ = value;
        }

        @Override
        public final int getInterval() {
            return interval_;
        }

        @Override
        public final int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first call stores the computed size; later
            // calls return that stored value.
            int cached = memoizedSerializedSize;
            if (cached != -1) {
                return cached;
            }
            // Counts each field only when writeTo would write it; with both fields zero the result
            // is 0.
            int size = type_ != IntervalType.UNKNOWN.getNumber() ? 0 + i.e.f.i_2.c(1, type_) : 0;
            if (interval_ != 0) {
                size += i.e.f.i_2.l(2, interval_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final IntervalType getType() {
            // forNumber gives null for numbers outside 0 to 6, for example -1 or 9, and those
            // become UNRECOGNIZED rather than null.
            IntervalType result = IntervalType.forNumber(type_);
            return result == null ? IntervalType.UNRECOGNIZED : result;
        }

        @Override
        public final int getTypeValue() {
            return type_;
        }
        /**
         * Each constant is tied to the number stored in type_; forNumber never returns
         * UNRECOGNIZED, which getType uses only for numbers without a constant.
         */
        public enum IntervalType implements r.c {UNKNOWN(0), LOCATION_UPDATE(1), BLE_SCAN(2), OUTDOOR_BURST(3), REALTIME_UPLOAD(4), OUTDOOR_LOCATION_COMPUTE(5), OUTDOOR_LOCATION_UPDATE(6), UNRECOGNIZED(-1);

            public static final int BLE_SCAN_VALUE = 2;
            public static final int LOCATION_UPDATE_VALUE = 1;
            public static final int OUTDOOR_BURST_VALUE = 3;
            public static final int OUTDOOR_LOCATION_COMPUTE_VALUE = 5;
            public static final int OUTDOOR_LOCATION_UPDATE_VALUE = 6;
            public static final int REALTIME_UPLOAD_VALUE = 4;
            public static final int UNKNOWN_VALUE = 0;
            /**
             * Defers to forNumber, so it also yields null for unknown numbers.
             */
            private static final r.d_2<IntervalType> internalValueMap = new r.d_2<IntervalType>() {
                public final r.c findValueByNumber(int number) {
                    return IntervalType.forNumber(number);
                }
            };
            private final int value;

            private IntervalType(int value) {
                this.value = value;
            }

            /**
             * Maps 0 to 6 to their constants and every other number, including -1, to null, so
             * callers must handle null.
             */
            public static IntervalType forNumber(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN;
                    case 1:
                        return LOCATION_UPDATE;
                    case 2:
                        return BLE_SCAN;
                    case 3:
                        return OUTDOOR_BURST;
                    case 4:
                        return REALTIME_UPLOAD;
                    case 5:
                        return OUTDOOR_LOCATION_COMPUTE;
                    case 6:
                        return OUTDOOR_LOCATION_UPDATE;
                    default:
                        return null;
                }
            }

            public static r.d_2<IntervalType> internalGetValueMap() {
                return internalValueMap;
            }

            @Deprecated
            public static IntervalType valueOf(int value) {
                return forNumber(value);
            }

            public final int getNumber() {
                return value;
            }
        }

        /**
         * Starts from DEFAULT_INSTANCE; each setter or clear calls copyOnWrite before changing
         * instance and returns this for chaining, while getters read instance directly.
         */
        public static final class Builder extends p_2.b<Interval, Builder> implements IntervalOrBuilder {
            private Builder() {
                super(Interval.DEFAULT_INSTANCE);
            }

            public final Builder clearInterval() {
                copyOnWrite();
                ((Interval) instance).clearInterval();
                return this;
            }

            public final Builder clearType() {
                copyOnWrite();
                ((Interval) instance).clearType();
                return this;
            }

            @Override
            public final int getInterval() {
                return instance.getInterval();
            }

            @Override
            public final IntervalType getType() {
                return instance.getType();
            }

            @Override
            public final int getTypeValue() {
                return instance.getTypeValue();
            }

            public final Builder setInterval(int value) {
                copyOnWrite();
                ((Interval) instance).setInterval(value);
                return this;
            }

            public final Builder setType(IntervalType value) {
                copyOnWrite();
                ((Interval) instance).setType(value);
                return this;
            }

            public final Builder setTypeValue(int value) {
                copyOnWrite();
                ((Interval) instance).setTypeValue(value);
                return this;
            }
        }

        static {
            // Static initialisers run in text order, so DEFAULT_INSTANCE already exists when
            // makeImmutable is called on it during class initialisation.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Implemented by both Interval and its Builder, so code can read type and interval from either
     * without knowing which it holds.
     */
    public interface IntervalOrBuilder extends y {
        @Override
        x getDefaultInstanceForType();

        int getInterval();

        Interval.IntervalType getType();

        int getTypeValue();

        boolean isInitialized();
    }

}
