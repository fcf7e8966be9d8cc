/*
 * Defines a protobuf-lite response message made of scalar fields, at most one result submessage
 * and an optional analytics submessage. Response keeps the active result submessage in a single
 * Object slot. A tag, responseSubmessageCase_, records which member that is; its value equals the
 * member's field number. The private set, merge and clear methods always update the tag and the
 * slot together. Every static parse method passes its input to GeneratedMessageLite with the
 * shared, frozen default instance as the template, and newBuilder starts from that same instance.
 * writeTo emits fields in ascending field-number order and leaves out any field still at its
 * default.
 */
package es.zaltaren.sdk.v1.messages;

import es.zaltaren.sdk.v1.analytics.messages.Analytics;
import es.zaltaren.sdk.v1.common.messages.types.Provider;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Only a private constructor is declared, so this outer class is never instantiated and serves
 * purely as a holder for the message types.
 */
public final class Responses {
    private Responses() {
    }

    /**
     * The body is empty, so the given registry comes back unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read accessors for every field of Response. The oneof members have no has-methods, so
     * callers check getResponseSubmessageCase() first. Analytics is the only field with a presence
     * check.
     */
    public interface ResponseOrBuilder extends MessageLiteOrBuilder {
        long getMac();

        long getTimestamp();

        /**
         * Tells which of the submessage getters declared below holds the value actually carried by
         * the message.
         */
        Response.ResponseSubmessageCase getResponseSubmessageCase();

        Positioning getPositioning();

        OutOfBuilding getOutOfBuilding();

        Unknown getUnknown();

        DebugInfo getDebugInfo();

        Error getError();

        InvalidPoseComputed getInvalid();

        PingOK getPingOk();

        long getDebugBuilding();

        long getResponseIp();

        int getResponsePort();

        boolean getResponseWithOldProtocol();

        int getPing();

        /**
         * Two views of field 17. The int form is whatever number was stored, possibly one that
         * Provider does not define. The enum form is the typed view of that same number.
         */
        int getProviderValue();

        Provider getProvider();

        OutdoorLocation getOutdoorLocation();

        long getTimestampSession();

        long getIdentifier();

        boolean hasAnalytics();

        Analytics getAnalytics();

        @Override
        MessageLite getDefaultInstanceForType();

        boolean isInitialized();
    }

    /**
     * Immutable message form; its setters, mergers and clearers are private and change only
     * instance fields.
     */
    public static final class Response extends GeneratedMessageLite<Response, Response.Builder> implements ResponseOrBuilder {
        /**
         * Shared template instance. It is frozen in the static block below and used by every parse
         * method and by both newBuilder methods.
         */
        private static final Response DEFAULT_INSTANCE = new Response();
        /**
         * Wire field numbers; no constant is declared for 7 or 9.
         */
        public static final int MAC_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int POSITIONING_FIELD_NUMBER = 3;
        public static final int OUTOFBUILDING_FIELD_NUMBER = 4;
        public static final int UNKNOWN_FIELD_NUMBER = 5;
        public static final int DEBUGINFO_FIELD_NUMBER = 6;
        public static final int ERROR_FIELD_NUMBER = 8;
        public static final int INVALID_FIELD_NUMBER = 10;
        public static final int PINGOK_FIELD_NUMBER = 11;
        public static final int DEBUGBUILDING_FIELD_NUMBER = 12;
        public static final int RESPONSEIP_FIELD_NUMBER = 13;
        public static final int RESPONSEPORT_FIELD_NUMBER = 14;
        public static final int RESPONSEWITHOLDPROTOCOL_FIELD_NUMBER = 15;
        public static final int PING_FIELD_NUMBER = 16;
        public static final int PROVIDER_FIELD_NUMBER = 17;
        public static final int OUTDOORLOCATION_FIELD_NUMBER = 18;
        public static final int TIMESTAMPSESSION_FIELD_NUMBER = 19;
        public static final int IDENTIFIER_FIELD_NUMBER = 20;
        public static final int ANALYTICS_FIELD_NUMBER = 21;
        private static volatile Parser<Response> PARSER;
        private long mac_;
        private long timestamp_;
        /**
         * 0 means no submessage is set. Otherwise the value is the field number of the stored
         * member: 3, 4, 5, 6, 8, 10, 11 or 18.
         */
        private int responseSubmessageCase_ = 0;
        /**
         * Typed only as Object. Readers cast it according to responseSubmessageCase_, so the tag
         * and this slot must always change together.
         */
        private Object responseSubmessage_;
        private long debugBuilding_;
        private long responseIp_;
        private int responsePort_;
        private boolean responseWithOldProtocol_;
        private int ping_;
        /**
         * Kept as the raw enum number, so a value with no Provider constant still survives
         * setProviderValue and writeTo.
         */
        private int provider_;
        private long timestampSession_;
        private long identifier_;
        /**
         * Null means absent. writeTo tests for null and not for the default instance.
         */
        private Analytics analytics_;

