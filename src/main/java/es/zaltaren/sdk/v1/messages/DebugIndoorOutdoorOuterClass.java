/*
 * Defines two immutable messages and their builders: DebugIndoorOutdoor carries three 64-bit
 * numbers plus at most one of a DeviceConsumer or a Log, and Log carries a single text string.
 * Each message keeps one shared default instance, made immutable in a static block, from which the
 * static parse methods, newBuilder and the lazily created parser all start. Changes go through a
 * Builder, whose public methods call copyOnWrite and then a private mutator on the wrapped
 * instance. Serialization skips zero and empty values, and getSerializedSize caches its result.
 * Parsing and merging both go through dynamicMethod, which picks the operation by the ordinal of
 * its first argument.
 */
package es.zaltaren.sdk.v1.messages;

import es.zaltaren.sdk.v1.internal.messages.device.DeviceConsumer;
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

public final class DebugIndoorOutdoorOuterClass {
    /**
     * Message with three independent long fields and a one-of group named debugInfo, in which
     * setting either alternative replaces the other. Instances are changed only through the
     * private mutators below, which Builder calls.
     */
    public static final class DebugIndoorOutdoor extends p_2<DebugIndoorOutdoor, DebugIndoorOutdoor.Builder> implements DebugIndoorOutdoorOrBuilder {
        /**
         * Field numbers 1 to 3 belong to the long values and 4 and 5 to the two debugInfo
         * alternatives; the same numbers are stored in debugInfoCase_ and fix the tags matched in
         * the parser.
         */
        public static final int LOG_FIELD_NUMBER = 5;
        /**
         * Shared empty message returned by getDefaultInstance and used as the starting point for
         * every builder, parse call and parser.
         */
        private static final DebugIndoorOutdoor DEFAULT_INSTANCE = new DebugIndoorOutdoor();
        /**
         * Volatile so that the double-checked lazy creation in dynamicMethod case 7 publishes a
         * fully built parser to other threads.
         */
        private static volatile z<DebugIndoorOutdoor> PARSER = null;
        public static final int DEVICECONSUMER_FIELD_NUMBER = 4;
        public static final int MAC_FIELD_NUMBER = 1;
        public static final int TIMESTAMPSESSION_FIELD_NUMBER = 3;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        // Field number of the value currently held in debugInfo_, or 0 when none is set
        private int debugInfoCase_ = 0;
        /**
         * Holds a DeviceConsumer when debugInfoCase_ is 4, a Log when it is 5, and null after a
         * clear; the getters cast it according to the case.
         */
        private Object debugInfo_;
        /**
         * A value of 0 counts as unset for mac_, timestamp_ and timestampSession_:
         * getSerializedSize and writeTo skip it, and the merge in dynamicMethod treats it as
         * absent.
         */
        private long mac_;
        private long timestamp_;
        private long timestampSession_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private DebugIndoorOutdoor() {
        }

        /**
         * Drops whichever alternative is held, so getDebugInfoCase reports DEBUGINFO_NOT_SET
         * afterwards.
         */
        private void clearDebugInfo() {
            this.debugInfoCase_ = 0;
            this.debugInfo_ = null;
        }

        /**
         * Clears only when the held alternative is the DeviceConsumer; if a Log is held, both
         * fields stay untouched. clearLog below follows the same rule for case 5.
         */
        private void clearDeviceConsumer() {
            if (this.debugInfoCase_ == 4) {
                this.debugInfoCase_ = 0;
                this.debugInfo_ = null;
            }
        }

        private void clearLog() {
            if (this.debugInfoCase_ == 5) {
                this.debugInfoCase_ = 0;
                this.debugInfo_ = null;
            }
        }

        private void clearMac() {
            this.mac_ = 0L;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0L;
        }

        private void clearTimestampSession() {
            this.timestampSession_ = 0L;
        }

