/*
 * Defines two message types: DebugPositioning holds two int match counts and LoadedModel holds a
 * long building id and a string path. Each type has private setters, which are reached through its
 * nested Builder. Static parseFrom overloads pass the shared DEFAULT_INSTANCE to p_2.
 * dynamicMethod answers per-request calls: it creates instances and builders, merges, reads tagged
 * fields and lazily creates the parser. getSerializedSize and writeTo both skip zero or empty
 * fields, so they must agree field by field. Each type keeps one static default instance and one
 * volatile parser that all threads share.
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
import java.util.Objects;

/**
 * Only groups the nested message types and their read interfaces; it holds no state of its own.
 */
public final class Responses {

    /**
     * Read-only view that both DebugPositioning and its Builder implement, so callers can read the
     * counts from either one.
     */
    public interface DebugPositioningOrBuilder extends y {

        @Override
        x getDefaultInstanceForType();

        /**
         * @return The numBLEsMatched.
         */
        int getNumBLEsMatched();

        /**
         * @return The numWifisMatched.
         */
        int getNumWifisMatched();

        boolean isInitialized();
    }

    /**
     * Message with two int counts, numbered 1 and 2 on the wire. A count of 0 is never written, so
     * after parsing, a zero cannot be told apart from a missing field.
     */
    public static final class DebugPositioning extends
            p_2<DebugPositioning, DebugPositioning.Builder> implements
            DebugPositioningOrBuilder {
        /**
         * Fields start at 0 by Java default. The only places shown that create instances are the
         * static initializer and dynamicMethod case 1.
         */
        private DebugPositioning() {
        }
        /**
         * The field number 1 also appears as tag 8 in the parse loop and as the first argument to
         * the i_2 calls in getSerializedSize and writeTo, so all of these must change together.
         */
        public static final int NUMWIFISMATCHED_FIELD_NUMBER = 1;
        private int numWifisMatched_;
        /**
         * @return The numWifisMatched.
         */
        @Override
        public final int getNumWifisMatched() {
            return numWifisMatched_;
        }
        /**
         * @param value The numWifisMatched to set.
         */
        private void setNumWifisMatched(int value) {

            // Private, so within this file only the nested Builder calls it, and always after
            // copyOnWrite.
            numWifisMatched_ = value;
        }
        private void clearNumWifisMatched() {

            // Resetting to 0 has the same wire effect as never setting the field, because writeTo
            // skips zero.
            numWifisMatched_ = 0;
        }

        /**
         * Field number 2 corresponds to tag 16 in the parse loop (2 times 8, low type bits 0).
         */
        public static final int NUMBLESMATCHED_FIELD_NUMBER = 2;
        private int numBLEsMatched_;
        /**
         * @return The numBLEsMatched.
         */
        @Override
        public final int getNumBLEsMatched() {
            return numBLEsMatched_;
        }
        /**
         * @param value The numBLEsMatched to set.
         */
        private void setNumBLEsMatched(int value) {

            numBLEsMatched_ = value;
        }
        private void clearNumBLEsMatched() {

            numBLEsMatched_ = 0;
        }

        /**
         * Every parseFrom overload passes DEFAULT_INSTANCE as the prototype to p_2. The overloads
         * differ only in the source type (g_2, byte array, InputStream, h_2) and in whether an m_2
         * is forwarded.
         */
        public static DebugPositioning parseFrom(
                i.e.f.g_2 data)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DebugPositioning parseFrom(
                i.e.f.g_2 data,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DebugPositioning parseFrom(byte[] data)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static DebugPositioning parseFrom(
                byte[] data,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DebugPositioning parseFrom(InputStream input)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DebugPositioning parseFrom(
                InputStream input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DebugPositioning parseDelimitedFrom(InputStream input)
                throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static DebugPositioning parseDelimitedFrom(
                InputStream input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DebugPositioning parseFrom(
                i.e.f.h_2 input)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static DebugPositioning parseFrom(
                i.e.f.h_2 input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the default instance's builder, so both counts begin at 0.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(DebugPositioning prototype) {
            // Begins from the default and merges the prototype's values onto it, rather than using
            // the prototype's own builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static DebugPositioning getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static z<DebugPositioning> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Each mutator calls copyOnWrite before changing instance and returns this, so calls can
         * be chained.
         */
        public static final class Builder extends
                p_2.b<DebugPositioning, Builder> implements
                DebugPositioningOrBuilder {
            private Builder() {
                // instance begins as the shared DEFAULT_INSTANCE. Any new setter must call
                // copyOnWrite before writing to it, the same way the existing ones do.
                super(DEFAULT_INSTANCE);
            }

            /**
             * @return The numWifisMatched.
             */
            @Override
            public final int getNumWifisMatched() {
                // Reads through to the working instance, so the value reflects every setter called
                // so far.
                return instance.getNumWifisMatched();
            }
            /**
             * @param value The numWifisMatched to set.
             * @return This builder for chaining.
             */
            public final Builder setNumWifisMatched(int value) {
                copyOnWrite();
                instance.setNumWifisMatched(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public final Builder clearNumWifisMatched() {
                copyOnWrite();
                instance.clearNumWifisMatched();
                return this;
            }

            /**
             * @return The numBLEsMatched.
             */
            @Override
            public final int getNumBLEsMatched() {
                return instance.getNumBLEsMatched();
            }
            /**
             * @param value The numBLEsMatched to set.
             * @return This builder for chaining.
             */
            public final Builder setNumBLEsMatched(int value) {
                copyOnWrite();
                instance.setNumBLEsMatched(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public final Builder clearNumBLEsMatched() {
                copyOnWrite();
                instance.clearNumBLEsMatched();
                return this;
            }
        }


        /**
         * Dispatches on the request's ordinal through the switch map. Cases that break out of the
         * switch fall through to the final return of DEFAULT_INSTANCE.
         */
        @Override
        public final Object dynamicMethod(
                p_2.j_2 method,
                Object arg0, Object arg1) {
            // Case numbers follow the compiler-generated switch map for p_2.j_2.
            switch (Responses$1.$SwitchMap$i$e$f$p_2$j_2[method.ordinal()]) {
                case 1: {
                    // Returns a fresh, unshared instance with both counts at 0.
                    return new DebugPositioning();
                }
                case 2: {
                    return DEFAULT_INSTANCE;
                }
                case 3: {
                    // This type has nothing to return for this request.
                    return null;
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    // Merge request: for each field, the visitor receives a flag saying whether
                    // the value is non-zero on this side and on the other side, plus both values.
                    // Its result replaces this instance's field.
                    p_2.k_2 visitor = (p_2.k_2) arg0;
                    DebugPositioning other = (DebugPositioning) arg1;
                    numWifisMatched_ = visitor.n(
                            numWifisMatched_ != 0, numWifisMatched_,
                            other.numWifisMatched_ != 0, other.numWifisMatched_);
                    numBLEsMatched_ = visitor.n(
                            numBLEsMatched_ != 0, numBLEsMatched_,
                            other.numBLEsMatched_ != 0, other.numBLEsMatched_);
                    return this;
                }
                case 6: {
                    i.e.f.h_2 input = (i.e.f.h_2) arg0;
                    // Parse request: reads tags until tag 0 or until input.z reports that reading
                    // should stop. The fields of this instance are overwritten in place.
                    boolean done = false;
                    while (false == done) {
                        try {
                            // A tag is the field number times 8 plus low type bits: 8 is field 1
                            // with type 0, and 16 is field 2 with type 0.
                            int tag = input.u();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // If a tag repeats, the later value overwrites the earlier
                                    // one. For example, tag 8 with 5 followed by tag 8 with 7
                                    // leaves 7.
                                    numWifisMatched_ = input.o();
                                    break;
                                case 16:
                                    numBLEsMatched_ = input.o();
                                    break;
                                default: {
                                    // Tags not listed above, including field numbers this type
                                    // lacks, are passed to input.z. A false result ends the loop
                                    // and keeps whatever fields have been read so far.
                                    if (!input.z(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (s e) {
                            // dynamicMethod declares no checked exceptions, so s is wrapped in an
                            // unchecked exception.
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            // An IOException is first turned into an s carrying only its message
                            // text, so callers that unwrap see the same exception type in both
                            // failure paths.
                            throw new RuntimeException(new s(e.getMessage()));
                        }
                    }
                    // Leaves the switch, so this request returns DEFAULT_INSTANCE.
                    break;
                }
                case 7: {
                    // No work is done for this request, and it also returns DEFAULT_INSTANCE.
                    break;
                }
                case 8: {
                    // Double-checked creation: read the volatile field once, then lock on the
                    // class and read it again. This way concurrent first calls build only one
                    // parser and later calls skip the lock.
                    z<DebugPositioning> parser = PARSER;
                    if (parser == null) {
                        synchronized (DebugPositioning.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new p_2.c<DebugPositioning>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Any ordinal not mapped above is rejected.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }


        private static final DebugPositioning DEFAULT_INSTANCE;
        static {
            // Runs once when the class loads, so every parse and newBuilder call shares this
            // single object.
            DEFAULT_INSTANCE = new DebugPositioning();
            // The default is made immutable right after construction, before anything can reach
            // it.
            DEFAULT_INSTANCE.makeImmutable();
        }


        /**
         * Volatile so that a parser published inside the synchronized block is seen fully built by
         * threads that read it without the lock.
         */
        private static volatile z<DebugPositioning> PARSER;


        @Override
        public final int getSerializedSize() {
            // -1 marks a size not yet computed. Any other value is returned without recounting.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Only non-zero counts add bytes. With both counts at 0 the size is 0 and writeTo
            // emits nothing.
            if (numWifisMatched_ != 0) {
                size += i.e.f.i_2.l(1, numWifisMatched_);
            }
            if (numBLEsMatched_ != 0) {
                size += i.e.f.i_2.l(2, numBLEsMatched_);
            }
            // Caches the total so that later calls return early at the check above.
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(i.e.f.i_2 output)
                throws IOException {
                // Writes field 1 before field 2, using the same zero checks as getSerializedSize,
                // so the bytes written match the computed size.
                if (numWifisMatched_ != 0) {
                    output.A(1, numWifisMatched_);
                }
                if (numBLEsMatched_ != 0) {
                    output.A(2, numBLEsMatched_);
                }
        }
    }
    /**
     * Read-only view shared by LoadedModel and its Builder, exposing the path both as a String and
     * as g_2 bytes.
     */
    public interface LoadedModelOrBuilder extends y {

        /**
         * @return The buildingId.
         */
        long getBuildingId();

        @Override
        x getDefaultInstanceForType();

        /**
         * @return The modelpath.
         */
        String getModelpath();
        /**
         * @return The bytes for modelpath.
         */
        i.e.f.g_2
        getModelpathBytes();

        boolean isInitialized();
    }
    /**
     * Message with a long building id (field 1) and a string path (field 2). A zero id or an empty
     * path is neither counted nor written.
     */
    public static final class LoadedModel extends
            p_2<LoadedModel, LoadedModel.Builder> implements
            LoadedModelOrBuilder {
        private LoadedModel() {
            // The path starts as "" rather than null, so the isEmpty calls in merge, size and
            // write never see null.
            modelpath_ = "";
        }
        /**
         * Field number 1 appears as tag 8 in the parse loop and in the i_2 size and write calls.
         */
        public static final int BUILDINGID_FIELD_NUMBER = 1;
        private long buildingId_;
        /**
         * @return The buildingId.
         */
        @Override
        public final long getBuildingId() {
            return buildingId_;
        }
        /**
         * @param value The buildingId to set.
         */
        private void setBuildingId(long value) {

            buildingId_ = value;
        }
        private void clearBuildingId() {

            buildingId_ = 0L;
        }

        /**
         * Field number 2 corresponds to tag 18 (2 times 8 plus type bits 2) in the parse loop.
         */
        public static final int MODELPATH_FIELD_NUMBER = 2;
        private String modelpath_;
        /**
         * @return The modelpath.
         */
        @Override
        public final String getModelpath() {
            return modelpath_;
        }
        /**
         * @return The bytes for modelpath.
         */
        @Override
        public final i.e.f.g_2
        getModelpathBytes() {
            // Builds a new g_2 from the stored String on each call, because only the String form
            // is kept.
            return i.e.f.g_2.h(modelpath_);
        }
        /**
         * @param value The modelpath to set.
         */
        private void setModelpath(
                String value) {
            // A null argument throws NullPointerException, so the field keeps its non-null
            // invariant.
            Objects.requireNonNull(value);

            modelpath_ = value;
        }
        private void clearModelpath() {

            // Resolves to the "" set in the constructor, because DEFAULT_INSTANCE is built by that
            // same constructor.
            modelpath_ = getDefaultInstance().getModelpath();
        }
        /**
         * @param value The bytes for modelpath to set.
         */
        private void setModelpathBytes(
                i.e.f.g_2 value) {
            // Both checks run before the assignment. If either one throws, the stored path is left
            // unchanged.
            Objects.requireNonNull(value);
            i.e.f.a.checkByteStringIsUtf8(value);
            modelpath_ = value.p();
        }

        /**
         * Every overload passes DEFAULT_INSTANCE as the prototype. The overloads differ only in
         * source type and in whether an m_2 is forwarded.
         */
        public static LoadedModel parseFrom(
                i.e.f.g_2 data)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LoadedModel parseFrom(
                i.e.f.g_2 data,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LoadedModel parseFrom(byte[] data)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LoadedModel parseFrom(
                byte[] data,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LoadedModel parseFrom(InputStream input)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static LoadedModel parseFrom(
                InputStream input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LoadedModel parseDelimitedFrom(InputStream input)
                throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static LoadedModel parseDelimitedFrom(
                InputStream input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LoadedModel parseFrom(
                i.e.f.h_2 input)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static LoadedModel parseFrom(
                i.e.f.h_2 input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts with building id 0 and an empty path.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(LoadedModel prototype) {
            // Merges the prototype onto a builder of the default instance.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static LoadedModel getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static z<LoadedModel> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends
                p_2.b<LoadedModel, Builder> implements
                LoadedModelOrBuilder {
            private Builder() {
                // instance begins as the shared DEFAULT_INSTANCE. Every mutator below calls
                // copyOnWrite before changing it, and new setters must do the same.
                super(DEFAULT_INSTANCE);
            }

            /**
             * @return The buildingId.
             */
            @Override
            public final long getBuildingId() {
                return instance.getBuildingId();
            }
            /**
             * @param value The buildingId to set.
             * @return This builder for chaining.
             */
            public final Builder setBuildingId(long value) {
                copyOnWrite();
                instance.setBuildingId(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public final Builder clearBuildingId() {
                copyOnWrite();
                instance.clearBuildingId();
                return this;
            }

            /**
             * @return The modelpath.
             */
            @Override
            public final String getModelpath() {
                return instance.getModelpath();
            }
            /**
             * @return The bytes for modelpath.
             */
            @Override
            public final i.e.f.g_2
            getModelpathBytes() {
                return instance.getModelpathBytes();
            }
            /**
             * @param value The modelpath to set.
             * @return This builder for chaining.
             */
            public final Builder setModelpath(
                    String value) {
                copyOnWrite();
                // A null value throws from the instance setter after copyOnWrite has already run.
                instance.setModelpath(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public final Builder clearModelpath() {
                copyOnWrite();
                instance.clearModelpath();
                return this;
            }
            /**
             * @param value The bytes for modelpath to set.
             * @return This builder for chaining.
             */
            public final Builder setModelpathBytes(
                    i.e.f.g_2 value) {
                copyOnWrite();
                instance.setModelpathBytes(value);
                return this;
            }
        }


        /**
         * Same dispatch as DebugPositioning.dynamicMethod. Only the merge, parse, size and write
         * details differ.
         */
        @Override
        public final Object dynamicMethod(
                p_2.j_2 method,
                Object arg0, Object arg1) {
            // Case numbers follow the compiler-generated switch map for p_2.j_2.
            switch (Responses$1.$SwitchMap$i$e$f$p_2$j_2[method.ordinal()]) {
                case 1: {
                    return new LoadedModel();
                }
                case 2: {
                    return DEFAULT_INSTANCE;
                }
                case 3: {
                    return null;
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    p_2.k_2 visitor = (p_2.k_2) arg0;
                    LoadedModel other = (LoadedModel) arg1;
                    // The id counts as present only when it is non-zero.
                    buildingId_ = visitor.k(
                            buildingId_ != 0L, buildingId_,
                            other.buildingId_ != 0L, other.buildingId_);
                    // The path counts as present only when it is non-empty, matching the checks in
                    // getSerializedSize and writeTo.
                    modelpath_ = visitor.b(
                            !modelpath_.isEmpty(), modelpath_,
                            !other.modelpath_.isEmpty(), other.modelpath_);
                    return this;
                }
                case 6: {
                    i.e.f.h_2 input = (i.e.f.h_2) arg0;
                    // Reads tags until tag 0 or until input.z returns false, overwriting this
                    // instance's fields in place.
                    boolean done = false;
                    while (false == done) {
                        try {
                            int tag = input.u();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // Tag 8 is field 1 with type 0. A repeated tag 8 keeps the
                                    // last value read.
                                    buildingId_ = input.q();
                                    break;
                                case 18:
                                    // Tag 18 is field 2 with type 2. The string read replaces any
                                    // earlier path.
                                    modelpath_ = input.t();
                                    break;
                                default: {
                                    // Unknown tags are handed to input.z. A false result stops
                                    // parsing with the fields read so far.
                                    if (!input.z(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (s e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            // IOException becomes an s that keeps only the message, then both
                            // cases are rethrown unchecked.
                            throw new RuntimeException(new s(e.getMessage()));
                        }
                    }
                    // Leaves the switch, so this request returns DEFAULT_INSTANCE.
                    break;
                }
                case 7: {
                    break;
                }
                case 8: {
                    // Double-checked lazy creation guarded by the class lock and the volatile
                    // PARSER, so only one parser is built.
                    z<LoadedModel> parser = PARSER;
                    if (parser == null) {
                        synchronized (LoadedModel.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new p_2.c<LoadedModel>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }


        private static final LoadedModel DEFAULT_INSTANCE;
        static {
            // Runs once at class load. Every parse and newBuilder call starts from this object.
            DEFAULT_INSTANCE = new LoadedModel();
            DEFAULT_INSTANCE.makeImmutable();
        }


        private static volatile z<LoadedModel> PARSER;


        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 means not yet computed. Any other value is the cached total.
            if (size != -1) return size;

            size = 0;
            // A zero id adds nothing. For example, id 0 with path "" gives a size of 0 and an
            // empty write.
            if (buildingId_ != 0L) {
                size += i.e.f.i_2.n(1, buildingId_);
            }
            if (!modelpath_.isEmpty()) {
                // Uses getModelpath, the same accessor that writeTo uses, so the counted bytes and
                // the written bytes come from the same value.
                size += i.e.f.i_2.j(2, getModelpath());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(i.e.f.i_2 output)
                throws IOException {
                // Field 1 is written before field 2, each guarded by the same condition used in
                // getSerializedSize.
                if (buildingId_ != 0L) {
                    output.C(1, buildingId_);
                }
                if (!modelpath_.isEmpty()) {
                    output.y(2, getModelpath());
                }
        }
    }


}