        static {
            // Freezes the shared default so that parsing and building from it cannot change it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Response() {
        }

        /**
         * Sets the field to null rather than to Analytics.getDefaultInstance(), so writeTo's null
         * test then skips field 21.
         */
        private void clearAnalytics() {
            this.analytics_ = null;
        }

        private void clearDebugBuilding() {
            this.debugBuilding_ = 0L;
        }

        private void clearDebugInfo() {
            // The guard makes clearing an inactive member a no-op. For example, clearDebugInfo
            // while the case is 3 leaves the Positioning in place.
            if (this.responseSubmessageCase_ == 6) {
                this.responseSubmessageCase_ = 0;
                this.responseSubmessage_ = null;
            }
        }

        private void clearError() {
            if (this.responseSubmessageCase_ == 8) {
                this.responseSubmessageCase_ = 0;
                this.responseSubmessage_ = null;
            }
        }

        private void clearIdentifier() {
            this.identifier_ = 0L;
        }

        private void clearInvalid() {
            if (this.responseSubmessageCase_ == 10) {
                this.responseSubmessageCase_ = 0;
                this.responseSubmessage_ = null;
            }
        }

        private void clearMac() {
            this.mac_ = 0L;
        }

        private void clearOutOfBuilding() {
            if (this.responseSubmessageCase_ == 4) {
                this.responseSubmessageCase_ = 0;
                this.responseSubmessage_ = null;
            }
        }

        private void clearOutdoorLocation() {
            if (this.responseSubmessageCase_ == 18) {
                this.responseSubmessageCase_ = 0;
                this.responseSubmessage_ = null;
            }
        }

        private void clearPing() {
            this.ping_ = 0;
        }

        private void clearPingOk() {
            if (this.responseSubmessageCase_ == 11) {
                this.responseSubmessageCase_ = 0;
                this.responseSubmessage_ = null;
            }
        }

        private void clearPositioning() {
            if (this.responseSubmessageCase_ == 3) {
                this.responseSubmessageCase_ = 0;
                this.responseSubmessage_ = null;
            }
        }

        private void clearProvider() {
            this.provider_ = 0;
        }

        private void clearResponseIp() {
            this.responseIp_ = 0L;
        }

        private void clearResponsePort() {
            this.responsePort_ = 0;
        }

        /**
         * Unlike the per-member clearers, this one drops whichever member is active, with no
         * check.
         */
        private void clearResponseSubmessage() {
            this.responseSubmessageCase_ = 0;
            this.responseSubmessage_ = null;
        }

        private void clearResponseWithOldProtocol() {
            this.responseWithOldProtocol_ = false;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0L;
        }

        private void clearTimestampSession() {
            this.timestampSession_ = 0L;
        }

        private void clearUnknown() {
            if (this.responseSubmessageCase_ == 5) {
                this.responseSubmessageCase_ = 0;
                this.responseSubmessage_ = null;
            }
        }

