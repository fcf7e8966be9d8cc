/*
 * Defines a protobuf-lite message, ZaltarenMessage, with eleven scalar fields, an optional
 * GroundTruth field and a one-of slot that holds at most one of eleven submessage types at a time.
 * Each field has private set and clear helpers that change the instance in place, and each message
 * field also has a merge helper. writeTo emits only the fields that differ from their defaults, in
 * ascending field-number order. The shared default instance is made immutable when the class
 * loads. It then serves as the prototype for newBuilder and for every parseFrom and
 * parseDelimitedFrom overload, and all of those hand the work to GeneratedMessageLite.
 */
package es.zaltaren.sdk.v1.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import es.zaltaren.sdk.v1.core.proto.types.Provider;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Holder for the message types; the private constructor keeps it from being instantiated.
 */
public final class Messages {
    private Messages() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by ZaltarenMessage and its Builder. Scalar getters return 0 or false when
     * unset. Only gt has a has-method, so only gt can tell "unset" apart from "set to the
     * default".
     */
    public interface ZaltarenMessageOrBuilder extends MessageLiteOrBuilder {
        BatterySaver getBatterySaver();

        long getBuildingId();

        int getClientIp();

        int getClientPort();

        Config getConfig();

        DebugInfo getDebug();

        @Override
        MessageLite getDefaultInstanceForType();

        Disconnect getDisconnect();

        GroundTruth getGt();

        long getIdentifier();

        InitPositioned getInit();

        LocationRequest getLocationRequest();

        long getMac();

        Ping getPing();

        Provider getProvider();

        /**
         * Exposes the raw number that setProviderValue stores without checking it against
         * Provider's constants.
         */
        int getProviderValue();

        int getProxyPort();

        Reset getReset();

        boolean getResponseWithOldProtocol();

        Set getSet();

        Status getStatus();

        Stop getStop();

        /**
         * Reports which member of the submessage one-of is currently held, derived from
         * submessageCase_.
         */
        ZaltarenMessage.SubmessageCase getSubmessageCase();

        long getTimestamp();

        long getTimestampReceive();

        long getTimestampSession();

        boolean hasGt();

        @Override
        boolean isInitialized();
    }

    /**
     * Instances are changed only through the private helpers below, and DEFAULT_INSTANCE is shared
     * by every caller, so code outside this class reads messages and never edits them.
     */
    public static final class ZaltarenMessage extends GeneratedMessageLite<ZaltarenMessage, ZaltarenMessage.Builder> implements ZaltarenMessageOrBuilder {
        /**
         * Wire tags for the fields; they cover 1 through 24 with 10 unused, and changing one makes
         * already-encoded data decode into the wrong field.
         */
        public static final int BATTERYSAVER_FIELD_NUMBER = 22;
        public static final int BUILDINGID_FIELD_NUMBER = 13;
        public static final int CLIENT_IP_FIELD_NUMBER = 15;
        public static final int CLIENT_PORT_FIELD_NUMBER = 16;
        public static final int CONFIG_FIELD_NUMBER = 8;
        public static final int DEBUG_FIELD_NUMBER = 6;
        public static final int DISCONNECT_FIELD_NUMBER = 21;
        public static final int GT_FIELD_NUMBER = 12;
        public static final int IDENTIFIER_FIELD_NUMBER = 24;
        public static final int INIT_FIELD_NUMBER = 7;
        public static final int LOCATIONREQUEST_FIELD_NUMBER = 19;
        public static final int MAC_FIELD_NUMBER = 1;
        private static volatile Parser<ZaltarenMessage> PARSER = null;
        public static final int PING_FIELD_NUMBER = 9;
        public static final int PROVIDER_FIELD_NUMBER = 18;
        public static final int PROXY_PORT_FIELD_NUMBER = 17;
        public static final int RESET_FIELD_NUMBER = 4;
        public static final int RESPONSEWITHOLDPROTOCOL_FIELD_NUMBER = 11;
        public static final int SET_FIELD_NUMBER = 3;
        public static final int STATUS_FIELD_NUMBER = 20;
        public static final int STOP_FIELD_NUMBER = 5;
        public static final int TIMESTAMPRECEIVE_FIELD_NUMBER = 14;
        public static final int TIMESTAMPSESSION_FIELD_NUMBER = 23;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        /**
         * All-defaults prototype shared by the builders and parsers; the static block makes it
         * immutable before any of them run.
         */
        private static final ZaltarenMessage DEFAULT_INSTANCE = new ZaltarenMessage();
        /**
         * Scalar fields start at 0 or false and writeTo omits any field still at that value, so
         * after serialization a field explicitly set to 0 cannot be told apart from one never set.
         */
        private int clientIp_;
        private int clientPort_;
        /**
         * The only message field outside the one-of; null means unset, and writeTo emits field 12
         * whenever it is non-null, even when it holds the default instance.
         */
        private GroundTruth gt_;
        private int proxyPort_;
        private boolean responseWithOldProtocol_;
        // Holds the one active submessage; submessageCase_ is its field number, or 0 when none is set
        private Object submessage_;
        /**
         * Checked before every cast of submessage_, so every helper updates the two fields
         * together.
         */
        private int submessageCase_ = 0;
        private long mac_;
        private long timestamp_;
        private long buildingId_;
        private long timestampReceive_;
        private long timestampSession_;
        private long identifier_;
        /**
         * Holds the enum's wire number rather than the constant, so numbers without a Provider
         * constant can be kept; writeTo skips it when it equals Provider.UNKNOWN's number.
         */
        private int provider_;

