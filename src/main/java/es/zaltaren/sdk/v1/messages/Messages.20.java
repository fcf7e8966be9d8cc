/*
 * Defines two protobuf-lite messages: one with three float fields, and one with a long plus an
 * ordered list of RadioReading messages. It also defines read-only accessor interfaces, two of
 * which are implemented by both a message and its Builder. Each message keeps a static
 * DEFAULT_INSTANCE, made immutable at class load, that seeds builders, parsing and a lazily
 * created PARSER. Builders call copyOnWrite before every change and then reach the message's
 * private setters. Scalar fields equal to zero are neither sized nor written, and dynamicMethod
 * dispatches the per-type operations such as creating, merging and parsing.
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Only a namespace: everything inside is a static nested message or interface, and Messages itself
 * has no fields or methods.
 */
public final class Messages {

    /**
     * Read accessors for a RadioReading; getSsid and getLayout each come with a Bytes-suffixed
     * counterpart that returns an i.e.f.g_2 instead of a String.
     */
    public interface RadioReadingOrBuilder extends y {

        int getRssi();

        boolean getIs5GHz();

        int getBatteryLevel();

        String getSsid();

        i.e.f.g_2 getSsidBytes();

        String getLayout();

        i.e.f.g_2 getLayoutBytes();

        long getMac();

        @Override
        x getDefaultInstanceForType();

        boolean isInitialized();
    }

    /**
     * Read accessors shared by MagnetometerReading and its Builder, so code that only reads x, y
     * and z can take either one.
     */
    public interface MagnetometerReadingOrBuilder extends y {

        float getX();

        float getY();

        float getZ();

        @Override
        x getDefaultInstanceForType();

        boolean isInitialized();
    }

    /**
     * Its setters and clear methods are private, so after construction values change only through
     * Builder; a value of 0.0F is treated as absent by writeTo and getSerializedSize.
     */
    public static final class MagnetometerReading extends p_2<MagnetometerReading, MagnetometerReading.Builder> implements MagnetometerReadingOrBuilder {

        /**
         * Field numbers passed to writeTo and getSerializedSize; the parse tags 13, 21 and 29 in
         * dynamicMethod are built from these same numbers.
         */
        public static final int X_FIELD_NUMBER = 1;
        public static final int Y_FIELD_NUMBER = 2;
        public static final int Z_FIELD_NUMBER = 3;
        /**
         * All-zero instance that the static block makes immutable before any builder or parser can
         * use it; newBuilder, parsing and several dynamicMethod cases start from it.
         */
        private static final MagnetometerReading DEFAULT_INSTANCE = new MagnetometerReading();
        /**
         * Created lazily in dynamicMethod case 8; volatile so the double-checked lock there hands
         * other threads a fully built parser.
         */
        private static volatile z<MagnetometerReading> PARSER;
        private float x_;
        private float y_;
        private float z_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private MagnetometerReading() {
        }

        /**
         * Resetting to 0.0F is the same as leaving the field out, because writeTo skips zero
         * values.
         */
        private void clearX() {
            x_ = 0.0F;
        }

        private void clearY() {
            y_ = 0.0F;
        }

        private void clearZ() {
            z_ = 0.0F;
        }

        /**
         * Reached only from Builder.setX, after copyOnWrite has run.
         */
        private void setX(float x) {
            this.x_ = x;
        }

        private void setY(float y) {
            this.y_ = y;
        }

        private void setZ(float z) {
            this.z_ = z;
        }