        public static Response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * With nothing set, or only the default instance set, the value simply replaces the field.
         * Otherwise the fields of the value are merged over the current message. For example, if
         * the current message has only field A set and the value has only field B, the result has
         * both A and B; a field set in both takes the value's version.
         */
        private void mergeAnalytics(Analytics value) {
            Analytics analytics = this.analytics_;
            if (analytics == null || analytics == Analytics.getDefaultInstance()) {
                this.analytics_ = value;
            } else {
                this.analytics_ = Analytics.newBuilder(this.analytics_).mergeFrom(value).buildPartial();
            }
        }

        private void mergeDebugInfo(DebugInfo value) {
            // Merges only when DebugInfo is already the active member and is not the default
            // instance; any other state stores the value as given. buildPartial is used, so the
            // merged result is not checked for initialization.
            this.responseSubmessage_ = this.responseSubmessageCase_ == 6 && this.responseSubmessage_ != DebugInfo.getDefaultInstance() ? ((DebugInfo.Builder) DebugInfo.newBuilder((DebugInfo) this.responseSubmessage_).mergeFrom(value)).buildPartial() : value;
            this.responseSubmessageCase_ = 6;
        }

        private void mergeError(Error value) {
            this.responseSubmessage_ = this.responseSubmessageCase_ == 8 && this.responseSubmessage_ != Error.getDefaultInstance() ? ((Error.Builder) Error.newBuilder((Error) this.responseSubmessage_).mergeFrom(value)).buildPartial() : value;
            this.responseSubmessageCase_ = 8;
        }

        private void mergeInvalid(InvalidPoseComputed value) {
            this.responseSubmessage_ = this.responseSubmessageCase_ == 10 && this.responseSubmessage_ != InvalidPoseComputed.getDefaultInstance() ? ((InvalidPoseComputed.Builder) InvalidPoseComputed.newBuilder((InvalidPoseComputed) this.responseSubmessage_).mergeFrom(value)).buildPartial() : value;
            this.responseSubmessageCase_ = 10;
        }

        private void mergeOutOfBuilding(OutOfBuilding value) {
            // If the active member is any other type, for example case 3, the Positioning is
            // dropped. OutOfBuilding then takes its place.
            this.responseSubmessage_ = this.responseSubmessageCase_ == 4 && this.responseSubmessage_ != OutOfBuilding.getDefaultInstance() ? ((OutOfBuilding.Builder) OutOfBuilding.newBuilder((OutOfBuilding) this.responseSubmessage_).mergeFrom(value)).buildPartial() : value;
            this.responseSubmessageCase_ = 4;
        }

        private void mergeOutdoorLocation(OutdoorLocation value) {
            this.responseSubmessage_ = this.responseSubmessageCase_ == 18 && this.responseSubmessage_ != OutdoorLocation.getDefaultInstance() ? ((OutdoorLocation.Builder) OutdoorLocation.newBuilder((OutdoorLocation) this.responseSubmessage_).mergeFrom(value)).buildPartial() : value;
            this.responseSubmessageCase_ = 18;
        }

        private void mergePingOk(PingOK value) {
            this.responseSubmessage_ = this.responseSubmessageCase_ == 11 && this.responseSubmessage_ != PingOK.getDefaultInstance() ? ((PingOK.Builder) PingOK.newBuilder((PingOK) this.responseSubmessage_).mergeFrom(value)).buildPartial() : value;
            this.responseSubmessageCase_ = 11;
        }

        private void mergePositioning(Positioning value) {
            // Example: with the case at 3 holding a non-default p1, mergePositioning(p2) stores p1
            // overlaid by p2. With the case at 8, it stores p2 and the Error is lost.
            this.responseSubmessage_ = this.responseSubmessageCase_ == 3 && this.responseSubmessage_ != Positioning.getDefaultInstance() ? ((Positioning.Builder) Positioning.newBuilder((Positioning) this.responseSubmessage_).mergeFrom(value)).buildPartial() : value;
            this.responseSubmessageCase_ = 3;
        }

