/*
 * Defines a protocol-buffers lite Response message, its Builder, an enum naming which member of
 * the message's response-submessage oneof is set, and a read interface that both the message and
 * the builder implement. A Builder wraps one Response, starting from the shared default instance.
 * Every clear, merge and set method on the Builder first calls copyOnWrite and then forwards the
 * change to that wrapped Response, so building means editing one private message rather than
 * keeping separate builder fields. Builder getters read straight from the same wrapped instance.
 * Callers chain the returned Builder and use getResponseSubmessageCase to learn which oneof member
 * is present.
 */
package es.zaltaren.sdk.v1.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import es.zaltaren.sdk.v1.analytics.messages.Analytics;
import es.zaltaren.sdk.v1.common.messages.types.Provider;

/**
 * Outer holder class with no state of its own; it only groups the message, its builder, the case
 * enum and the shared read interface under one name.
 */
public final class Responses {

    /**
     * Response passes its own type and its Builder as type arguments, so GeneratedMessageLite can
     * create and copy builders that are typed to this message.
     */
    public static final class Response extends GeneratedMessageLite<Response, Response.Builder> implements ResponseOrBuilder {
        /**
         * Single shared default message that each new Builder starts from. Because many builders
         * can point at it, a builder must never write to it in place, which is why each Builder
         * mutator calls copyOnWrite before changing anything.
         */
        private static final Response DEFAULT_INSTANCE = new Response();

        /**
         * Builder keeps no fields of its own; all of its state is the inherited instance, a
         * Response that its mutators edit and its getters read.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Response, Builder> implements ResponseOrBuilder {
            /**
             * Private, so no code outside Response can construct a builder directly; a fresh
             * builder reads every field at its default value until a setter or merge runs.
             */
            private Builder() {
                super(Response.DEFAULT_INSTANCE);
            }

            public final Builder clearAnalytics() {
                // copyOnWrite has to run before the cast-and-call: if this builder's instance is
                // still shared, for example the default instance or a message already handed out,
                // the library first swaps in a private copy so the clear does not change a message
                // someone else holds.
                copyOnWrite();
                ((Response) instance).clearAnalytics();
                // Returning this lets calls chain, for example builder.clearError().setPing(5).
                return this;
            }

            public final Builder clearDebugBuilding() {
                copyOnWrite();
                ((Response) instance).clearDebugBuilding();
                return this;
            }

            public final Builder clearDebugInfo() {
                copyOnWrite();
                ((Response) instance).clearDebugInfo();
                return this;
            }

            public final Builder clearError() {
                copyOnWrite();
                ((Response) instance).clearError();
                return this;
            }

            public final Builder clearIdentifier() {
                copyOnWrite();
                ((Response) instance).clearIdentifier();
                return this;
            }

            public final Builder clearInvalid() {
                copyOnWrite();
                ((Response) instance).clearInvalid();
                return this;
            }

            public final Builder clearMac() {
                copyOnWrite();
                ((Response) instance).clearMac();
                return this;
            }

            public final Builder clearOutOfBuilding() {
                copyOnWrite();
                ((Response) instance).clearOutOfBuilding();
                return this;
            }

            public final Builder clearOutdoorLocation() {
                copyOnWrite();
                ((Response) instance).clearOutdoorLocation();
                return this;
            }

            public final Builder clearPing() {
                copyOnWrite();
                ((Response) instance).clearPing();
                return this;
            }

            public final Builder clearPingOk() {
                copyOnWrite();
                ((Response) instance).clearPingOk();
                return this;
            }

            public final Builder clearPositioning() {
                copyOnWrite();
                ((Response) instance).clearPositioning();
                return this;
            }

            public final Builder clearProvider() {
                copyOnWrite();
                ((Response) instance).clearProvider();
                return this;
            }

            public final Builder clearResponseIp() {
                copyOnWrite();
                ((Response) instance).clearResponseIp();
                return this;
            }

            public final Builder clearResponsePort() {
                copyOnWrite();
                ((Response) instance).clearResponsePort();
                return this;
            }

            /**
             * Clears the oneof as a whole, unlike clearPositioning or clearError, which each name
             * a single member of it.
             */
            public final Builder clearResponseSubmessage() {
                copyOnWrite();
                ((Response) instance).clearResponseSubmessage();
                return this;
            }

            public final Builder clearResponseWithOldProtocol() {
                copyOnWrite();
                ((Response) instance).clearResponseWithOldProtocol();
                return this;
            }

            public final Builder clearTimestamp() {
                copyOnWrite();
                ((Response) instance).clearTimestamp();
                return this;
            }