        public static DebugIndoorOutdoor getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * When nothing is held, a Log is held, or the held value is the shared default, the
         * argument replaces debugInfo_; otherwise the held DeviceConsumer is copied into a new
         * builder, the argument is merged onto it and buildPartial produces the stored result.
         * Either way the case becomes 4.
         */
        private void mergeDeviceConsumer(DeviceConsumer deviceConsumer) {
            if (this.debugInfoCase_ != 4 || this.debugInfo_ == DeviceConsumer.getDefaultInstance()) {
                this.debugInfo_ = deviceConsumer;
            } else {
                this.debugInfo_ = ((DeviceConsumer.Builder) DeviceConsumer.newBuilder((DeviceConsumer) this.debugInfo_).mergeFrom(deviceConsumer)).buildPartial();
            }
            this.debugInfoCase_ = 4;
        }

        /**
         * Same replace-or-merge rule as mergeDeviceConsumer, applied to the Log alternative and
         * case 5.
         */
        private void mergeLog(Log log) {
            if (this.debugInfoCase_ != 5 || this.debugInfo_ == Log.getDefaultInstance()) {
                this.debugInfo_ = log;
            } else {
                this.debugInfo_ = ((Log.Builder) Log.newBuilder((Log) this.debugInfo_).mergeFrom(log)).buildPartial();
            }
            this.debugInfoCase_ = 5;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default instance and merges the given message in, so the new builder
         * begins with that message's values.
         */
        public static Builder newBuilder(DebugIndoorOutdoor debugIndoorOutdoor) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(debugIndoorOutdoor);
        }