        static {
            // Runs at class load before any builder or parse, so the prototype that newBuilder and
            // parseFrom start from is already immutable.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private, so callers get instances from newBuilder or the parse methods.
         */
        private ZaltarenMessage() {
        }

        /**
         * Drops whichever one-of member is active, unlike the per-member clear methods, which act
         * only when their own case is current.
         */
        private void clearSubmessage() {
            this.submessageCase_ = 0;
            this.submessage_ = null;
        }

        private void setMac(long value) {
            this.mac_ = value;
        }

        /**
         * Writing the default back makes writeTo omit field 1 again.
         */
        private void clearMac() {
            this.mac_ = 0;
        }

        private void setTimestamp(long value) {
            this.timestamp_ = value;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        /**
         * Replaces any active one-of member, whatever its case, and sets the case to 3; a null
         * value throws before any state changes, so the old member stays in place.
         */
        private void setSet(Set value) {
            Objects.requireNonNull(value);
            this.submessage_ = value;
            this.submessageCase_ = 3;
        }

        /**
         * Stores the message built from the builder under case 3, displacing any other active
         * member just as the plain overload does.
         */
        private void setSet(Set.Builder builderForValue) {
            this.submessage_ = builderForValue.build();
            this.submessageCase_ = 3;
        }

        /**
         * If case 3 is active with a non-default Set, the stored Set goes into a builder, value's
         * fields are merged over it, and buildPartial keeps the result even if it is incomplete.
         * In any other state value simply replaces what is held. Example: with Stop active (case
         * 5), mergeSet(s) discards the Stop and leaves s under case 3.
         */
        private void mergeSet(Set value) {
            // This is an identity test against the default instance, so an empty Set that is a
            // separate object still takes the merge path.
            if (this.submessageCase_ != 3 || this.submessage_ == Set.getDefaultInstance()) {
                this.submessage_ = value;
            } else {
                this.submessage_ = Set.newBuilder((Set) this.submessage_).mergeFrom(value).buildPartial();
            }
            this.submessageCase_ = 3;
        }

        /**
         * Does nothing when another member is active, so clearSet while a Reset is held keeps the
         * Reset.
         */
        private void clearSet() {
            if (this.submessageCase_ == 3) {
                this.submessageCase_ = 0;
                this.submessage_ = null;
            }
        }

        /**
         * Reset uses case 4 and follows the same set, merge and clear rules as Set.
         */
        private void setReset(Reset value) {
            Objects.requireNonNull(value);
            this.submessage_ = value;
            this.submessageCase_ = 4;
        }

        private void setReset(Reset.Builder builderForValue) {
            this.submessage_ = builderForValue.build();
            this.submessageCase_ = 4;
        }

        /**
         * Merges only into an active, non-default Reset; otherwise value replaces whatever member
         * is held.
         */
        private void mergeReset(Reset value) {
            if (this.submessageCase_ != 4 || this.submessage_ == Reset.getDefaultInstance()) {
                this.submessage_ = value;
            } else {
                this.submessage_ = Reset.newBuilder((Reset) this.submessage_).mergeFrom(value).buildPartial();
            }
            this.submessageCase_ = 4;
        }

        private void clearReset() {
            if (this.submessageCase_ == 4) {
                this.submessageCase_ = 0;
                this.submessage_ = null;
            }
        }

        /**
         * Stop uses case 5 with the same replace-on-set rule.
         */
        private void setStop(Stop value) {
            Objects.requireNonNull(value);
            this.submessage_ = value;
            this.submessageCase_ = 5;
        }

        private void setStop(Stop.Builder builderForValue) {
            this.submessage_ = builderForValue.build();
            this.submessageCase_ = 5;
        }

        private void mergeStop(Stop value) {
            if (this.submessageCase_ != 5 || this.submessage_ == Stop.getDefaultInstance()) {
                this.submessage_ = value;
            } else {
                this.submessage_ = Stop.newBuilder((Stop) this.submessage_).mergeFrom(value).buildPartial();
            }
            this.submessageCase_ = 5;
        }

        private void clearStop() {
            if (this.submessageCase_ == 5) {
                this.submessageCase_ = 0;
                this.submessage_ = null;
            }
        }

        /**
         * DebugInfo uses case 6; setting it discards any other active member.
         */
        private void setDebug(DebugInfo value) {
            Objects.requireNonNull(value);
            this.submessage_ = value;
            this.submessageCase_ = 6;
        }

        private void setDebug(DebugInfo.Builder builderForValue) {
            this.submessage_ = builderForValue.build();
            this.submessageCase_ = 6;
        }

        private void mergeDebug(DebugInfo value) {
            if (this.submessageCase_ != 6 || this.submessage_ == DebugInfo.getDefaultInstance()) {
                this.submessage_ = value;
            } else {
                this.submessage_ = DebugInfo.newBuilder((DebugInfo) this.submessage_).mergeFrom(value).buildPartial();
            }
            this.submessageCase_ = 6;
        }

        private void clearDebug() {
            if (this.submessageCase_ == 6) {
                this.submessageCase_ = 0;
                this.submessage_ = null;
            }
        }

        /**
         * InitPositioned uses case 7, matching INIT_FIELD_NUMBER.
         */
        private void setInit(InitPositioned value) {
            Objects.requireNonNull(value);
            this.submessage_ = value;
            this.submessageCase_ = 7;
        }

        private void setInit(InitPositioned.Builder builderForValue) {
            this.submessage_ = builderForValue.build();
            this.submessageCase_ = 7;
        }

        private void mergeInit(InitPositioned value) {
            if (this.submessageCase_ != 7 || this.submessage_ == InitPositioned.getDefaultInstance()) {
                this.submessage_ = value;
            } else {
                this.submessage_ = InitPositioned.newBuilder((InitPositioned) this.submessage_).mergeFrom(value).buildPartial();
            }
            this.submessageCase_ = 7;
        }

        private void clearInit() {
            if (this.submessageCase_ == 7) {
                this.submessageCase_ = 0;
                this.submessage_ = null;
            }
        }

        /**
         * Config uses case 8; mergeConfig below merges only when case 8 already holds a
         * non-default Config.
         */
        private void setConfig(Config value) {
            Objects.requireNonNull(value);
            this.submessage_ = value;
            this.submessageCase_ = 8;
        }

        private void setConfig(Config.Builder builderForValue) {
            this.submessage_ = builderForValue.build();
            this.submessageCase_ = 8;
        }

        private void mergeConfig(Config value) {
            if (this.submessageCase_ != 8 || this.submessage_ == Config.getDefaultInstance()) {
                this.submessage_ = value;
            } else {
                this.submessage_ = Config.newBuilder((Config) this.submessage_).mergeFrom(value).buildPartial();
            }
            this.submessageCase_ = 8;
        }

        private void clearConfig() {
            if (this.submessageCase_ == 8) {
                this.submessageCase_ = 0;
                this.submessage_ = null;
            }
        }

        /**
         * Ping uses case 9, the last one-of member before the numbering jumps to 19.
         */
        private void setPing(Ping value) {
            Objects.requireNonNull(value);
            this.submessage_ = value;
            this.submessageCase_ = 9;
        }

        private void setPing(Ping.Builder builderForValue) {
            this.submessage_ = builderForValue.build();
            this.submessageCase_ = 9;
        }

        private void mergePing(Ping value) {
            if (this.submessageCase_ != 9 || this.submessage_ == Ping.getDefaultInstance()) {
                this.submessage_ = value;
            } else {
                this.submessage_ = Ping.newBuilder((Ping) this.submessage_).mergeFrom(value).buildPartial();
            }
            this.submessageCase_ = 9;
        }

        private void clearPing() {
            if (this.submessageCase_ == 9) {
                this.submessageCase_ = 0;
                this.submessage_ = null;
            }
        }

        /**
         * LocationRequest uses case 19, so the one-of's numbers skip from 9 to 19, and writeTo
         * handles it after field 18.
         */
        private void setLocationRequest(LocationRequest value) {
            Objects.requireNonNull(value);
            this.submessage_ = value;
            this.submessageCase_ = 19;
        }

        private void setLocationRequest(LocationRequest.Builder builderForValue) {
            this.submessage_ = builderForValue.build();
            this.submessageCase_ = 19;
        }

        private void mergeLocationRequest(LocationRequest value) {
            if (this.submessageCase_ != 19 || this.submessage_ == LocationRequest.getDefaultInstance()) {
                this.submessage_ = value;
            } else {
                this.submessage_ = LocationRequest.newBuilder((LocationRequest) this.submessage_).mergeFrom(value).buildPartial();
            }
            this.submessageCase_ = 19;
        }

        private void clearLocationRequest() {
            if (this.submessageCase_ == 19) {
                this.submessageCase_ = 0;
                this.submessage_ = null;
            }
        }

        /**
         * Status uses case 20 under the same replace, merge and clear rules.
         */
        private void setStatus(Status value) {
            Objects.requireNonNull(value);
            this.submessage_ = value;
            this.submessageCase_ = 20;
        }

        private void setStatus(Status.Builder builderForValue) {
            this.submessage_ = builderForValue.build();
            this.submessageCase_ = 20;
        }

        private void mergeStatus(Status value) {
            if (this.submessageCase_ != 20 || this.submessage_ == Status.getDefaultInstance()) {
                this.submessage_ = value;
            } else {
                this.submessage_ = Status.newBuilder((Status) this.submessage_).mergeFrom(value).buildPartial();
            }
            this.submessageCase_ = 20;
        }

        private void clearStatus() {
            if (this.submessageCase_ == 20) {
                this.submessageCase_ = 0;
                this.submessage_ = null;
            }
        }

        /**
         * Disconnect uses case 21; clearDisconnect leaves any other active member alone.
         */
        private void setDisconnect(Disconnect value) {
            Objects.requireNonNull(value);
            this.submessage_ = value;
            this.submessageCase_ = 21;
        }

        private void setDisconnect(Disconnect.Builder builderForValue) {
            this.submessage_ = builderForValue.build();
            this.submessageCase_ = 21;
        }

        private void mergeDisconnect(Disconnect value) {
            if (this.submessageCase_ != 21 || this.submessage_ == Disconnect.getDefaultInstance()) {
                this.submessage_ = value;
            } else {
                this.submessage_ = Disconnect.newBuilder((Disconnect) this.submessage_).mergeFrom(value).buildPartial();
            }
            this.submessageCase_ = 21;
        }

        private void clearDisconnect() {
            if (this.submessageCase_ == 21) {
                this.submessageCase_ = 0;
                this.submessage_ = null;
            }
        }

        /**
         * BatterySaver uses case 22, the highest one-of number.
         */
        private void setBatterySaver(BatterySaver value) {
            Objects.requireNonNull(value);
            this.submessage_ = value;
            this.submessageCase_ = 22;
        }

        private void setBatterySaver(BatterySaver.Builder builderForValue) {
            this.submessage_ = builderForValue.build();
            this.submessageCase_ = 22;
        }

        private void mergeBatterySaver(BatterySaver value) {
            if (this.submessageCase_ != 22 || this.submessage_ == BatterySaver.getDefaultInstance()) {
                this.submessage_ = value;
            } else {
                this.submessage_ = BatterySaver.newBuilder((BatterySaver) this.submessage_).mergeFrom(value).buildPartial();
            }
            this.submessageCase_ = 22;
        }

        private void clearBatterySaver() {
            if (this.submessageCase_ == 22) {
                this.submessageCase_ = 0;
                this.submessage_ = null;
            }
        }

        /**
         * Only true reaches the wire, so a reader cannot tell false from unset.
         */
        private void setResponseWithOldProtocol(boolean value) {
            this.responseWithOldProtocol_ = value;
        }

        private void clearResponseWithOldProtocol() {
            this.responseWithOldProtocol_ = false;
        }

        private void setBuildingId(long value) {
            this.buildingId_ = value;
        }

        private void clearBuildingId() {
            this.buildingId_ = 0;
        }

        /**
         * Sets gt_ outside the one-of, so it coexists with whichever submessage is active.
         */
        private void setGt(GroundTruth value) {
            Objects.requireNonNull(value);
            this.gt_ = value;
        }

        private void setGt(GroundTruth.Builder builderForValue) {
            this.gt_ = builderForValue.build();
        }

        /**
         * Works like the one-of merges but tests for null instead of a case. When gt_ is null or
         * the default instance, value is stored as it is; otherwise value's fields are merged over
         * a builder copy of the current GroundTruth and buildPartial keeps the result.
         */
        private void mergeGt(GroundTruth value) {
            GroundTruth groundTruth = this.gt_;
            if (groundTruth == null || groundTruth == GroundTruth.getDefaultInstance()) {
                this.gt_ = value;
            } else {
                this.gt_ = GroundTruth.newBuilder(this.gt_).mergeFrom(value).buildPartial();
            }
        }

        /**
         * Setting null rather than the default instance is what makes writeTo skip field 12.
         */
        private void clearGt() {
            this.gt_ = null;
        }

        private void setTimestampReceive(long value) {
            this.timestampReceive_ = value;
        }

        private void clearTimestampReceive() {
            this.timestampReceive_ = 0;
        }

        private void setClientIp(int value) {
            this.clientIp_ = value;
        }

        private void clearClientIp() {
            this.clientIp_ = 0;
        }

        private void setClientPort(int value) {
            this.clientPort_ = value;
        }

        private void clearClientPort() {
            this.clientPort_ = 0;
        }

        private void setProxyPort(int value) {
            this.proxyPort_ = value;
        }

        private void clearProxyPort() {
            this.proxyPort_ = 0;
        }

        /**
         * Stores any int as given; no check is made against Provider's constants.
         */
        private void setProviderValue(int value) {
            this.provider_ = value;
        }

        /**
         * Stores the constant's number, so setProvider(Provider.UNKNOWN) leaves field 18 out of
         * writeTo.
         */
        private void setProvider(Provider value) {
            Objects.requireNonNull(value);
            this.provider_ = value.getNumber();
        }

        /**
         * Resets to 0; writeTo omits it only if 0 is Provider.UNKNOWN's number.
         */
        private void clearProvider() {
            this.provider_ = 0;
        }

        private void setTimestampSession(long value) {
            this.timestampSession_ = value;
        }

        private void clearTimestampSession() {
            this.timestampSession_ = 0;
        }

        /**
         * Stores the value without any range check; writeTo omits field 24 only when it is 0.
         */
        private void setIdentifier(long value) {
            this.identifier_ = value;
        }

        private void clearIdentifier() {
            this.identifier_ = 0;
        }

        /**
         * Fields go out in ascending field-number order, each only when it differs from its
         * default. Scalars are compared with 0 or false, gt with null, provider with
         * Provider.UNKNOWN and one-of members with submessageCase_. The one-of checks sit at their
         * places in the sequence so members keep number order, and at most one matches because the
         * case holds a single value. Example: mac 5 plus an active Ping gives field 1, then field
         * 9.
         */
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            long mac = this.mac_;
            if (mac != 0) {
                output.C(1, mac);
            }
            long timestamp = this.timestamp_;
            if (timestamp != 0) {
                output.C(2, timestamp);
            }
            // Each cast relies on the invariant that a given case number is only ever stored
            // alongside the matching type by that member's setter or merge.
            if (this.submessageCase_ == 3) {
                output.x(3, (Set) this.submessage_);
            }
            if (this.submessageCase_ == 4) {
                output.x(4, (Reset) this.submessage_);
            }
            if (this.submessageCase_ == 5) {
                output.x(5, (Stop) this.submessage_);
            }
            if (this.submessageCase_ == 6) {
                output.x(6, (DebugInfo) this.submessage_);
            }
            if (this.submessageCase_ == 7) {
                output.x(7, (InitPositioned) this.submessage_);
            }
            if (this.submessageCase_ == 8) {
                output.x(8, (Config) this.submessage_);
            }
            if (this.submessageCase_ == 9) {
                output.x(9, (Ping) this.submessage_);
            }
            // Field 10 has no entry, so the output goes from 9 straight to 11.
            boolean responseWithOldProtocol = this.responseWithOldProtocol_;
            if (responseWithOldProtocol) {
                output.writeBool(11, responseWithOldProtocol);
            }
            if (this.gt_ != null) {
                // Reads through getGt() even though the null check above already ensures gt_ holds
                // a value.
                output.x(12, getGt());
            }
            long buildingId = this.buildingId_;
            if (buildingId != 0) {
                output.C(13, buildingId);
            }
            long timestampReceive = this.timestampReceive_;
            if (timestampReceive != 0) {
                output.C(14, timestampReceive);
            }
            int clientIp = this.clientIp_;
            if (clientIp != 0) {
                output.A(15, clientIp);
            }
            int clientPort = this.clientPort_;
            if (clientPort != 0) {
                output.A(16, clientPort);
            }
            int proxyPort = this.proxyPort_;
            if (proxyPort != 0) {
                output.A(17, proxyPort);
            }
            // Compares with the enum's number rather than a literal 0.
            if (this.provider_ != Provider.UNKNOWN.getNumber()) {
                output.w(18, this.provider_);
            }
            // The four high-numbered one-of members are written here, after provider, to keep
            // ascending order.
            if (this.submessageCase_ == 19) {
                output.x(19, (LocationRequest) this.submessage_);
            }
            if (this.submessageCase_ == 20) {
                output.x(20, (Status) this.submessage_);
            }
            if (this.submessageCase_ == 21) {
                output.x(21, (Disconnect) this.submessage_);
            }
            if (this.submessageCase_ == 22) {
                output.x(22, (BatterySaver) this.submessage_);
            }
            long timestampSession = this.timestampSession_;
            if (timestampSession != 0) {
                output.C(23, timestampSession);
            }
            long identifier = this.identifier_;
            if (identifier != 0) {
                output.C(24, identifier);
            }
        }

        /**
         * Returns the shared immutable prototype, not a new object.
         */
        public static ZaltarenMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Fetched from the default instance on each call, so every parse entry point uses the same
         * prototype.
         */
        public static Parser<ZaltarenMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Starts from the all-default prototype, so a fresh builder has no fields set and no
         * one-of member active.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Seeds a builder from the default instance and then merges the given message into it.
         */
        public static Builder newBuilder(ZaltarenMessage message) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(message);
        }

        /**
         * Each parseFrom overload passes DEFAULT_INSTANCE as the prototype and throws
         * InvalidProtocolBufferException on malformed input; the overloads that take a registry
         * pass it through for extension lookup.
         */
        public static ZaltarenMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZaltarenMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZaltarenMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZaltarenMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message, so a stream that holds several messages
         * needs parseDelimitedFrom instead.
         */
        public static ZaltarenMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZaltarenMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then only that many bytes, so several messages written
         * with length prefixes can be read one after another from one stream.
         */
        public static ZaltarenMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZaltarenMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from the coded stream's current position rather than from a fresh buffer.
         */
        public static ZaltarenMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZaltarenMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }
}