        public static MagnetometerReading getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts from the immutable default, so the builder's first change goes through
         * copyOnWrite.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges prototype into a fresh default builder instead of copying it, so the result
         * follows the merge rules in dynamicMethod case 5.
         */
        public static Builder newBuilder(MagnetometerReading prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Delimited variants read a length prefix before the message, so several messages can
         * follow one another in one stream; the parseFrom variants treat the whole input as a
         * single message.
         */
        public static MagnetometerReading parseDelimitedFrom(InputStream stream) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static MagnetometerReading parseDelimitedFrom(InputStream stream, m_2 extensionRegistry) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static MagnetometerReading parseFrom(i.e.f.g_2 bytes) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static MagnetometerReading parseFrom(i.e.f.g_2 bytes, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static MagnetometerReading parseFrom(i.e.f.h_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MagnetometerReading parseFrom(i.e.f.h_2 input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MagnetometerReading parseFrom(InputStream stream) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static MagnetometerReading parseFrom(InputStream stream, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static MagnetometerReading parseFrom(byte[] data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MagnetometerReading parseFrom(byte[] data, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static z<MagnetometerReading> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The operation enum is mapped through the Messages$1 switch table, so the case numbers
         * follow that table and not the raw ordinals. Cases 1, 2 and 4 return a new message, the
         * default and a new Builder; case 7 and a finished parse fall through to return
         * DEFAULT_INSTANCE; any unmapped operation throws UnsupportedOperationException.
         */
        @Override
        public final Object dynamicMethod(p_2.j_2 method, Object arg0, Object arg1) {
            boolean done = false;
            switch (Messages$1.$SwitchMap$i$e$f$p_2$j_2[method.ordinal()]) {
                case 1:
                    return new MagnetometerReading();
                case 2:
                    return DEFAULT_INSTANCE;
                // Returns null and does nothing else; in RadioReadingSet the same case also clears
                // a_4 on the list, which has no counterpart here because all three fields are
                // primitives.
                case 3:
                    return null;
                case 4:
                    return new Builder();
                case 5: {
                    // merge: take the other message's non-default values
                    p_2.k_2 visitor = (p_2.k_2) arg0;
                    MagnetometerReading other = (MagnetometerReading) arg1;
                    // Presence for each float is judged by != 0.0F, the same test writeTo uses;
                    // for example, this x_ = 0.0F and other x_ = 2.5F pass the flags false and
                    // true to visitor.d.
                    float thisX = this.x_;
                    float otherX = other.x_;
                    this.x_ = visitor.d(thisX != 0.0F, thisX, otherX != 0.0F, otherX);
                    float thisY = this.y_;
                    float otherY = other.y_;
                    this.y_ = visitor.d(thisY != 0.0F, thisY, otherY != 0.0F, otherY);
                    float thisZ = this.z_;
                    float otherZ = other.z_;
                    this.z_ = visitor.d(thisZ != 0.0F, thisZ, otherZ != 0.0F, otherZ);
                    return this;
                }
                case 6: {
                    // parse fields from the coded input stream
                    i.e.f.h_2 input = (i.e.f.h_2) arg0;
                    // Loops until a zero tag, or a false result from input.z(tag), sets done; each
                    // recognised tag stores its value and continues, so a field number that
                    // repeats in the stream overwrites the earlier value.
                    while (!done) {
                        try {
                            try {
                                if (false) {
                                    throw (s) null;
                                }
                                int tag = input.u();
                                if (tag != 0) {
                                    // Protobuf wire tags are the field number times 8 plus the
                                    // wire type: 13 = 1·8 + 5, 21 = 2·8 + 5 and 29 = 3·8 + 5,
                                    // where wire type 5 is the fixed 32-bit encoding used for
                                    // float.
                                    if (tag == 13) {
                                        this.x_ = input.h();
                                        continue;
                                    }
                                    if (tag == 21) {
                                        this.y_ = input.h();
                                        continue;
                                    }
                                    if (tag == 29) {
                                        this.z_ = input.h();
                                        continue;
                                    }
                                    // Any other tag goes to input.z; true keeps parsing, and false
                                    // ends the loop the same way a zero tag does.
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
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    break;
                }
                case 7:
                    break;
                case 8:
                    // Double-checked locking: the second null test inside the lock stops two
                    // threads that both saw null from each creating a parser.
                    if (PARSER == null) {
                        synchronized (MagnetometerReading.class) {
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
            // A value of -1 means not yet computed; the first call stores the total, and later
            // calls return it without counting again.
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            int size = 0;
            // Uses the same != 0.0F tests as writeTo, so the size matches the bytes written; -0.0F
            // compares equal to 0.0F and is skipped, while NaN is not equal to zero and is
            // counted.
            if (x_ != 0.0F) {
                size += i.e.f.i_2.e(1, x_);
            }
            if (y_ != 0.0F) {
                size += i.e.f.i_2.e(2, y_);
            }
            if (z_ != 0.0F) {
                size += i.e.f.i_2.e(3, z_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final float getX() {
            return x_;
        }

        @Override
        public final float getY() {
            return y_;
        }

        @Override
        public final float getZ() {
            return z_;
        }

        @Override
        public final void writeTo(i.e.f.i_2 output) throws IOException {
            // Fields are written in ascending field number, and only when nonzero, so an all-zero
            // message writes no bytes.
            if (x_ != 0.0F) {
                output.v(1, x_);
            }
            if (y_ != 0.0F) {
                output.v(2, y_);
            }
            if (z_ != 0.0F) {
                output.v(3, z_);
            }
        }

        /**
         * Every setter and clear method calls copyOnWrite before delegating to the instance's
         * private method of the same name; the getters read the instance directly.
         */
        public static final class Builder extends p_2.b<MagnetometerReading, Builder> implements Messages.MagnetometerReadingOrBuilder {

            private Builder() {
                super(MagnetometerReading.DEFAULT_INSTANCE);
            }

            @Override
            public final float getX() {
                return this.instance.getX();
            }

            public final Builder setX(float value) {
                this.copyOnWrite();
                this.instance.setX(value);
                return this;
            }

            public final Builder clearX() {
                this.copyOnWrite();
                this.instance.clearX();
                return this;
            }

            @Override
            public final float getY() {
                return this.instance.getY();
            }

            public final Builder setY(float value) {
                this.copyOnWrite();
                this.instance.setY(value);
                return this;
            }

            public final Builder clearY() {
                this.copyOnWrite();
                this.instance.clearY();
                return this;
            }

            @Override
            public final float getZ() {
                return this.instance.getZ();
            }

            public final Builder setZ(float value) {
                this.copyOnWrite();
                this.instance.setZ(value);
                return this;
            }

            public final Builder clearZ() {
                this.copyOnWrite();
                this.instance.clearZ();
                return this;
            }
        }
    }

    /**
     * Read accessors shared by RadioReadingSet and its Builder; the indexed getter and the count
     * refer to the same list that getReadingsList returns.
     */
    public interface RadioReadingSetOrBuilder extends y {

        long getTimestamp();

        List<RadioReading> getReadingsList();

        RadioReading getReadings(int index);

        int getReadingsCount();

        @Override
        x getDefaultInstanceForType();

        boolean isInitialized();
    }

    /**
     * Holds a timestamp as field 1 and an ordered list of RadioReading as field 2. Before any
     * edit, the list is replaced by a copy whenever its a_4 flag is false.
     */
    public static final class RadioReadingSet extends p_2<RadioReadingSet, RadioReadingSet.Builder> implements RadioReadingSetOrBuilder {

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        public static final int READINGS_FIELD_NUMBER = 2;
        private static final RadioReadingSet DEFAULT_INSTANCE = new RadioReadingSet();
        private static volatile z<RadioReadingSet> PARSER;
        /**
         * Touched only by the merge case, which ORs in the other message's bits when the visitor
         * is p_2.i_2.a.
         */
        private int bitField0_;
        /**
         * Starts as the list from emptyProtobufList, and each private mutator calls
         * ensureReadingsIsMutable before changing it.
         */
        private r.h_2<RadioReading> readings_;
        private long timestamp_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private RadioReadingSet() {
            this.readings_ = p_2.emptyProtobufList();
        }

        /**
         * Reads a_4 through the cast to i.e.f.c; when it is false, the list is swapped for
         * p_2.mutableCopy, so every private mutator must call this first or it would edit a list
         * that case 3 has marked.
         */
        private void ensureReadingsIsMutable() {
            r.h_2<RadioReading> readings = this.readings_;
            if (!((i.e.f.c) readings).a_4) {
                this.readings_ = p_2.mutableCopy(readings);
            }
        }

        @Override
        public final Object dynamicMethod(p_2.j_2 method, Object arg0, Object arg1) {
            boolean done = false;
            switch (Messages$1.$SwitchMap$i$e$f$p_2$j_2[method.ordinal()]) {
                case 1:
                    return new RadioReadingSet();
                case 2:
                    return DEFAULT_INSTANCE;
                case 3:
                    ((i.e.f.c) this.readings_).a_4 = false;
                    return null;
                case 4:
                    return new Builder();
                case 5: {
                    // merge: take the other timestamp if set and combine the readings
                    p_2.k_2 visitor = (p_2.k_2) arg0;
                    RadioReadingSet other = (RadioReadingSet) arg1;
                    long thisTimestamp = this.timestamp_;
                    long otherTimestamp = other.timestamp_;
                    // The timestamp counts as present only when it is not 0L, the same test
                    // writeTo uses; the readings lists of both messages then go to visitor.h.
                    this.timestamp_ = visitor.k(thisTimestamp != 0L, thisTimestamp, otherTimestamp != 0L, otherTimestamp);
                    this.readings_ = visitor.h(this.readings_, other.readings_);
                    if (visitor == p_2.i_2.a) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case 6: {
                    // parse fields from the coded input stream
                    i.e.f.h_2 input = (i.e.f.h_2) arg0;
                    m_2 extensionRegistry = (m_2) arg1;
                    while (!done) {
                        try {
                            try {
                                if (false) {
                                    throw (s) null;
                                }
                                int tag = input.u();
                                if (tag != 0) {
                                    // Tag 8 = 1·8 + 0 is field 1 as a varint; tag 18 = 2·8 + 2 is
                                    // field 2 as a length-delimited nested message. A repeated tag
                                    // 8 overwrites the timestamp, while each tag 18 appends one
                                    // reading in stream order.
                                    if (tag == 8) {
                                        this.timestamp_ = input.q();
                                        continue;
                                    }
                                    if (tag == 18) {
                                        r.h_2<RadioReading> readings = this.readings_;
                                        // Same a_4 check as ensureReadingsIsMutable, so a list
                                        // marked by case 3 is copied before the first append.
                                        if (!((i.e.f.c) readings).a_4) {
                                            this.readings_ = p_2.mutableCopy(readings);
                                        }
                                        // The nested entry is parsed with RadioReading.parser()
                                        // and the same extensionRegistry that arrived as arg1.
                                        x reading = input.j(RadioReading.parser(), extensionRegistry);
                                        ((i.e.f.c) this.readings_).add(reading);
                                        continue;
                                    }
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
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    break;
                }
                case 7:
                    break;
                case 8:
                    if (PARSER == null) {
                        synchronized (RadioReadingSet.class) {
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

        /**
         * Makes the list mutable before handing it to i.e.f.a.addAll together with the values.
         */
        private void addAllReadings(Iterable<? extends RadioReading> values) {
            ensureReadingsIsMutable();
            i.e.f.a.addAll(values, readings_);
        }

        /**
         * The Builder variants store the result of build() on the argument. add with an index
         * inserts and shifts later entries, while set replaces the entry at that index.
         */
        private void addReadings(int index, RadioReading.Builder builderForValue) {
            ensureReadingsIsMutable();
            readings_.add(index, builderForValue.build());
        }

        /**
         * requireNonNull runs before ensureReadingsIsMutable, so a null value fails with
         * NullPointerException before the list is copied or changed.
         */
        private void addReadings(int index, RadioReading value) {
            Objects.requireNonNull(value);
            ensureReadingsIsMutable();
            readings_.add(index, value);
        }

        private void addReadings(RadioReading.Builder builderForValue) {
            ensureReadingsIsMutable();
            readings_.add(builderForValue.build());
        }

        private void addReadings(RadioReading value) {
            Objects.requireNonNull(value);
            ensureReadingsIsMutable();
            readings_.add(value);
        }

        /**
         * Replaces the list rather than emptying it in place, so a list handed out earlier by
         * getReadingsList keeps its elements.
         */
        private void clearReadings() {
            readings_ = p_2.emptyProtobufList();
        }

        /**
         * Zero is the value that writeTo and getSerializedSize treat as absent.
         */
        private void clearTimestamp() {
            timestamp_ = 0L;
        }

        /**
         * Removing shifts every later reading down by one index.
         */
        private void removeReadings(int index) {
            ensureReadingsIsMutable();
            readings_.remove(index);
        }

        private void setReadings(int index, RadioReading.Builder builderForValue) {
            ensureReadingsIsMutable();
            readings_.set(index, builderForValue.build());
        }

        private void setReadings(int index, RadioReading value) {
            Objects.requireNonNull(value);
            ensureReadingsIsMutable();
            readings_.set(index, value);
        }

        private void setTimestamp(long timestamp) {
            this.timestamp_ = timestamp;
        }

        public static RadioReadingSet getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RadioReadingSet prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static RadioReadingSet parseDelimitedFrom(InputStream stream) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static RadioReadingSet parseDelimitedFrom(InputStream stream, m_2 extensionRegistry) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static RadioReadingSet parseFrom(i.e.f.g_2 bytes) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static RadioReadingSet parseFrom(i.e.f.g_2 bytes, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static RadioReadingSet parseFrom(i.e.f.h_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static RadioReadingSet parseFrom(i.e.f.h_2 input, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RadioReadingSet parseFrom(InputStream stream) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static RadioReadingSet parseFrom(InputStream stream, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        public static RadioReadingSet parseFrom(byte[] data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static RadioReadingSet parseFrom(byte[] data, m_2 extensionRegistry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static z<RadioReadingSet> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final RadioReading getReadings(int index) {
            return readings_.get(index);
        }

        @Override
        public final int getReadingsCount() {
            return readings_.size();
        }

        /**
         * Returns the internal list itself; Builder.getReadingsList wraps it in an unmodifiable
         * view.
         */
        @Override
        public final List<RadioReading> getReadingsList() {
            return readings_;
        }

        public final RadioReadingOrBuilder getReadingsOrBuilder(int index) {
            return readings_.get(index);
        }

        public final List<? extends RadioReadingOrBuilder> getReadingsOrBuilderList() {
            return readings_;
        }

        /**
         * The timestamp is counted only when nonzero, then one length-delimited entry is added per
         * reading; a set with timestamp 0 and no readings has size 0. The first step assigns
         * rather than adds because size is still 0 at that point.
         */
        @Override
        public final int getSerializedSize() {
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            int size = 0;
            if (timestamp_ != 0L) {
                size = i.e.f.i_2.n(1, timestamp_);
            }
            for (int j = 0; j < readings_.size(); j++) {
                size += i.e.f.i_2.i(2, readings_.get(j));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final long getTimestamp() {
            return timestamp_;
        }

        @Override
        public final void writeTo(i.e.f.i_2 output) throws IOException {
            // Writes the timestamp first and then the readings in list order, matching the order
            // in which getSerializedSize counts them.
            if (timestamp_ != 0L) {
                output.C(1, timestamp_);
            }
            for (int i = 0; i < readings_.size(); i++) {
                output.x(2, readings_.get(i));
            }
        }

        /**
         * Same pattern as MagnetometerReading.Builder: copyOnWrite runs before every change, and
         * the change is delegated to the instance's private methods.
         */
        public static final class Builder extends p_2.b<RadioReadingSet, Builder> implements Messages.RadioReadingSetOrBuilder {

            private Builder() {
                super(RadioReadingSet.DEFAULT_INSTANCE);
            }

            @Override
            public final long getTimestamp() {
                return this.instance.getTimestamp();
            }

            public final Builder setTimestamp(long value) {
                this.copyOnWrite();
                this.instance.setTimestamp(value);
                return this;
            }

            public final Builder clearTimestamp() {
                this.copyOnWrite();
                this.instance.clearTimestamp();
                return this;
            }

            /**
             * The unmodifiable wrapper stops callers from editing the instance's list without
             * going through copyOnWrite.
             */
            @Override
            public final List<RadioReading> getReadingsList() {
                return Collections.unmodifiableList(((RadioReadingSet)this.instance).getReadingsList());
            }

            @Override
            public final int getReadingsCount() {
                return this.instance.getReadingsCount();
            }

            @Override
            public final RadioReading getReadings(int index) {
                return this.instance.getReadings(index);
            }

            /**
             * Indexed setters replace an existing entry, so the index must already lie within
             * getReadingsCount.
             */
            public final Builder setReadings(int index, RadioReading value) {
                this.copyOnWrite();
                this.instance.setReadings(index, value);
                return this;
            }

            public final Builder setReadings(int index, RadioReading.Builder builderForValue) {
                this.copyOnWrite();
                this.instance.setReadings(index, builderForValue);
                return this;
            }

            public final Builder addReadings(RadioReading value) {
                this.copyOnWrite();
                this.instance.addReadings(value);
                return this;
            }

            public final Builder addReadings(int index, RadioReading value) {
                this.copyOnWrite();
                this.instance.addReadings(index, value);
                return this;
            }

            public final Builder addReadings(RadioReading.Builder builderForValue) {
                this.copyOnWrite();
                this.instance.addReadings(builderForValue);
                return this;
            }

            public final Builder addReadings(int index, RadioReading.Builder builderForValue) {
                this.copyOnWrite();
                this.instance.addReadings(index, builderForValue);
                return this;
            }

            /**
             * All values go through the instance's addAllReadings in one step, after a single
             * copyOnWrite.
             */
            public final Builder addAllReadings(Iterable<? extends RadioReading> values) {
                this.copyOnWrite();
                this.instance.addAllReadings(values);
                return this;
            }

            /**
             * The instance gets a new empty list, so lists returned earlier by getReadingsList
             * still hold their old entries.
             */
            public final Builder clearReadings() {
                this.copyOnWrite();
                this.instance.clearReadings();
                return this;
            }

            /**
             * Later readings shift down one index after the removal.
             */
            public final Builder removeReadings(int index) {
                this.copyOnWrite();
                this.instance.removeReadings(index);
                return this;
            }
        }
    }
}
