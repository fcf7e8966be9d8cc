/*
 * Defines two response message types, Unknown and OutOfBuilding, which hold no fields, each with
 * its own builder and read-only interface. Each class keeps one immutable DEFAULT_INSTANCE, built
 * in a static block, and passes it as the prototype to base-class code from every parse overload
 * and newBuilder, and from the Builder constructor. The base class drives each type through
 * dynamicMethod, asking by enum value for new instances, builders, the parser or a merge from an
 * input. Merging reads tags until the input ends and stores nothing, and sizing and writing
 * produce nothing, so any instance serializes to zero bytes.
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
 * Holder for the nested message types; it declares nothing else itself.
 */
public final class Responses {
    /**
     * Message with no fields: every instance has the same content as DEFAULT_INSTANCE.
     */
    public static final class Unknown extends
            p_2<
                    Unknown, Unknown.Builder> implements
            UnknownOrBuilder {
        /**
         * Private, so outside code gets instances through getDefaultInstance, the parse methods or
         * a builder.
         */
        private Unknown() {

        }


        @Override
        public final int getSerializedSize() {
            // The inherited memoizedSerializedSize uses -1 to mean "not yet computed"; any other
            // value is returned at once.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // With no fields the size is 0, and storing it means later calls return from the first
            // check.
            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes nothing and never touches output, which matches the size of 0 reported above.
         */
        @Override
        public final void writeTo(i_2 output) {
        }

        public static final class Builder extends
                p_2.b<
                        Unknown, Unknown.Builder> implements
                UnknownOrBuilder {
            private Builder() {
                // Seeds the builder from the shared immutable default instance.
                super(DEFAULT_INSTANCE);
            }
        }


        /**
         * Single entry point the base class calls with an enum value; each branch either returns
         * its answer directly or breaks out to return DEFAULT_INSTANCE at the end.
         */
        @Override
        public final Object dynamicMethod(
                p_2.j_2 method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Unknown();
                }
                // Answers with the non-null default instance; there are no fields whose state
                // could change the answer.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing to freeze, since the message holds no state, so null is returned.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Returns this unchanged, because there are no fields to copy from another
                // instance.
                case VISIT: {
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // The message has no fields: every tag is skipped until the end of input
                    h_2 input = (h_2) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag of 0 ends the loop at once; any other tag goes to the default
                            // branch.
                            int tag = input.u();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // The tag is handed to input.z, and a false result ends the
                                    // loop just as tag 0 does; otherwise reading continues with
                                    // the next tag.
                                    if (!input.z(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (s e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            // An IOException is turned into an s carrying only its message text
                            // and then wrapped, so both failure kinds leave dynamicMethod as an
                            // unchecked RuntimeException.
                            throw new RuntimeException(
                                    new s(
                                            e.getMessage()));
                        }
                    }
                    break;
                }
                // Breaks to the shared return, which yields DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    // Double-checked locking: the unlocked read avoids synchronizing once PARSER
                    // is set, and the second check inside the lock stops two threads from each
                    // creating a parser; PARSER being volatile makes the published object visible
                    // to other threads.
                    if (PARSER == null) {
                        synchronized (Unknown.class) {
                            if (PARSER == null) {
                                PARSER = new p_2.c<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                // Any enum value not handled above is rejected.
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }


        /**
         * Each parse overload passes DEFAULT_INSTANCE and its input, plus the registry where
         * given, to the matching static method on the base class; any s it throws reaches the
         * caller unchanged.
         */
        public static Unknown parseFrom(
                g_2 data)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Unknown parseFrom(
                g_2 data, m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }


        public static Unknown parseFrom(byte[] data)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Unknown parseFrom(
                byte[] data, m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Unknown parseFrom(InputStream input)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Unknown parseFrom(
                InputStream input, m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        /**
         * Same delegation as parseFrom, through the base class parseDelimitedFrom.
         */
        public static Unknown parseDelimitedFrom(InputStream input)
                throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Unknown parseDelimitedFrom(
                InputStream input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Unknown parseFrom(
                h_2 input)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Unknown parseFrom(
                h_2 input, m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builds from the default instance and casts the result, which relies on toBuilder
         * returning this class's Builder.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Unknown prototype) {
            // Starts from the default instance and merges prototype in; since neither holds
            // fields, the result carries the same content as newBuilder().
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Shared prototype for parsing and building; it is assigned in the static block, which
         * runs before any static method or Builder constructor can use it.
         */
        private static final Unknown DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Unknown();
            // Frozen right after creation so that the instance handed to every caller cannot be
            // changed.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Unknown getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Stays null until the first GET_PARSER request in dynamicMethod creates it.
         */
        private volatile static z<Unknown> PARSER;

        /**
         * Goes through the default instance's getParserForType rather than reading PARSER
         * directly.
         */
        public static z<Unknown> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view shared by Unknown and its Builder.
     */
    public interface UnknownOrBuilder extends
            y {
        @Override
        x getDefaultInstanceForType();

        boolean isInitialized();
    }

    /**
     * Second message with no fields, built and parsed exactly as Unknown is, with its own default
     * instance and parser.
     */
    public static final class OutOfBuilding extends
            p_2<
                    OutOfBuilding, OutOfBuilding.Builder> implements
            OutOfBuildingOrBuilder {
        /**
         * Private, so instances come from getDefaultInstance, the parse methods or a builder.
         */
        private OutOfBuilding() {
        }


        @Override
        public final int getSerializedSize() {
            // Returns the memoized value unless it is still -1.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            // No fields, so the size is always 0; it is memoized like any computed size.
            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes nothing, consistent with the zero size.
         */
        @Override
        public final void writeTo(i_2 output) {
        }

        public static final class Builder extends
                p_2.b<
                        OutOfBuilding, Builder> implements
                OutOfBuildingOrBuilder {
            private Builder() {
                // Seeds the builder from the frozen default instance.
                super(DEFAULT_INSTANCE);
            }


        }

        /**
         * Same dispatch as Unknown.dynamicMethod, with OutOfBuilding types in each branch.
         */
        @Override
        public final Object dynamicMethod(
                p_2.j_2 method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new OutOfBuilding();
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
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // The message has no fields: every tag is skipped until the end of input
                    h_2 input = (h_2) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tag 0 stops reading; any other tag is passed to input.z, which stops
                            // the loop by returning false.
                            int tag = input.u();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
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
                            // Both s and IOException leave as unchecked RuntimeExceptions; the
                            // IOException keeps only its message inside a new s.
                            throw new RuntimeException(
                                    new s(
                                            e.getMessage()));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    // Lazily creates the shared parser under the class lock, checking twice so at
                    // most one is built.
                    if (PARSER == null) {
                        synchronized (OutOfBuilding.class) {
                            if (PARSER == null) {
                                PARSER = new p_2.c<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    // Unhandled enum values throw rather than fall through to the default return.
                    throw new UnsupportedOperationException();
            }
            // Returned after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }


        /**
         * Each parse overload hands DEFAULT_INSTANCE and the input to the base class's matching
         * static method.
         */
        public static OutOfBuilding parseFrom(
                g_2 data)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OutOfBuilding parseFrom(
                g_2 data, m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }


        public static OutOfBuilding parseFrom(byte[] data)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OutOfBuilding parseFrom(
                byte[] data, m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OutOfBuilding parseFrom(InputStream input)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OutOfBuilding parseFrom(
                InputStream input, m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static OutOfBuilding parseDelimitedFrom(InputStream input)
                throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OutOfBuilding parseDelimitedFrom(
                InputStream input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OutOfBuilding parseFrom(
                h_2 input)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OutOfBuilding parseFrom(
                h_2 input,
                m_2 extensionRegistry)
                throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OutOfBuilding prototype) {
            // Merging the prototype adds nothing, since neither side has fields.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        private static final OutOfBuilding DEFAULT_INSTANCE;

        static {
            // Created and frozen during class initialization, before any builder or parse call can
            // read it.
            DEFAULT_INSTANCE = new OutOfBuilding();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static OutOfBuilding getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }


        /**
         * Null until first requested through GET_PARSER.
         */
        private volatile static z<OutOfBuilding> PARSER;

        public static z<OutOfBuilding> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }

    /**
     * Read-only view shared by OutOfBuilding and its Builder.
     */
    public interface OutOfBuildingOrBuilder extends
            y {
        @Override
        x getDefaultInstanceForType();

        boolean isInitialized();
    }
}
