/*
 * Defines three immutable message types, each paired with a Builder and a read-only OrBuilder
 * interface: GroundTruth with float x, y and yaw plus an int floorID, BatterySaver with one
 * boolean, and Disconnect with no fields. Values enter only through a Builder, whose setters call
 * copyOnWrite and then the message's private setters, while other code reads through public
 * getters. Each message writes only its non-default fields in writeTo, caches its byte size in
 * memoizedSerializedSize, and parses itself in the tag loop inside dynamicMethod. Every static
 * parse overload delegates to p_2 with the type's DEFAULT_INSTANCE, which a static block makes
 * immutable and which also seeds every new Builder.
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
 * Outer holder with no state of its own; it only groups the message classes and their interfaces.
 */
public final class Messages {

    /**
     * Holds four scalar fields numbered 1 to 4. A field equal to 0 counts as unset, so it is
     * neither written by writeTo nor counted by getSerializedSize.
     */
    public static final class GroundTruth extends i.e.f.p_2<GroundTruth, GroundTruth.Builder> implements GroundTruthOrBuilder {
        /**
         * These numbers must match the tags in the parse loop and the first argument of each write
         * and size call. Changing one without the others breaks round trips.
         */
        public static final int X_FIELD_NUMBER = 1;
        public static final int Y_FIELD_NUMBER = 2;
        public static final int YAW_FIELD_NUMBER = 3;
        public static final int FLOORID_FIELD_NUMBER = 4;
        /**
         * Backing fields start at the Java defaults 0.0F and 0, which are also the values treated
         * as absent on the wire.
         */
        private float x_;
        private float y_;
        private float yaw_;
        private int floorID_;
        /**
         * Created once when the class loads and frozen by the static block at the end. The parse
         * overloads, parser() and each Builder all start from it.
         */
        private static final GroundTruth DEFAULT_INSTANCE = new GroundTruth();
        /**
         * Built lazily in dynamicMethod case 8. Being volatile means a thread that sees it
         * non-null also sees a fully built parser.
         */
        private static volatile i.e.f.z<GroundTruth> PARSER;

        /**
         * Private, so instances come only from DEFAULT_INSTANCE, dynamicMethod case 1 or a
         * Builder.
         */
        private GroundTruth() {
        }

        public final float getX() {
            return this.x_;
        }

        /**
         * Private, so only the Builder changes a message, after its copyOnWrite call; other code
         * can only read.
         */
        private void setX(float x) {
            this.x_ = x;
        }

        /**
         * Clearing restores the default, so the field is dropped from writeTo and
         * getSerializedSize afterwards.
         */
        private void clearX() {
            this.x_ = 0.0F;
        }

        public final float getY() {
            return this.y_;
        }

        private void setY(float y) {
            this.y_ = y;
        }

        private void clearY() {
            this.y_ = 0.0F;
        }

        public final float getYaw() {
            return this.yaw_;
        }

        private void setYaw(float yaw) {
            this.yaw_ = yaw;
        }

        private void clearYaw() {
            this.yaw_ = 0.0F;
        }

        public final int getFloorID() {
            return this.floorID_;
        }

        private void setFloorID(int floorID) {
            this.floorID_ = floorID;
        }

        private void clearFloorID() {
            this.floorID_ = 0;
        }

        /**
         * Writes fields in ascending number order and skips defaults. Because -0.0F != 0.0F is
         * false in Java, a negative zero is not written and reads back as 0.0F; NaN is never equal
         * to zero, so it is written.
         */
        public final void writeTo(i.e.f.i_2 output) throws IOException {
            if (this.x_ != 0.0F) {
                // v writes a float field and A writes the int field. Keep these in step with the e
                // and l calls in getSerializedSize so the computed size equals the bytes written.
                output.v(1, this.x_);
            }

            if (this.y_ != 0.0F) {
                output.v(2, this.y_);
            }

            if (this.yaw_ != 0.0F) {
                output.v(3, this.yaw_);
            }

            if (this.floorID_ != 0) {
                output.A(4, this.floorID_);
            }

        }