        /**
         * Each parse overload hands the shared default instance and the input to the base class's
         * static helper, which supplies the type to build; the overloads differ only in input kind
         * and in whether a registry is passed.
         */
        public static DebugIndoorOutdoor parseDelimitedFrom(InputStream inputStream) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DebugIndoorOutdoor parseDelimitedFrom(InputStream inputStream, m_2 registry) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, registry);
        }

        public static DebugIndoorOutdoor parseFrom(i.e.f.g_2 bytes) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static DebugIndoorOutdoor parseFrom(i.e.f.g_2 bytes, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        public static DebugIndoorOutdoor parseFrom(i.e.f.h_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DebugIndoorOutdoor parseFrom(i.e.f.h_2 input, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static DebugIndoorOutdoor parseFrom(InputStream inputStream) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DebugIndoorOutdoor parseFrom(InputStream inputStream, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, inputStream, registry);
        }

        public static DebugIndoorOutdoor parseFrom(byte[] data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DebugIndoorOutdoor parseFrom(byte[] data, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        /**
         * Returns the parser that dynamicMethod case 7 creates on first request.
         */
        public static z<DebugIndoorOutdoor> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Stores the result of builder.build() taken at call time and switches the case to 4,
         * replacing any Log that was held.
         */
        private void setDeviceConsumer(DeviceConsumer.Builder builder) {
            this.debugInfo_ = builder.build();
            this.debugInfoCase_ = 4;
        }

        /**
         * Rejects null with a NullPointerException before storing, so debugInfo_ is non-null
         * whenever the case is 4 through this path.
         */
        private void setDeviceConsumer(DeviceConsumer deviceConsumer) {
            Objects.requireNonNull(deviceConsumer);
            this.debugInfo_ = deviceConsumer;
            this.debugInfoCase_ = 4;
        }

        private void setLog(Log.Builder builder) {
            this.debugInfo_ = builder.build();
            this.debugInfoCase_ = 5;
        }

        private void setLog(Log log) {
            Objects.requireNonNull(log);
            this.debugInfo_ = log;
            this.debugInfoCase_ = 5;
        }

        private void setMac(long value) {
            this.mac_ = value;
        }

        private void setTimestamp(long value) {
            this.timestamp_ = value;
        }

        private void setTimestampSession(long value) {
            this.timestampSession_ = value;
        }

        /**
         * Maps the stored number to the enum through forNumber; the setters and parser in this
         * class only store 0, 4 or 5.
         */
        public DebugInfoCase getDebugInfoCase() {
            return DebugInfoCase.forNumber(this.debugInfoCase_);
        }

        /**
         * Never returns null when called here: if another alternative or none is held, the shared
         * DeviceConsumer default is returned instead. getLog behaves the same way for case 5.
         */
        public DeviceConsumer getDeviceConsumer() {
            return this.debugInfoCase_ == 4 ? (DeviceConsumer) this.debugInfo_ : DeviceConsumer.getDefaultInstance();
        }

        public Log getLog() {
            return this.debugInfoCase_ == 5 ? (Log) this.debugInfo_ : Log.getDefaultInstance();
        }

        public long getMac() {
            return this.mac_;
        }

        /**
         * Returns the cached size once computed; -1 marks it as not yet computed. The sum must
         * skip exactly the fields that writeTo skips, or the cached size and the written bytes
         * disagree.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            long value = this.mac_;
            // A zero mac_ contributes nothing, so a message with every long at 0 and no debugInfo
            // sums to 0.
            int n = value != 0 ? 0 + i.e.f.i_2.n(1, value) : 0;
            value = this.timestamp_;
            if (value != 0) {
                n += i.e.f.i_2.n(2, value);
            }
            value = this.timestampSession_;
            if (value != 0) {
                n += i.e.f.i_2.n(3, value);
            }
            // At most one of these two checks can succeed, because debugInfoCase_ holds a single
            // number.
            if (this.debugInfoCase_ == 4) {
                n += i.e.f.i_2.i(4, (DeviceConsumer) this.debugInfo_);
            }
            if (this.debugInfoCase_ == 5) {
                n += i.e.f.i_2.i(5, (Log) this.debugInfo_);
            }
            this.memoizedSerializedSize = n;
            return n;
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        public long getTimestampSession() {
            return this.timestampSession_;
        }

        /**
         * Writes fields in ascending field-number order and leaves out zero longs and an unset
         * debugInfo, matching getSerializedSize.
         */
        public void writeTo(i.e.f.i_2 output) throws IOException {
            long value = this.mac_;
            if (value != 0) {
                output.C(1, value);
            }
            value = this.timestamp_;
            if (value != 0) {
                output.C(2, value);
            }
            value = this.timestampSession_;
            if (value != 0) {
                output.C(3, value);
            }
            if (this.debugInfoCase_ == 4) {
                output.x(4, (DeviceConsumer) this.debugInfo_);
            }
            if (this.debugInfoCase_ == 5) {
                output.x(5, (Log) this.debugInfo_);
            }
        }

        /**
         * One entry point for operations selected by the ordinal of method, so the case numbers
         * depend on the order of that enum's constants. Case 0 returns the default instance, 3
         * returns null, 4 a new empty message, 5 a new Builder, 1 merges, 2 parses, 6 does nothing
         * and 7 returns the parser.
         */
        public Object dynamicMethod(p_2.j_2 method, Object argument, Object secondArgument) {
            // Dispatches on the position of the requested operation in its enum
            switch (method.ordinal()) {
                case 0:
                    return DEFAULT_INSTANCE;
                case 3:
                    return null;
                case 4:
                    return new DebugIndoorOutdoor();
                case 5:
                    return new Builder();
                case 1:
                    // Merge step: argument is the visitor and secondArgument the message being
                    // merged into this one; each long is combined from its own value, the other
                    // value and whether each is nonzero.
                    p_2.k_2 visitor = (p_2.k_2) argument;
                    DebugIndoorOutdoor debugIndoorOutdoor = (DebugIndoorOutdoor) secondArgument;
                    this.mac_ = visitor.k(this.mac_ != 0, this.mac_, debugIndoorOutdoor.mac_ != 0, debugIndoorOutdoor.mac_);
                    this.timestamp_ = visitor.k(this.timestamp_ != 0, this.timestamp_, debugIndoorOutdoor.timestamp_ != 0, debugIndoorOutdoor.timestamp_);
                    this.timestampSession_ = visitor.k(this.timestampSession_ != 0, this.timestampSession_, debugIndoorOutdoor.timestampSession_ != 0, debugIndoorOutdoor.timestampSession_);
                    // Chooses by the other message's case: for a matching alternative the visitor
                    // combines the values, and whether this message already holds that same
                    // alternative is passed along.
                    switch (debugIndoorOutdoor.getDebugInfoCase()) {
                        case DEVICECONSUMER:
                            this.debugInfo_ = visitor.o(this.debugInfoCase_ == 4, this.debugInfo_, debugIndoorOutdoor.debugInfo_);
                            break;
                        case LOG:
                            this.debugInfo_ = visitor.o(this.debugInfoCase_ == 5, this.debugInfo_, debugIndoorOutdoor.debugInfo_);
                            break;
                        case DEBUGINFO_NOT_SET:
                            visitor.m(this.debugInfoCase_ != 0);
                            break;
                        default:
                            break;
                    }
                    // Copies the other message's case number only for this particular visitor and
                    // only when the other message has an alternative set, so an unset other case
                    // leaves this one as it was.
                    if (visitor == p_2.i_2.a && debugIndoorOutdoor.debugInfoCase_ != 0) {
                        this.debugInfoCase_ = debugIndoorOutdoor.debugInfoCase_;
                    }
                    return this;
                case 2:
                    // Parse step: reads tags into this instance until the input ends or a tag is
                    // not consumed; the registry is used only for the nested messages.
                    i.e.f.h_2 input = (i.e.f.h_2) argument;
                    m_2 registry = (m_2) secondArgument;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag of 0 ends the loop.
                            int tag = input.u();
                            if (tag != 0) {
                                p_2.b builder;
                                // Tags 8, 16 and 24 are field numbers 1, 2 and 3 shifted left by
                                // three bits with wire type 0; a later occurrence of the same tag
                                // overwrites the earlier value.
                                if (tag == 8) {
                                    this.mac_ = input.q();
                                } else if (tag == 16) {
                                    this.timestamp_ = input.q();
                                } else if (tag == 24) {
                                    this.timestampSession_ = input.q();
                                } else if (tag == 34) {
                                    builder = this.debugInfoCase_ == 4 ? (DeviceConsumer.Builder) ((DeviceConsumer) this.debugInfo_).toBuilder() : null;
                                    this.debugInfo_ = input.j(DeviceConsumer.parser(), registry);
                                    if (builder != null) {
                                        builder.mergeFrom((DeviceConsumer) this.debugInfo_);
                                        this.debugInfo_ = builder.buildPartial();
                                    }
                                    this.debugInfoCase_ = 4;
                                } else if (tag == 42) {
                                    builder = this.debugInfoCase_ == 5 ? (Log.Builder) ((Log) this.debugInfo_).toBuilder() : null;
                                    this.debugInfo_ = input.j(Log.parser(), registry);
                                    if (builder != null) {
                                        builder.mergeFrom((Log) this.debugInfo_);
                                        this.debugInfo_ = builder.buildPartial();
                                    }
                                    this.debugInfoCase_ = 5;
                                } else if (!input.z(tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (s e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(new s(e.getMessage()));
                        }
                    }
                    break;
                // Case 6 does nothing; like case 2 it breaks out and returns the default instance,
                // so parse results are read from this instance, not from the return value.
                case 6:
                    break;
                case 7:
                    // Double-checked locking: the unsynchronized check avoids locking once the
                    // parser exists, and the second check inside the lock stops two threads from
                    // each creating one.
                    if (PARSER == null) {
                        synchronized (DebugIndoorOutdoor.class) {
                            if (PARSER == null) {
                                PARSER = new p_2.c<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any ordinal not listed above is rejected.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable front for DebugIndoorOutdoor: getters read the wrapped instance directly, and
         * every mutator calls copyOnWrite before changing it and returns this for chaining.
         */
        public static final class Builder extends p_2.b<DebugIndoorOutdoor, Builder> implements DebugIndoorOutdoorOrBuilder {
            private Builder() {
                super(DebugIndoorOutdoor.DEFAULT_INSTANCE);
            }

            /**
             * Removes either alternative, unlike clearDeviceConsumer and clearLog, which act only
             * when their own alternative is held.
             */
            public final Builder clearDebugInfo() {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).clearDebugInfo();
                return this;
            }

            public final Builder clearDeviceConsumer() {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).clearDeviceConsumer();
                return this;
            }

            public final Builder clearLog() {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).clearLog();
                return this;
            }

            public final Builder clearMac() {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).clearMac();
                return this;
            }

            public final Builder clearTimestamp() {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).clearTimestamp();
                return this;
            }

            public final Builder clearTimestampSession() {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).clearTimestampSession();
                return this;
            }

            public final DebugInfoCase getDebugInfoCase() {
                return instance.getDebugInfoCase();
            }

            public final DeviceConsumer getDeviceConsumer() {
                return instance.getDeviceConsumer();
            }

            public final Log getLog() {
                return instance.getLog();
            }

            public final long getMac() {
                return instance.getMac();
            }

            public final long getTimestamp() {
                return instance.getTimestamp();
            }

            public final long getTimestampSession() {
                return instance.getTimestampSession();
            }

            /**
             * Merges into a held DeviceConsumer or replaces another alternative; see the private
             * mergeDeviceConsumer for the rule.
             */
            public final Builder mergeDeviceConsumer(DeviceConsumer deviceConsumer) {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).mergeDeviceConsumer(deviceConsumer);
                return this;
            }

            public final Builder mergeLog(Log log) {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).mergeLog(log);
                return this;
            }

            /**
             * Both setDeviceConsumer overloads replace any held Log; only the message overload
             * rejects null directly.
             */
            public final Builder setDeviceConsumer(DeviceConsumer.Builder builder) {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).setDeviceConsumer(builder);
                return this;
            }

            public final Builder setDeviceConsumer(DeviceConsumer deviceConsumer) {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).setDeviceConsumer(deviceConsumer);
                return this;
            }

            public final Builder setLog(Log.Builder builder) {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).setLog(builder);
                return this;
            }

            public final Builder setLog(Log log) {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).setLog(log);
                return this;
            }

            /**
             * Setting 0 makes the field indistinguishable from unset, since zero is neither
             * written nor sized.
             */
            public final Builder setMac(long value) {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).setMac(value);
                return this;
            }

            public final Builder setTimestamp(long value) {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).setTimestamp(value);
                return this;
            }

            public final Builder setTimestampSession(long value) {
                copyOnWrite();
                ((DebugIndoorOutdoor) instance).setTimestampSession(value);
                return this;
            }
        }

        /**
         * Names the debugInfo alternatives; each constant's number equals the field number stored
         * in debugInfoCase_, with 0 for none.
         */
        public enum DebugInfoCase implements r.c {
            DEVICECONSUMER(4),
            LOG(5),
            DEBUGINFO_NOT_SET(0);

            private final int value;

            DebugInfoCase(int value) {
                this.value = value;
            }

            /**
             * Returns null for any number other than 0, 4 or 5; for example 3 yields null.
             */
            public static DebugInfoCase forNumber(int number) {
                if (number != 0) {
                    if (number != 4) {
                        if (number != 5) {
                            return null;
                        }
                        return LOG;
                    }
                    return DEVICECONSUMER;
                }
                return DEBUGINFO_NOT_SET;
            }

            /**
             * Kept as an alias of forNumber, with the same null result for unknown numbers.
             */
            @Deprecated
            public static DebugInfoCase valueOf(int number) {
                return forNumber(number);
            }

            public final int getNumber() {
                return value;
            }
        }
    }

    /**
     * Read-only view shared by the message and its Builder, so callers can read values from
     * either.
     */
    public interface DebugIndoorOutdoorOrBuilder extends y {
        DebugIndoorOutdoor.DebugInfoCase getDebugInfoCase();

        x getDefaultInstanceForType();

        DeviceConsumer getDeviceConsumer();

        Log getLog();

        long getMac();

        long getTimestamp();

        long getTimestampSession();

        boolean isInitialized();
    }

    /**
     * Message holding one text field; an empty string counts as unset and is neither sized nor
     * written.
     */
    public static final class Log extends p_2<Log, Log.Builder> implements LogOrBuilder {
        public static final int MESSAGE_FIELD_NUMBER = 1;
        private static final Log DEFAULT_INSTANCE = new Log();
        private static volatile z<Log> PARSER = null;
        /**
         * Starts empty and never becomes null: setMessage rejects null, and the other writers
         * store the default's value, decoded bytes or a parsed string.
         */
        private String message_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Log() {
        }

        /**
         * Resets to the value held by the shared default instance.
         */
        private void clearMessage() {
            this.message_ = getDefaultInstance().getMessage();
        }

        public static Log getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Log log) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(log);
        }

        public static Log parseDelimitedFrom(InputStream inputStream) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Log parseDelimitedFrom(InputStream inputStream, m_2 registry) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, registry);
        }

        public static Log parseFrom(i.e.f.g_2 bytes) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static Log parseFrom(i.e.f.g_2 bytes, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        public static Log parseFrom(i.e.f.h_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Log parseFrom(i.e.f.h_2 input, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static Log parseFrom(InputStream inputStream) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Log parseFrom(InputStream inputStream, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, inputStream, registry);
        }

        public static Log parseFrom(byte[] data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Log parseFrom(byte[] data, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static z<Log> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setMessage(String str) {
            Objects.requireNonNull(str);
            this.message_ = str;
        }

        /**
         * Rejects null, passes the bytes to checkByteStringIsUtf8 before storing them, and keeps
         * them as a String.
         */
        private void setMessageBytes(i.e.f.g_2 bytes) {
            Objects.requireNonNull(bytes);
            i.e.f.a.checkByteStringIsUtf8(bytes);
            this.message_ = bytes.p();
        }

        public String getMessage() {
            return this.message_;
        }

        /**
         * Builds a new byte form from the stored String on every call rather than caching it.
         */
        public i.e.f.g_2 getMessageBytes() {
            return i.e.f.g_2.h(this.message_);
        }

        /**
         * Cached like the outer message's size, with -1 meaning not yet computed; an empty message
         * yields 0.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = !this.message_.isEmpty() ? 0 + i.e.f.i_2.j(1, getMessage()) : 0;
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes nothing for an empty string, matching getSerializedSize.
         */
        public void writeTo(i.e.f.i_2 output) throws IOException {
            if (!this.message_.isEmpty()) {
                output.y(1, getMessage());
            }
        }

        /**
         * Uses the same ordinal mapping as DebugIndoorOutdoor.dynamicMethod; the parse case here
         * has no nested messages, so it ignores the registry.
         */
        public Object dynamicMethod(p_2.j_2 method, Object argument, Object secondArgument) {
            // Dispatches on the position of the requested operation in its enum
            switch (method.ordinal()) {
                case 0:
                    return DEFAULT_INSTANCE;
                case 3:
                    return null;
                case 4:
                    return new Log();
                case 5:
                    return new Builder();
                case 1:
                    p_2.k_2 visitor = (p_2.k_2) argument;
                    Log log = (Log) secondArgument;
                    // Combines the two strings, passing for each whether it is non-empty.
                    this.message_ = visitor.b(!this.message_.isEmpty(), this.message_, !log.message_.isEmpty(), log.message_);
                    return this;
                case 2:
                    i.e.f.h_2 input = (i.e.f.h_2) argument;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.u();
                            if (tag != 0) {
                                // Tag 10 is field 1 (1 << 3 | 2); a repeated occurrence overwrites
                                // the earlier string rather than appending to it.
                                if (tag == 10) {
                                    this.message_ = input.t();
                                } else if (!input.z(tag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (s e) {
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(new s(e.getMessage()));
                        }
                    }
                    break;
                case 6:
                    break;
                case 7:
                    if (PARSER == null) {
                        synchronized (Log.class) {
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
         * Builder for Log following the same copyOnWrite-then-delegate pattern as
         * DebugIndoorOutdoor.Builder.
         */
        public static final class Builder extends p_2.b<Log, Builder> implements LogOrBuilder {
            private Builder() {
                super(Log.DEFAULT_INSTANCE);
            }

            public final Builder clearMessage() {
                copyOnWrite();
                ((Log) instance).clearMessage();
                return this;
            }

            public final String getMessage() {
                return instance.getMessage();
            }

            public final i.e.f.g_2 getMessageBytes() {
                return instance.getMessageBytes();
            }

            public final Builder setMessage(String message) {
                copyOnWrite();
                ((Log) instance).setMessage(message);
                return this;
            }

            public final Builder setMessageBytes(i.e.f.g_2 bytes) {
                copyOnWrite();
                ((Log) instance).setMessageBytes(bytes);
                return this;
            }
        }
    }

    /**
     * Read-only view shared by Log and its Builder.
     */
    public interface LogOrBuilder extends y {
        x getDefaultInstanceForType();

        String getMessage();

        i.e.f.g_2 getMessageBytes();

        boolean isInitialized();
    }

    /**
     * Private so the outer class, which only groups the nested types, is never instantiated.
     */
    private DebugIndoorOutdoorOuterClass() {
    }

    /**
     * Has an empty body, so passing any registry leaves it unchanged.
     */
    public static void registerAllExtensions(m_2 registry) {
    }
}