            public final Builder clearTimestampSession() {
                copyOnWrite();
                ((Response) instance).clearTimestampSession();
                return this;
            }

            /**
             * Unknown here is the oneof member whose case number is 5, not protobuf's set of
             * unrecognised fields.
             */
            public final Builder clearUnknown() {
                copyOnWrite();
                ((Response) instance).clearUnknown();
                return this;
            }

            /**
             * Builder getters never call copyOnWrite because they only read; each one reflects
             * every change made so far through this builder.
             */
            @Override
            public final Analytics getAnalytics() {
                return instance.getAnalytics();
            }

            @Override
            public final long getDebugBuilding() {
                return instance.getDebugBuilding();
            }

            @Override
            public final DebugInfo getDebugInfo() {
                return instance.getDebugInfo();
            }

            @Override
            public final Error getError() {
                return instance.getError();
            }

            @Override
            public final long getIdentifier() {
                return instance.getIdentifier();
            }

            @Override
            public final InvalidPoseComputed getInvalid() {
                return instance.getInvalid();
            }

            @Override
            public final long getMac() {
                return instance.getMac();
            }

            @Override
            public final OutOfBuilding getOutOfBuilding() {
                return instance.getOutOfBuilding();
            }

            @Override
            public final OutdoorLocation getOutdoorLocation() {
                return instance.getOutdoorLocation();
            }

            @Override
            public final int getPing() {
                return instance.getPing();
            }

            @Override
            public final PingOK getPingOk() {
                return instance.getPingOk();
            }

            @Override
            public final Positioning getPositioning() {
                return instance.getPositioning();
            }

            @Override
            public final Provider getProvider() {
                return instance.getProvider();
            }

            /**
             * Numeric counterpart of getProvider: in protobuf this is the raw wire number of the
             * enum field, which stays readable even when the Provider enum has no constant for it.
             */
            @Override
            public final int getProviderValue() {
                return instance.getProviderValue();
            }

            @Override
            public final long getResponseIp() {
                return instance.getResponseIp();
            }

            @Override
            public final int getResponsePort() {
                return instance.getResponsePort();
            }

            /**
             * Reports which oneof member is currently set, as one of the ResponseSubmessageCase
             * constants. Read it before choosing between getters such as getPositioning and
             * getError.
             */
            @Override
            public final ResponseSubmessageCase getResponseSubmessageCase() {
                return instance.getResponseSubmessageCase();
            }

            @Override
            public final boolean getResponseWithOldProtocol() {
                return instance.getResponseWithOldProtocol();
            }

            @Override
            public final long getTimestamp() {
                return instance.getTimestamp();
            }

            @Override
            public final long getTimestampSession() {
                return instance.getTimestampSession();
            }

            @Override
            public final Unknown getUnknown() {
                return instance.getUnknown();
            }

            /**
             * Analytics is the only field with a presence check in this builder, and it is not a
             * member of ResponseSubmessageCase, so its presence must be asked for here rather than
             * read from the case enum.
             */
            @Override
            public final boolean hasAnalytics() {
                return instance.hasAnalytics();
            }


            /**
             * Merge methods forward the value to the Response's matching merge method after
             * copyOnWrite. By protobuf merge semantics this combines the value with what is
             * already stored instead of replacing it as the set methods do.
             */
            public final Builder mergeAnalytics(Analytics value) {
                copyOnWrite();
                ((Response) instance).mergeAnalytics(value);
                return this;
            }

            public final Builder mergeDebugInfo(DebugInfo value) {
                copyOnWrite();
                ((Response) instance).mergeDebugInfo(value);
                return this;
            }

            public final Builder mergeError(Error value) {
                copyOnWrite();
                ((Response) instance).mergeError(value);
                return this;
            }

            public final Builder mergeInvalid(InvalidPoseComputed value) {
                copyOnWrite();
                ((Response) instance).mergeInvalid(value);
                return this;
            }

            public final Builder mergeOutOfBuilding(OutOfBuilding value) {
                copyOnWrite();
                ((Response) instance).mergeOutOfBuilding(value);
                return this;
            }

            public final Builder mergeOutdoorLocation(OutdoorLocation value) {
                copyOnWrite();
                ((Response) instance).mergeOutdoorLocation(value);
                return this;
            }

            public final Builder mergePingOk(PingOK value) {
                copyOnWrite();
                ((Response) instance).mergePingOk(value);
                return this;
            }

            public final Builder mergePositioning(Positioning value) {
                copyOnWrite();
                ((Response) instance).mergePositioning(value);
                return this;
            }