        /**
         * Uses memoizedSerializedSize as a cache where -1 means not yet computed; the first call
         * sums the per-field sizes and stores the total. Example: with only x set the size is e(1,
         * x) alone; with every field zero it is 0.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.x_ != 0.0F) {
                    size += i.e.f.i_2.e(1, this.x_);
                }

                if (this.y_ != 0.0F) {
                    size += i.e.f.i_2.e(2, this.y_);
                }

                if (this.yaw_ != 0.0F) {
                    size += i.e.f.i_2.e(3, this.yaw_);
                }

                // floorID is sized with l, matching A in writeTo. A negative floorID still passes
                // the != 0 check and is counted.
                if (this.floorID_ != 0) {
                    size += i.e.f.i_2.l(4, this.floorID_);
                }

                // Caching relies on the field values not changing after the size is first
                // computed.
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        public static GroundTruth getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload passes DEFAULT_INSTANCE to p_2 so that
         * the right message type is produced. The overloads differ only in the input source and
         * the optional m_2 registry, and failures surface as the checked exception s.
         */
        public static GroundTruth parseFrom(i.e.f.g_2 data) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GroundTruth parseFrom(i.e.f.g_2 data, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GroundTruth parseFrom(byte[] data) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GroundTruth parseFrom(byte[] data, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GroundTruth parseFrom(InputStream input) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GroundTruth parseFrom(InputStream input, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GroundTruth parseDelimitedFrom(InputStream input) throws s {
            return i.e.f.p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GroundTruth parseDelimitedFrom(InputStream input, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GroundTruth parseFrom(i.e.f.h_2 input) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GroundTruth parseFrom(i.e.f.h_2 input, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static z<GroundTruth> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builders start from DEFAULT_INSTANCE. The prototype variant then applies mergeFrom with
         * the given message on the fresh builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GroundTruth prototype) {
            return ((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Single dispatch point for per-type operations. The method's ordinal is mapped through a
         * lookup array to the case numbers below, so the cases follow that array rather than the
         * enum's own order.
         */
        public final Object dynamicMethod(p_2.j_2 method, Object arg0, Object arg1) {
            switch(Messages$1.$SwitchMap$i$e$f$p_2$j_2[method.ordinal()]) {
                // Case 1 makes a fresh empty message, case 2 returns the shared default, case 3
                // returns null and case 4 makes a new Builder.
                case 1:
                    return new GroundTruth();
                case 2:
                    return DEFAULT_INSTANCE;
                case 3:
                    return null;
                case 4:
                    return new Builder();
                // Case 5 merges other into this field by field through the visitor. For each side
                // it passes whether the value differs from its default, along with the value
                // itself.
                case 5:
                    p_2.k_2 visitor = (p_2.k_2)arg0;
                    GroundTruth other = (GroundTruth)arg1;
                    this.x_ = visitor.d(this.x_ != 0.0F, this.x_, other.x_ != 0.0F, other.x_);
                    this.y_ = visitor.d(this.y_ != 0.0F, this.y_, other.y_ != 0.0F, other.y_);
                    this.yaw_ = visitor.d(this.yaw_ != 0.0F, this.yaw_, other.yaw_ != 0.0F, other.yaw_);
                    this.floorID_ = visitor.n(this.floorID_ != 0, this.floorID_, other.floorID_ != 0, other.floorID_);
                    return this;
                // Case 6 parses into this from arg0, reading tags until u() returns 0 or z
                // declines a tag.
                case 6:
                    i.e.f.h_2 input = (i.e.f.h_2)arg0;
                    boolean done = false;

                    while(!done) {
                        try {
                            int tag = input.u();
                            // Tags pack field number and wire type as number << 3 | type. 13 = 1
                            // << 3 | 5, and likewise 21 and 29 for fields 2 and 3, are 32-bit
                            // values read by h(); 32 = 4 << 3 | 0 is a varint read by o(). A
                            // repeated tag overwrites the earlier value.
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 13:
                                    this.x_ = input.h();
                                    break;
                                case 21:
                                    this.y_ = input.h();
                                    break;
                                case 29:
                                    this.yaw_ = input.h();
                                    break;
                                case 32:
                                    this.floorID_ = input.o();
                                    break;
                                // Any other tag goes to z. A false result stops the loop;
                                // otherwise parsing continues with the next tag.
                                default:
                                    if (!input.z(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (s protocolException) {
                            throw new RuntimeException(protocolException);
                        } catch (IOException ioException) {
                            throw new RuntimeException(new s(ioException.getMessage()));
                        }
                    }
                // After parsing, control falls through to case 7, leaves the switch and returns
                // DEFAULT_INSTANCE rather than this.
                case 7:
                    break;
                // Double-checked locking: the outer check avoids locking once PARSER exists, and
                // the inner one stops two threads from each building a parser.
                case 8:
                    if (PARSER == null) {
                        synchronized(GroundTruth.class) {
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

        static {
            // Runs after the static field initializers, so DEFAULT_INSTANCE already exists.
            // Freezing it lets it be shared by every Builder and parse call.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Holds a working message in instance. Getters read it directly, and every setter or
         * clearer calls copyOnWrite before the private mutator, then returns this for chaining.
         */
        public static final class Builder extends p_2.b<GroundTruth, Builder> implements GroundTruthOrBuilder {
            /**
             * Starts from the shared DEFAULT_INSTANCE, which is why each change is preceded by
             * copyOnWrite; keep that order when adding setters.
             */
            private Builder() {
                super(GroundTruth.DEFAULT_INSTANCE);
            }

            public final float getX() {
                return this.instance.getX();
            }

            public final Builder setX(float value) {
                this.copyOnWrite();
                ((GroundTruth)this.instance).setX(value);
                return this;
            }

            public final Builder clearX() {
                this.copyOnWrite();
                ((GroundTruth)this.instance).clearX();
                return this;
            }

            public final float getY() {
                return this.instance.getY();
            }

            public final Builder setY(float value) {
                this.copyOnWrite();
                ((GroundTruth)this.instance).setY(value);
                return this;
            }

            public final Builder clearY() {
                this.copyOnWrite();
                ((GroundTruth)this.instance).clearY();
                return this;
            }

            public final float getYaw() {
                return this.instance.getYaw();
            }

            public final Builder setYaw(float value) {
                this.copyOnWrite();
                ((GroundTruth)this.instance).setYaw(value);
                return this;
            }

            public final Builder clearYaw() {
                this.copyOnWrite();
                ((GroundTruth)this.instance).clearYaw();
                return this;
            }

            public final int getFloorID() {
                return this.instance.getFloorID();
            }

            public final Builder setFloorID(int value) {
                this.copyOnWrite();
                ((GroundTruth)this.instance).setFloorID(value);
                return this;
            }

            public final Builder clearFloorID() {
                this.copyOnWrite();
                ((GroundTruth)this.instance).clearFloorID();
                return this;
            }
        }
    }

    /**
     * Read-only view shared by GroundTruth and its Builder, so code that only reads fields can
     * accept either.
     */
    public interface GroundTruthOrBuilder extends y {
        boolean isInitialized();

        float getX();

        float getY();

        float getYaw();

        int getFloorID();

        x getDefaultInstanceForType();
    }

    /**
     * One boolean field, number 1. False is the default and is never written.
     */
    public static final class BatterySaver extends i.e.f.p_2<BatterySaver, BatterySaver.Builder> implements BatterySaverOrBuilder {
        public static final int ENABLED_FIELD_NUMBER = 1;
        private boolean enabled_;
        private static final BatterySaver DEFAULT_INSTANCE = new BatterySaver();
        private static volatile i.e.f.z<BatterySaver> PARSER;

        private BatterySaver() {
        }

        public final boolean getEnabled() {
            return this.enabled_;
        }

        private void setEnabled(boolean enabled) {
            this.enabled_ = enabled;
        }

        private void clearEnabled() {
            this.enabled_ = false;
        }

        /**
         * Writes field 1 only when enabled is true, so a disabled message serializes to zero
         * bytes.
         */
        public final void writeTo(i.e.f.i_2 output) throws IOException {
            boolean enabled = this.enabled_;
            if (enabled) {
                output.r(1, enabled);
            }

        }

        /**
         * Same -1 cache as GroundTruth: the size is b(1, true) when enabled and 0 otherwise.
         */
        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                boolean enabled = this.enabled_;
                if (enabled) {
                    size += i.e.f.i_2.b(1, enabled);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        public static BatterySaver getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static BatterySaver parseFrom(i.e.f.g_2 data) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BatterySaver parseFrom(i.e.f.g_2 data, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BatterySaver parseFrom(byte[] data) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BatterySaver parseFrom(byte[] data, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BatterySaver parseFrom(InputStream input) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BatterySaver parseFrom(InputStream input, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BatterySaver parseDelimitedFrom(InputStream input) throws s {
            return i.e.f.p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BatterySaver parseDelimitedFrom(InputStream input, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BatterySaver parseFrom(i.e.f.h_2 input) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BatterySaver parseFrom(i.e.f.h_2 input, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static z<BatterySaver> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BatterySaver prototype) {
            return ((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public final Object dynamicMethod(p_2.j_2 method, Object arg0, Object arg1) {
            switch(Messages$1.$SwitchMap$i$e$f$p_2$j_2[method.ordinal()]) {
                case 1:
                    return new BatterySaver();
                case 2:
                    return DEFAULT_INSTANCE;
                case 3:
                    return null;
                case 4:
                    return new Builder();
                case 5:
                    p_2.k_2 visitor = (p_2.k_2)arg0;
                    BatterySaver other = (BatterySaver)arg1;
                    // For a boolean, the value doubles as its own has-value flag because false is
                    // the default. The visitor therefore sees a set field only on a side that is
                    // enabled.
                    this.enabled_ = visitor.i(this.enabled_, this.enabled_, other.enabled_, other.enabled_);
                    return this;
                case 6:
                    i.e.f.h_2 input = (i.e.f.h_2)arg0;
                    boolean done = false;

                    while(!done) {
                        try {
                            int tag = input.u();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 8 = 1 << 3 | 0, which is field 1 as a varint, read by e() as a
                                // boolean.
                                case 8:
                                    this.enabled_ = input.e();
                                    break;
                                default:
                                    if (!input.z(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (s protocolException) {
                            throw new RuntimeException(protocolException);
                        } catch (IOException ioException) {
                            throw new RuntimeException(new s(ioException.getMessage()));
                        }
                    }
                // As in GroundTruth, parsing falls through here and the method returns
                // DEFAULT_INSTANCE.
                case 7:
                    break;
                case 8:
                    if (PARSER == null) {
                        synchronized(BatterySaver.class) {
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

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Same copyOnWrite-then-mutate pattern as the GroundTruth Builder, for the single enabled
         * field.
         */
        public static final class Builder extends p_2.b<BatterySaver, Builder> implements BatterySaverOrBuilder {
            private Builder() {
                super(BatterySaver.DEFAULT_INSTANCE);
            }

            public final boolean getEnabled() {
                return this.instance.getEnabled();
            }

            public final Builder setEnabled(boolean value) {
                this.copyOnWrite();
                ((BatterySaver)this.instance).setEnabled(value);
                return this;
            }

            public final Builder clearEnabled() {
                this.copyOnWrite();
                ((BatterySaver)this.instance).clearEnabled();
                return this;
            }
        }
    }

    /**
     * Read-only view shared by BatterySaver and its Builder.
     */
    public interface BatterySaverOrBuilder extends y {
        boolean isInitialized();

        boolean getEnabled();

        x getDefaultInstanceForType();
    }

    /**
     * Carries no fields. It writes nothing, sizes to 0, and its parse loop only hands each nonzero
     * tag to z.
     */
    public static final class Disconnect extends i.e.f.p_2<Disconnect, Disconnect.Builder> implements DisconnectOrBuilder {
        private static final Disconnect DEFAULT_INSTANCE = new Disconnect();
        private static volatile i.e.f.z<Disconnect> PARSER;

        private Disconnect() {
        }

        /**
         * There is no field to write, so the encoding is empty.
         */
        public final void writeTo(i.e.f.i_2 output) {
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                // The size is always 0, but it is still stored so later calls take the cached
                // path.
                size = 0;
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        public static Disconnect getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Disconnect parseFrom(i.e.f.g_2 data) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Disconnect parseFrom(i.e.f.g_2 data, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Disconnect parseFrom(byte[] data) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Disconnect parseFrom(byte[] data, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Disconnect parseFrom(InputStream input) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Disconnect parseFrom(InputStream input, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Disconnect parseDelimitedFrom(InputStream input) throws s {
            return i.e.f.p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Disconnect parseDelimitedFrom(InputStream input, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Disconnect parseFrom(i.e.f.h_2 input) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Disconnect parseFrom(i.e.f.h_2 input, m_2 extensionRegistry) throws s {
            return i.e.f.p_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static z<Disconnect> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Disconnect prototype) {
            return ((Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public final Object dynamicMethod(p_2.j_2 method, Object arg0, Object arg1) {
            switch(Messages$1.$SwitchMap$i$e$f$p_2$j_2[method.ordinal()]) {
                case 1:
                    return new Disconnect();
                case 2:
                    return DEFAULT_INSTANCE;
                case 3:
                    return null;
                case 4:
                    return new Builder();
                case 5:
                    // With no fields to merge, this is returned unchanged.
                    return this;
                case 6:
                    i.e.f.h_2 input = (i.e.f.h_2)arg0;
                    boolean done = false;

                    while(!done) {
                        try {
                            int tag = input.u();
                            switch(tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Every nonzero tag is unknown here and goes to z; a false result
                                // ends the loop.
                                default:
                                    if (!input.z(tag)) {
                                        done = true;
                                    }
                            }
                        } catch (s protocolException) {
                            throw new RuntimeException(protocolException);
                        } catch (IOException ioException) {
                            throw new RuntimeException(new s(ioException.getMessage()));
                        }
                    }
                // Falls through from parsing and returns DEFAULT_INSTANCE, as in the other
                // messages.
                case 7:
                    break;
                case 8:
                    if (PARSER == null) {
                        synchronized(Disconnect.class) {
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

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Has no setters, so a Builder can only produce an empty Disconnect.
         */
        public static final class Builder extends p_2.b<Disconnect, Builder> implements DisconnectOrBuilder {
            private Builder() {
                super(Disconnect.DEFAULT_INSTANCE);
            }
        }
    }

    /**
     * Read-only view shared by Disconnect and its Builder; it exposes only the inherited checks.
     */
    public interface DisconnectOrBuilder extends y {
        boolean isInitialized();

        x getDefaultInstanceForType();
    }


}