        private void mergeUnknown(Unknown value) {
            this.responseSubmessage_ = this.responseSubmessageCase_ == 5 && this.responseSubmessage_ != Unknown.getDefaultInstance() ? ((Unknown.Builder) Unknown.newBuilder((Unknown) this.responseSubmessage_).mergeFrom(value)).buildPartial() : value;
            this.responseSubmessageCase_ = 5;
        }

        public static Builder newBuilder() {
            // Starts from the frozen default, so the builder begins with every field at its zero
            // value.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Response prototype) {
            // The builder begins as a copy of prototype, since merging it into an all-default
            // message sets exactly the fields set on prototype.
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static Response parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            // Reads a varint length prefix and then parses only that many bytes. This lets several
            // messages share one stream.
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Response parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Each parseFrom overload delegates in the same way. Malformed bytes surface as
            // InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Response parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Response parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Response parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Response parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<Response> parser() {
            // Obtained from the default instance, so it produces Response messages.
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setAnalytics(Analytics.Builder builder) {
            // The builder is not null-checked here; a null argument fails at the build() call.
            this.analytics_ = builder.build();
        }

        private void setAnalytics(Analytics value) {
            // Null is rejected before the assignment, so the only way to make analytics absent
            // again is clearAnalytics.
            Objects.requireNonNull(value);
            this.analytics_ = value;
        }

        private void setDebugBuilding(long value) {
            this.debugBuilding_ = value;
        }

        private void setDebugInfo(DebugInfo.Builder builder) {
            // Setting any member replaces whichever member was active. For example, setDebugInfo
            // while the case is 3 discards the Positioning.
            this.responseSubmessage_ = builder.build();
            this.responseSubmessageCase_ = 6;
        }

        private void setDebugInfo(DebugInfo value) {
            Objects.requireNonNull(value);
            this.responseSubmessage_ = value;
            this.responseSubmessageCase_ = 6;
        }

        private void setError(Error.Builder builder) {
            this.responseSubmessage_ = builder.build();
            this.responseSubmessageCase_ = 8;
        }

        private void setError(Error value) {
            Objects.requireNonNull(value);
            this.responseSubmessage_ = value;
            this.responseSubmessageCase_ = 8;
        }

        private void setIdentifier(long value) {
            this.identifier_ = value;
        }

        private void setInvalid(InvalidPoseComputed.Builder builder) {
            this.responseSubmessage_ = builder.build();
            this.responseSubmessageCase_ = 10;
        }

        private void setInvalid(InvalidPoseComputed value) {
            Objects.requireNonNull(value);
            this.responseSubmessage_ = value;
            this.responseSubmessageCase_ = 10;
        }

        private void setMac(long value) {
            this.mac_ = value;
        }

        private void setOutOfBuilding(OutOfBuilding.Builder builder) {
            this.responseSubmessage_ = builder.build();
            this.responseSubmessageCase_ = 4;
        }

        private void setOutOfBuilding(OutOfBuilding value) {
            Objects.requireNonNull(value);
            this.responseSubmessage_ = value;
            this.responseSubmessageCase_ = 4;
        }

        private void setOutdoorLocation(OutdoorLocation.Builder builder) {
            this.responseSubmessage_ = builder.build();
            this.responseSubmessageCase_ = 18;
        }

        private void setOutdoorLocation(OutdoorLocation value) {
            Objects.requireNonNull(value);
            this.responseSubmessage_ = value;
            this.responseSubmessageCase_ = 18;
        }

        private void setPing(int value) {
            this.ping_ = value;
        }

        private void setPingOk(PingOK.Builder builder) {
            this.responseSubmessage_ = builder.build();
            this.responseSubmessageCase_ = 11;
        }

        private void setPingOk(PingOK value) {
            Objects.requireNonNull(value);
            this.responseSubmessage_ = value;
            this.responseSubmessageCase_ = 11;
        }

        private void setPositioning(Positioning.Builder builder) {
            this.responseSubmessage_ = builder.build();
            this.responseSubmessageCase_ = 3;
        }

        private void setPositioning(Positioning value) {
            Objects.requireNonNull(value);
            this.responseSubmessage_ = value;
            this.responseSubmessageCase_ = 3;
        }

        private void setProvider(Provider value) {
            Objects.requireNonNull(value);
            // Stores only the number, the same form that setProviderValue and writeTo use.
            this.provider_ = value.getNumber();
        }

        private void setProviderValue(int value) {
            // No range check, so numbers outside Provider are kept as given.
            this.provider_ = value;
        }

        private void setResponseIp(long value) {
            this.responseIp_ = value;
        }

        private void setResponsePort(int value) {
            this.responsePort_ = value;
        }

        private void setResponseWithOldProtocol(boolean value) {
            this.responseWithOldProtocol_ = value;
        }

        private void setTimestamp(long value) {
            this.timestamp_ = value;
        }

        private void setTimestampSession(long value) {
            this.timestampSession_ = value;
        }

        private void setUnknown(Unknown.Builder builder) {
            this.responseSubmessage_ = builder.build();
            this.responseSubmessageCase_ = 5;
        }

        private void setUnknown(Unknown value) {
            Objects.requireNonNull(value);
            this.responseSubmessage_ = value;
            this.responseSubmessageCase_ = 5;
        }

        // Fields holding their default value are skipped; only the selected submessage is written.
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            long mac = this.mac_;
            // A zero mac is not written, so a reader of these bytes sees 0 either way.
            if (mac != 0) {
                output.C(1, mac);
            }
            long timestamp = this.timestamp_;
            if (timestamp != 0) {
                output.C(2, timestamp);
            }
            // Each oneof branch compares against its own number. Since the case holds one value,
            // at most one of these branches runs.
            if (this.responseSubmessageCase_ == 3) {
                output.x(3, (Positioning) this.responseSubmessage_);
            }
            if (this.responseSubmessageCase_ == 4) {
                output.x(4, (OutOfBuilding) this.responseSubmessage_);
            }
            if (this.responseSubmessageCase_ == 5) {
                output.x(5, (Unknown) this.responseSubmessage_);
            }
            if (this.responseSubmessageCase_ == 6) {
                output.x(6, (DebugInfo) this.responseSubmessage_);
            }
            if (this.responseSubmessageCase_ == 8) {
                output.x(8, (Error) this.responseSubmessage_);
            }
            if (this.responseSubmessageCase_ == 10) {
                output.x(10, (InvalidPoseComputed) this.responseSubmessage_);
            }
            if (this.responseSubmessageCase_ == 11) {
                output.x(11, (PingOK) this.responseSubmessage_);
            }
            long debugBuilding = this.debugBuilding_;
            if (debugBuilding != 0) {
                output.C(12, debugBuilding);
            }
            long responseIp = this.responseIp_;
            if (responseIp != 0) {
                output.C(13, responseIp);
            }
            int responsePort = this.responsePort_;
            if (responsePort != 0) {
                output.A(14, responsePort);
            }
            boolean responseWithOldProtocol = this.responseWithOldProtocol_;
            // False is the default, so only true is emitted.
            if (responseWithOldProtocol) {
                output.writeBool(15, responseWithOldProtocol);
            }
            int ping = this.ping_;
            if (ping != 0) {
                output.w(16, ping);
            }
            // A provider equal to UNKNOWN's number counts as the default and is omitted. Any other
            // number is written, even one Provider does not define.
            if (this.provider_ != Provider.UNKNOWN.getNumber()) {
                output.w(17, this.provider_);
            }
            // Member 18 is checked here, between fields 17 and 19 rather than with the other oneof
            // members, which keeps the output in ascending field order.
            if (this.responseSubmessageCase_ == 18) {
                output.x(18, (OutdoorLocation) this.responseSubmessage_);
            }
            long timestampSession = this.timestampSession_;
            if (timestampSession != 0) {
                output.C(19, timestampSession);
            }
            long identifier = this.identifier_;
            if (identifier != 0) {
                output.C(20, identifier);
            }
            // Presence is judged by null alone, so a non-null default Analytics is still written
            // as field 21.
            if (this.analytics_ != null) {
                output.x(21, getAnalytics());
            }
        }
    }

}