            public final Builder mergeUnknown(Unknown value) {
                copyOnWrite();
                ((Response) instance).mergeUnknown(value);
                return this;
            }


            /**
             * Each message-typed field has two setters: this one passes a builder through to the
             * Response, and the other takes a finished value. Both copy the wrapped instance
             * first.
             */
            public final Builder setAnalytics(Analytics.Builder builder) {
                copyOnWrite();
                ((Response) instance).setAnalytics(builder);
                return this;
            }

            public final Builder setAnalytics(Analytics value) {
                copyOnWrite();
                ((Response) instance).setAnalytics(value);
                return this;
            }

            /**
             * Plain scalar setters such as this long one take the value as is; no range check
             * happens in the builder before the call is forwarded.
             */
            public final Builder setDebugBuilding(long value) {
                copyOnWrite();
                ((Response) instance).setDebugBuilding(value);
                return this;
            }

            public final Builder setDebugInfo(DebugInfo.Builder builderForValue) {
                copyOnWrite();
                ((Response) instance).setDebugInfo(builderForValue);
                return this;
            }

            public final Builder setDebugInfo(DebugInfo value) {
                copyOnWrite();
                ((Response) instance).setDebugInfo(value);
                return this;
            }

            public final Builder setError(Error.Builder builderForValue) {
                copyOnWrite();
                ((Response) instance).setError(builderForValue);
                return this;
            }

            public final Builder setError(Error value) {
                copyOnWrite();
                ((Response) instance).setError(value);
                return this;
            }

            public final Builder setIdentifier(long value) {
                copyOnWrite();
                ((Response) instance).setIdentifier(value);
                return this;
            }

            public final Builder setInvalid(InvalidPoseComputed.Builder builderForValue) {
                copyOnWrite();
                ((Response) instance).setInvalid(builderForValue);
                return this;
            }

            public final Builder setInvalid(InvalidPoseComputed value) {
                copyOnWrite();
                ((Response) instance).setInvalid(value);
                return this;
            }

            public final Builder setMac(long value) {
                copyOnWrite();
                ((Response) instance).setMac(value);
                return this;
            }

            public final Builder setOutOfBuilding(OutOfBuilding.Builder builderForValue) {
                copyOnWrite();
                ((Response) instance).setOutOfBuilding(builderForValue);
                return this;
            }

            public final Builder setOutOfBuilding(OutOfBuilding value) {
                copyOnWrite();
                ((Response) instance).setOutOfBuilding(value);
                return this;
            }

            public final Builder setOutdoorLocation(OutdoorLocation.Builder builderForValue) {
                copyOnWrite();
                ((Response) instance).setOutdoorLocation(builderForValue);
                return this;
            }

            public final Builder setOutdoorLocation(OutdoorLocation value) {
                copyOnWrite();
                ((Response) instance).setOutdoorLocation(value);
                return this;
            }

            /**
             * Ping is an int scalar, distinct from pingOk below, which is a PingOK message and the
             * oneof member with case number 11.
             */
            public final Builder setPing(int value) {
                copyOnWrite();
                ((Response) instance).setPing(value);
                return this;
            }

            public final Builder setPingOk(PingOK.Builder builderForValue) {
                copyOnWrite();
                ((Response) instance).setPingOk(builderForValue);
                return this;
            }

            public final Builder setPingOk(PingOK value) {
                copyOnWrite();
                ((Response) instance).setPingOk(value);
                return this;
            }

            public final Builder setPositioning(Positioning.Builder builderForValue) {
                copyOnWrite();
                ((Response) instance).setPositioning(builderForValue);
                return this;
            }

            public final Builder setPositioning(Positioning value) {
                copyOnWrite();
                ((Response) instance).setPositioning(value);
                return this;
            }

            public final Builder setProvider(Provider value) {
                copyOnWrite();
                ((Response) instance).setProvider(value);
                return this;
            }

            /**
             * Sets the provider by raw number rather than by a Provider constant; setProvider is
             * the typed form of the same field.
             */
            public final Builder setProviderValue(int value) {
                copyOnWrite();
                ((Response) instance).setProviderValue(value);
                return this;
            }

            /**
             * responseIp is held as a long and responsePort as an int; the builder passes both
             * through unchanged.
             */
            public final Builder setResponseIp(long value) {
                copyOnWrite();
                ((Response) instance).setResponseIp(value);
                return this;
            }

            public final Builder setResponsePort(int value) {
                copyOnWrite();
                ((Response) instance).setResponsePort(value);
                return this;
            }

