/*
 * Defines two message types, each with a nested Builder and a binary encoding: InitPositioned
 * holds floor, x, y, yaw, yawConf and radius, and DebugInfo holds one option taken from the
 * DebugOptions enum. Fields change only through private setters, which each message's Builder
 * calls after copyOnWrite on its wrapped instance. Writing goes through writeTo and
 * getSerializedSize, which test the same zero or false conditions and must stay in step. Reading
 * goes through the static parseFrom overloads and through the MERGE_FROM_STREAM case of
 * dynamicMethod, which matches tags to fields. Each message keeps one default instance, made
 * immutable in a static block, and a parser created on first request.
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

/**
 * Only groups the two message types as static nested classes; it holds no state of its own.
 */
public final class Messages {

    /**
     * Read-only view shared by the message and its Builder, so callers can read fields from either
     * one without knowing which they hold.
     */
    public interface InitPositionedOrBuilder extends y {
        long getFloor();

        float getX();

        float getY();

        float getYaw();

        boolean getYawConf();

        float getRadius();

        @Override
        x getDefaultInstanceForType();

        boolean isInitialized();
    }

    /**
     * Every field starts at zero or false, and those defaults are left out when the message is
     * written, so a fresh instance encodes to zero bytes.
     */
    public static final class InitPositioned extends p_2<
            InitPositioned, InitPositioned.Builder> implements InitPositionedOrBuilder {
        /**
         * Private, so instances come only from the static block and from the NEW_MUTABLE_INSTANCE
         * case of dynamicMethod.
         */
        private InitPositioned() {
        }
        /**
         * Each field number constant is reused as the first argument of the matching write and
         * size calls, and it also appears inside the tag that MERGE_FROM_STREAM matches.
         */
        public static final int FLOOR_FIELD_NUMBER = 1;
        private long floor_;

        @Override
        public final long getFloor() {
            return floor_;
        }

        /**
         * Setters and clearers are private; outside code reaches them only through Builder, which
         * calls copyOnWrite first.
         */
        private void setFloor(long value) {

            floor_ = value;
        }

        private void clearFloor() {

            floor_ = 0L;
        }

        public static final int X_FIELD_NUMBER = 2;
        private float x_;

        @Override
        public final float getX() {
            return x_;
        }

        private void setX(float value) {

            x_ = value;
        }

        private void clearX() {

            x_ = 0F;
        }

        public static final int Y_FIELD_NUMBER = 3;
        private float y_;

        @Override
        public final float getY() {
            return y_;
        }

        private void setY(float value) {

            y_ = value;
        }

        private void clearY() {

            y_ = 0F;
        }

        public static final int YAW_FIELD_NUMBER = 4;
        private float yaw_;

        @Override
        public final float getYaw() {
            return yaw_;
        }

        private void setYaw(float value) {

            yaw_ = value;
        }

        private void clearYaw() {

            yaw_ = 0F;
        }

        public static final int YAWCONF_FIELD_NUMBER = 5;
        private boolean yawConf_;

        @Override
        public final boolean getYawConf() {
            return yawConf_;
        }

        private void setYawConf(boolean value) {

            yawConf_ = value;
        }

        private void clearYawConf() {

            yawConf_ = false;
        }

        public static final int RADIUS_FIELD_NUMBER = 6;
        private float radius_;

        @Override
        public final float getRadius() {
            return radius_;
        }

        private void setRadius(float value) {

            radius_ = value;
        }

        private void clearRadius() {

            radius_ = 0F;
        }

        /**
         * Writes fields in field-number order and skips any field equal to its default.
         */
        @Override
        public final void writeTo(i.e.f.i_2 output)
                throws IOException {
            if (floor_ != 0L) {
                output.C(1, floor_);
            }
            // Java's float comparison treats -0.0F as equal to 0F, so a negative zero is not
            // written and reads back as positive zero; NaN compares unequal to 0F and is written.
            if (x_ != 0F) {
                output.v(2, x_);
            }
            if (y_ != 0F) {
                output.v(3, y_);
            }
            if (yaw_ != 0F) {
                output.v(4, yaw_);
            }
            // The boolean itself is the condition, so only true is written.
            if (yawConf_) {
                output.r(5, yawConf_);
            }
            if (radius_ != 0F) {
                output.v(6, radius_);
            }
        }

        @Override
        public final int getSerializedSize() {
            // -1 marks a size not yet computed; once stored, the value is never cleared here, so
            // it assumes the fields no longer change.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // These conditions must mirror writeTo one for one, or the computed size will not
            // match the bytes actually written.
            if (floor_ != 0L) {
                size += i.e.f.i_2.n(1, floor_);
            }
            if (x_ != 0F) {
                size += i.e.f.i_2.e(2, x_);
            }
            if (y_ != 0F) {
                size += i.e.f.i_2.e(3, y_);
            }
            if (yaw_ != 0F) {
                size += i.e.f.i_2.e(4, yaw_);
            }
            if (yawConf_) {
                size += i.e.f.i_2.b(5, yawConf_);
            }
            if (radius_ != 0F) {
                size += i.e.f.i_2.e(6, radius_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload passes DEFAULT_INSTANCE to p_2 along
         * with the caller's source and optional registry; failures surface as s.
         */
        public static InitPositioned parseFrom(
                i.e.f.g_2 data)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static InitPositioned parseFrom(
                i.e.f.g_2 data,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InitPositioned parseFrom(byte[] data)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static InitPositioned parseFrom(
                byte[] data,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static InitPositioned parseFrom(InputStream input)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static InitPositioned parseFrom(
                InputStream input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The delimited forms take a source shaped differently from the plain InputStream form,
         * and they use the same DEFAULT_INSTANCE prototype.
         */
        public static InitPositioned parseDelimitedFrom(InputStream input)
                throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static InitPositioned parseDelimitedFrom(
                InputStream input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static InitPositioned parseFrom(
                i.e.f.h_2 input)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static InitPositioned parseFrom(
                i.e.f.h_2 input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the default instance, so every field of the new builder begins at zero or
         * false.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges prototype into a fresh builder of the default instance rather than wrapping
         * prototype itself.
         */
        public static Builder newBuilder(InitPositioned prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }


        /**
         * Holds the message as instance and forwards each getter to it; each setter and clearer
         * runs copyOnWrite, then the message's private method, and returns this so calls can be
         * chained.
         */
        public static final class Builder extends
                p_2.b<
                        InitPositioned, Builder> implements
                InitPositionedOrBuilder {

            private Builder() {
                // Hands the immutable default to the base class as the starting instance.
                super(DEFAULT_INSTANCE);
            }

            @Override
            public final long getFloor() {
                return instance.getFloor();
            }

            public final Builder setFloor(long value) {
                // copyOnWrite must run before the private setter, since the wrapped instance can
                // begin as the immutable DEFAULT_INSTANCE.
                copyOnWrite();
                instance.setFloor(value);
                return this;
            }

            public final Builder clearFloor() {
                copyOnWrite();
                instance.clearFloor();
                return this;
            }

            @Override
            public final float getX() {
                return instance.getX();
            }

            public final Builder setX(float value) {
                copyOnWrite();
                instance.setX(value);
                return this;
            }

            public final Builder clearX() {
                copyOnWrite();
                instance.clearX();
                return this;
            }

            @Override
            public final float getY() {
                return instance.getY();
            }

            public final Builder setY(float value) {
                copyOnWrite();
                instance.setY(value);
                return this;
            }

            public final Builder clearY() {
                copyOnWrite();
                instance.clearY();
                return this;
            }

            @Override
            public final float getYaw() {
                return instance.getYaw();
            }

            public final Builder setYaw(float value) {
                copyOnWrite();
                instance.setYaw(value);
                return this;
            }

            public final Builder clearYaw() {
                copyOnWrite();
                instance.clearYaw();
                return this;
            }

            @Override
            public final boolean getYawConf() {
                return instance.getYawConf();
            }

            public final Builder setYawConf(boolean value) {
                copyOnWrite();
                instance.setYawConf(value);
                return this;
            }

            public final Builder clearYawConf() {
                copyOnWrite();
                instance.clearYawConf();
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

        }

        /**
         * One switch serves the base class for several operations, chosen by method; cases that
         * break instead of returning fall through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        public final Object dynamicMethod(
                j_2 method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new InitPositioned();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Combines this message with other field by field, assigning each field the
                // visitor's result; presence for each side is computed as value differing from its
                // default.
                case VISIT: {
                    k_2 visitor = (k_2) arg0;
                    InitPositioned other = (InitPositioned) arg1;
                    floor_ = visitor.k(
                            floor_ != 0L, floor_,
                            other.floor_ != 0L, other.floor_);
                    x_ = visitor.d(
                            x_ != 0F, x_,
                            other.x_ != 0F, other.x_);
                    y_ = visitor.d(
                            y_ != 0F, y_,
                            other.y_ != 0F, other.y_);
                    yaw_ = visitor.d(
                            yaw_ != 0F, yaw_,
                            other.yaw_ != 0F, other.yaw_);
                    // For the boolean the value doubles as its own presence flag, since false is
                    // the default.
                    yawConf_ = visitor.i(
                            yawConf_, yawConf_,
                            other.yawConf_, other.yawConf_);
                    radius_ = visitor.d(
                            radius_ != 0F, radius_,
                            other.radius_ != 0F, other.radius_);
                    return this;
                }
                // Reads tagged fields into this instance until tag 0 or until input.z returns
                // false.
                case MERGE_FROM_STREAM: {
                    i.e.f.h_2 input =
                            (i.e.f.h_2) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each case label is the field number times eight plus a type code: 8
                            // is field 1 with code 0, 21 is 2×8+5, 40 is 5×8+0, and 53 is 6×8+5.
                            int tag = input.u();
                            switch (tag) {
                                // A tag of 0 ends the loop.
                                case 0: {
                                    done = true;
                                    break;
                                }
                                case 8: {

                                    // A field that appears twice keeps its last value, because
                                    // each read simply overwrites the member.
                                    floor_ = input.q();
                                    break;
                                }
                                case 21: {

                                    x_ = input.h();
                                    break;
                                }
                                case 29: {

                                    y_ = input.h();
                                    break;
                                }
                                case 37: {

                                    yaw_ = input.h();
                                    break;
                                }
                                case 40: {

                                    yawConf_ = input.e();
                                    break;
                                }
                                case 53: {

                                    radius_ = input.h();
                                    break;
                                }
                                // Any tag not listed goes to input.z, and the loop stops only when
                                // that call returns false.
                                default: {
                                    if (!input.z(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (s e) {
                            // Checked exceptions cannot leave dynamicMethod, so an s is wrapped
                            // unchanged in a RuntimeException.
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            // An IOException is first turned into an s carrying the same message,
                            // then wrapped the same way.
                            throw new RuntimeException(new s(e.getMessage()));
                        }
                    }
                    break;
                }
                // Breaks to the shared final return, which yields DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    // The first check avoids taking the lock once PARSER has been set.
                    if (PARSER == null) {
                        synchronized (InitPositioned.class) {
                            // Rechecked inside the lock, so a thread that waited on the lock does
                            // not replace a parser another thread already stored.
                            if (PARSER == null) {
                                PARSER = new c<>
                                        (DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                // Any method value without a case here throws UnsupportedOperationException.
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        private static final InitPositioned DEFAULT_INSTANCE;

        static {
            // Runs when the class is initialized, so newBuilder and every parseFrom overload can
            // rely on a non-null, immutable default.
            DEFAULT_INSTANCE = new InitPositioned();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static InitPositioned getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile makes a parser stored by one thread visible to threads that read it outside the
         * lock in GET_PARSER.
         */
        private static volatile z<InitPositioned> PARSER;

        public static z<InitPositioned> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Offers the option both as an enum and as its raw number, so values outside the enum can
     * still be read.
     */
    public interface DebugInfoOrBuilder extends y {
        DebugInfo.DebugOptions getOption();

        int getOptionValue();

        @Override
        x getDefaultInstanceForType();

        boolean isInitialized();
    }

    /**
     * Holds one enum field, stored as an int so that numbers the enum does not know survive
     * reading and writing.
     */
    public static final class DebugInfo extends p_2<
            DebugInfo, DebugInfo.Builder> implements DebugInfoOrBuilder {
        private DebugInfo() {
        }

        /**
         * Each constant carries the number that is stored and written; UNRECOGNIZED stands for any
         * stored number with no matching constant.
         */
        public enum DebugOptions implements r.c {
            USERS(0),
            BUILDINGS(1),
            STATS(2),
            /**
             * Its number, -1, is never returned by forNumber, which yields null for -1 as for any
             * other unknown number.
             */
            UNRECOGNIZED(-1),
            ;

            public static final int USERS_VALUE = 0;
            public static final int BUILDINGS_VALUE = 1;
            public static final int STATS_VALUE = 2;


            public final int getNumber() {
                return value;
            }

            /**
             * Overloads the enum's built-in valueOf(String) and simply delegates to forNumber, so
             * it too returns null for unknown numbers.
             */
            @Deprecated
            public static DebugOptions valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Returns null instead of throwing for unknown input; for example, forNumber(5) and
             * forNumber(-1) both give null.
             */
            public static DebugOptions forNumber(int value) {
                switch (value) {
                    case 0:
                        return USERS;
                    case 1:
                        return BUILDINGS;
                    case 2:
                        return STATS;
                    default:
                        return null;
                }
            }

            public static r.d_2<DebugOptions>
            internalGetValueMap() {
                return internalValueMap;
            }
            /**
             * Wraps forNumber in an r.d_2 object, created once for the whole enum.
             */
            private static final r.d_2<
                    DebugOptions> internalValueMap =
                    new r.d_2<DebugOptions>() {
                        public DebugOptions findValueByNumber(int number) {
                            return DebugOptions.forNumber(number);
                        }
                    };


            private final int value;

            private DebugOptions(int value) {
                this.value = value;
            }


        }

        public static final int OPTION_FIELD_NUMBER = 1;
        /**
         * Raw stored number; 0 matches USERS, so a new DebugInfo reads as USERS.
         */
        private int option_;

        @Override
        public final int getOptionValue() {
            return this.option_;
        }

        /**
         * Maps numbers with no constant to UNRECOGNIZED; with option_ set to 7, this returns
         * UNRECOGNIZED while getOptionValue still returns 7.
         */
        @Override
        public final DebugOptions getOption() {
            DebugOptions result = DebugOptions.forNumber(this.option_);
            return result == null ? DebugOptions.UNRECOGNIZED : result;
        }
        /**
         * Accepts any int without checking it against the enum.
         */
        private void setOptionValue(int value) {
            this.option_ = value;
        }
        private void setOption(DebugOptions value) {
            // A null argument throws NullPointerException before option_ is touched.
            Objects.requireNonNull(value);
            this.option_ = value.getNumber();
        }
        private void clearOption() {

            this.option_ = 0;
        }

        @Override
        public final void writeTo(i.e.f.i_2 output)
                throws IOException {
            // USERS has number 0, the default, so it is never written; every other stored number,
            // known or not, is written.
            if (this.option_ != DebugOptions.USERS.getNumber()) {
                output.w(1, this.option_);
            }
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Uses the same condition as writeTo, so the size matches the bytes written.
            if (this.option_ != DebugOptions.USERS.getNumber()) {
                size += i.e.f.i_2.c(1, this.option_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static DebugInfo parseFrom(
                i.e.f.g_2 data)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DebugInfo parseFrom(
                i.e.f.g_2 data,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DebugInfo parseFrom(byte[] data)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DebugInfo parseFrom(
                byte[] data,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DebugInfo parseFrom(InputStream input)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DebugInfo parseFrom(
                InputStream input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DebugInfo parseDelimitedFrom(InputStream input)
                throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DebugInfo parseDelimitedFrom(
                InputStream input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DebugInfo parseFrom(
                i.e.f.h_2 input)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DebugInfo parseFrom(
                i.e.f.h_2 input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DebugInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }


        public static final class Builder extends
                p_2.b<
                        DebugInfo, Builder> implements
                DebugInfoOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public final int getOptionValue() {
                return instance.getOptionValue();
            }

            /**
             * Goes through copyOnWrite like the other setters, so the raw value lands on the
             * Builder's own instance.
             */
            public final Builder setOptionValue(int value) {
                copyOnWrite();
                instance.setOptionValue(value);
                return this;
            }

            @Override
            public final DebugOptions getOption() {
                return instance.getOption();
            }

            public final Builder setOption(DebugOptions value) {
                copyOnWrite();
                instance.setOption(value);
                return this;
            }

            public final Builder clearOption() {
                copyOnWrite();
                instance.clearOption();
                return this;
            }

        }

        @Override
        public final Object dynamicMethod(
                j_2 method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DebugInfo();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    k_2 visitor = (k_2) arg0;
                    DebugInfo other = (DebugInfo) arg1;
                    // Presence on each side is a non-zero stored number, the same test writeTo
                    // uses.
                    option_ = visitor.n(
                            option_ != 0, option_,
                            other.option_ != 0, other.option_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    i.e.f.h_2 input =
                            (i.e.f.h_2) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.u();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                case 8: {
                                    // Stores the number exactly as read, without checking it, so
                                    // an unknown number survives and getOption reports
                                    // UNRECOGNIZED.
                                    this.option_ = input.o();
                                    break;
                                }
                                default: {
                                    if (!input.z(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (s e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(new s(e.getMessage()));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (DebugInfo.class) {
                            if (PARSER == null) {
                                PARSER = new c<>
                                        (DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only by the cases that break: MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }

        private static final DebugInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new DebugInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static DebugInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile z<DebugInfo> PARSER;

        public static z<DebugInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