            /**
             * Boolean flag set directly on the wrapped message, with the same copy-then-forward
             * steps as every other mutator.
             */
            public final Builder setResponseWithOldProtocol(boolean value) {
                copyOnWrite();
                ((Response) instance).setResponseWithOldProtocol(value);
                return this;
            }

            public final Builder setTimestamp(long value) {
                copyOnWrite();
                ((Response) instance).setTimestamp(value);
                return this;
            }

            public final Builder setTimestampSession(long value) {
                copyOnWrite();
                ((Response) instance).setTimestampSession(value);
                return this;
            }

            public final Builder setUnknown(Unknown.Builder builderForValue) {
                copyOnWrite();
                ((Response) instance).setUnknown(builderForValue);
                return this;
            }

            public final Builder setUnknown(Unknown value) {
                copyOnWrite();
                ((Response) instance).setUnknown(value);
                return this;
            }
        }

        /**
         * Names the oneof member that is set. Each constant carries that member's field number, so
         * POSITIONING is 3, ERROR is 8 and OUTDOORLOCATION is 18, while 0 means no member is set.
         */
        public enum ResponseSubmessageCase implements Internal.EnumLite {
            POSITIONING(3),
            OUTOFBUILDING(4),
            UNKNOWN(5),
            DEBUGINFO(6),
            ERROR(8),
            INVALID(10),
            PINGOK(11),
            OUTDOORLOCATION(18),
            RESPONSESUBMESSAGE_NOT_SET(0);
            /**
             * Field number returned by getNumber; it is assigned once by the constructor and never
             * changed.
             */
            private final int value;

            ResponseSubmessageCase(int value) {
                this.value = value;
            }

            /**
             * @param number the number of the ResponseSubmessageCase enum
             * @return a ResponseSubmessageCase for the given number, null if there is no such enum
             * value.
             */
            public static ResponseSubmessageCase forNumber(int number) {
                // Maps a field number back to its constant. The switch lists the cases out of
                // declaration order, but it covers all nine constants. For example 11 gives
                // PINGOK, while 7, 9 or any other unlisted number falls to default and gives null,
                // so callers must check for null.
                switch (number) {
                    case 0:
                        return RESPONSESUBMESSAGE_NOT_SET;
                    case 6:
                        return DEBUGINFO;
                    case 8:
                        return ERROR;
                    case 18:
                        return OUTDOORLOCATION;
                    case 11:
                        return PINGOK;
                    case 4:
                        return OUTOFBUILDING;
                    case 3:
                        return POSITIONING;
                    case 5:
                        return UNKNOWN;
                    case 10:
                        return INVALID;
                    default:
                        return null;
                }
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static ResponseSubmessageCase valueOf(int value) {
                // Same result as forNumber, including null for an unmatched number such as 1.
                return forNumber(value);
            }

            /**
             * Returns the stored field number, for example 8 for ERROR, as Internal.EnumLite
             * requires.
             */
            public final int getNumber() {
                return this.value;
            }
        }

    }

    /**
     * Read-only view implemented by both Response and Response.Builder, so code that only reads
     * can accept either one without building a message first.
     */
    public interface ResponseOrBuilder extends MessageLiteOrBuilder {

        Analytics getAnalytics();

        long getDebugBuilding();

        DebugInfo getDebugInfo();

        /**
         * Redeclared from MessageLiteOrBuilder with the same MessageLite return type.
         */
        @Override
        MessageLite getDefaultInstanceForType();

        Error getError();

        long getIdentifier();

        InvalidPoseComputed getInvalid();

        long getMac();

        OutOfBuilding getOutOfBuilding();

        OutdoorLocation getOutdoorLocation();

        int getPing();

        PingOK getPingOk();

        Positioning getPositioning();

        Provider getProvider();

        /**
         * Pairs with getProvider, as in the Builder: the typed enum and its raw number describe
         * the same field.
         */
        int getProviderValue();

        long getResponseIp();

        int getResponsePort();

        /**
         * Lets readers switch over the enum to branch on the oneof instead of trying each member
         * getter in turn.
         */
        Response.ResponseSubmessageCase getResponseSubmessageCase();

        boolean getResponseWithOldProtocol();

        long getTimestamp();

        long getTimestampSession();

        Unknown getUnknown();

        /**
         * The only has-method in this interface; the oneof members report presence through
         * getResponseSubmessageCase instead.
         */
        boolean hasAnalytics();

        /**
         * Inherited check from MessageLiteOrBuilder, redeclared here so it appears alongside the
         * field getters.
         */
        boolean isInitialized();
    }
}
