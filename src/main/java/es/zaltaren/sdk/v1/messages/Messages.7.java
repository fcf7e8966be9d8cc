/*
 * Defines OutdoorParams, a message of eight settings (thresholds for satellites, Snr, percentage
 * and accuracy, a building selector, two flags and a nested Accuracy), plus the read-only
 * interface it shares with its builder. Values come in through the static parseFrom and
 * parseDelimitedFrom overloads, which all pass DEFAULT_INSTANCE as the prototype, or through
 * dynamicMethod, whose parse case reads tagged fields straight into the private fields. Output
 * goes through getSerializedSize and writeTo. Both apply the same skip rules, so the computed size
 * matches the bytes written.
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
import java.util.Objects;

/**
 * Groups the message types; OutdoorParams reaches its sibling Accuracy and its own nested Builder
 * and BuildingSelector through this outer class.
 */
public final class Messages {

    /**
     * Read side shared by the message and its builder. getBuildingSelector gives the enum form,
     * while getBuildingSelectorValue gives the raw stored number. hasBackgroundAccuracy is the
     * only presence check here, because the scalar getters simply report zero or false when unset.
     */
    public interface OutdoorParamsOrBuilder extends y {
        Messages.Accuracy getBackgroundAccuracy();

        Messages.OutdoorParams.BuildingSelector getBuildingSelector();

        int getBuildingSelectorValue();

        @Override
        x getDefaultInstanceForType();

        boolean getEnableOutdoorPositions();

        int getMinNumberSatelliteToRunDetector();

        int getMinPercentageToDetectOutdoor();

        int getMinSnrToUseSatellite();

        int getMinimumOutdoorLocationAccuracy();

        boolean getUseGeofencesInBuildingSelector();

        boolean hasBackgroundAccuracy();

        boolean isInitialized();
    }

    public static final class OutdoorParams extends p_2<OutdoorParams,OutdoorParams.Builder> implements OutdoorParamsOrBuilder {
        /**
         * Shared empty instance: every parse overload receives it, both newBuilder methods start
         * from its toBuilder, and getDefaultInstance returns it as is.
         */
        private static final OutdoorParams DEFAULT_INSTANCE = new OutdoorParams();
        /**
         * Created lazily in dynamicMethod case 8; volatile so that the double-checked lock there
         * publishes a fully built parser to other threads.
         */
        private static volatile z<OutdoorParams> PARSER;
        /**
         * Null means absent. getBackgroundAccuracy then substitutes Accuracy's default instance,
         * hasBackgroundAccuracy reports false, and only a non-null value is sized and written as
         * field 8.
         */
        private Accuracy backgroundAccuracy_;
        /**
         * Kept as the raw enum number rather than the constant, so a number with no
         * BuildingSelector constant is still stored after parsing and written back unchanged.
         */
        private int buildingSelector_;
        private boolean enableOutdoorPositions_;
        private int minNumberSatelliteToRunDetector_;
        private int minPercentageToDetectOutdoor_;
        private int minSnrToUseSatellite_;
        private int minimumOutdoorLocationAccuracy_;
        private boolean useGeofencesInBuildingSelector_;

        private OutdoorParams() {
        }

        private void clearBackgroundAccuracy() {
            this.backgroundAccuracy_ = null;
        }

        private void clearBuildingSelector() {
            this.buildingSelector_ = 0;
        }

        private void clearEnableOutdoorPositions() {
            this.enableOutdoorPositions_ = false;
        }

        private void clearMinNumberSatelliteToRunDetector() {
            this.minNumberSatelliteToRunDetector_ = 0;
        }

        private void clearMinPercentageToDetectOutdoor() {
            this.minPercentageToDetectOutdoor_ = 0;
        }

        private void clearMinSnrToUseSatellite() {
            this.minSnrToUseSatellite_ = 0;
        }

        private void clearMinimumOutdoorLocationAccuracy() {
            this.minimumOutdoorLocationAccuracy_ = 0;
        }

        private void clearUseGeofencesInBuildingSelector() {
            this.useGeofencesInBuildingSelector_ = false;
        }

        public static Messages.OutdoorParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Stores the argument outright when the current value is absent or is Accuracy's default
         * instance. Otherwise the argument is merged onto a builder seeded from the current value,
         * and the partial build is stored.
         */
        private void mergeBackgroundAccuracy(Messages.Accuracy accuracy) {
            Messages.Accuracy current = this.backgroundAccuracy_;
            if (current == null || current == Messages.Accuracy.getDefaultInstance()) {
                this.backgroundAccuracy_ = accuracy;
            } else {
                this.backgroundAccuracy_ = Messages.Accuracy.newBuilder(this.backgroundAccuracy_).mergeFrom(accuracy).buildPartial();
            }
        }

        public static Messages.OutdoorParams.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies an existing message by merging it into a builder taken from the default instance;
         * the cast narrows toBuilder's result to this Builder type.
         */
        public static Messages.OutdoorParams.Builder newBuilder(Messages.OutdoorParams outdoorParams) {
            return ((Messages.OutdoorParams.Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(outdoorParams);
        }

        /**
         * Like every parse overload below, this one delegates to p_2 with DEFAULT_INSTANCE as the
         * prototype and declares s for bad input; the m_2 variants pass the registry along.
         */
        public static Messages.OutdoorParams parseDelimitedFrom(InputStream inputStream) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Messages.OutdoorParams parseDelimitedFrom(InputStream inputStream, m_2 registry) throws s {
            return p_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, registry);
        }

        public static Messages.OutdoorParams parseFrom(h_2 input) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Messages.OutdoorParams parseFrom(h_2 input, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static Messages.OutdoorParams parseFrom(g_2 data) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Messages.OutdoorParams parseFrom(g_2 data, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static Messages.OutdoorParams parseFrom(InputStream inputStream) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Messages.OutdoorParams parseFrom(InputStream inputStream, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, inputStream, registry);
        }

        public static Messages.OutdoorParams parseFrom(byte[] bytes) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static Messages.OutdoorParams parseFrom(byte[] bytes, m_2 registry) throws s {
            return p_2.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        public static z<Messages.OutdoorParams> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Stores the built Accuracy, replacing any previous value instead of merging with it the
         * way mergeBackgroundAccuracy does.
         */
        private void setBackgroundAccuracy(Messages.Accuracy.Builder builder) {
            this.backgroundAccuracy_ = builder.build();
        }

        /**
         * Rejects null with NullPointerException; removing the value goes through
         * clearBackgroundAccuracy instead.
         */
        private void setBackgroundAccuracy(Messages.Accuracy accuracy) {
            Objects.requireNonNull(accuracy);
            this.backgroundAccuracy_ = accuracy;
        }

        /**
         * Rejects null, then keeps only getNumber, so the field stays a plain int just like values
         * set through setBuildingSelectorValue.
         */
        private void setBuildingSelector(Messages.OutdoorParams.BuildingSelector buildingSelector) {
            Objects.requireNonNull(buildingSelector);
            this.buildingSelector_ = buildingSelector.getNumber();
        }

        /**
         * Accepts any int, including a number with no matching constant; in that case
         * getBuildingSelectorValue still returns it as is.
         */
        private void setBuildingSelectorValue(int value) {
            this.buildingSelector_ = value;
        }

        private void setEnableOutdoorPositions(boolean value) {
            this.enableOutdoorPositions_ = value;
        }

        private void setMinNumberSatelliteToRunDetector(int value) {
            this.minNumberSatelliteToRunDetector_ = value;
        }

        private void setMinPercentageToDetectOutdoor(int value) {
            this.minPercentageToDetectOutdoor_ = value;
        }

        private void setMinSnrToUseSatellite(int value) {
            this.minSnrToUseSatellite_ = value;
        }

        private void setMinimumOutdoorLocationAccuracy(int value) {
            this.minimumOutdoorLocationAccuracy_ = value;
        }

        private void setUseGeofencesInBuildingSelector(boolean value) {
            this.useGeofencesInBuildingSelector_ = value;
        }

        @Override
        public final Messages.Accuracy getBackgroundAccuracy() {
            // Never returns null: an absent value reads as Accuracy's default instance, so only
            // hasBackgroundAccuracy can tell absent from empty.
            Messages.Accuracy accuracy = this.backgroundAccuracy_;
            return accuracy == null ? Messages.Accuracy.getDefaultInstance() : accuracy;
        }

        @Override
        public final Messages.OutdoorParams.BuildingSelector getBuildingSelector() {
            // When forNumber yields null for the stored number, UNRECOGNIZED is returned instead,
            // so callers of this getter do not see null.
            Messages.OutdoorParams.BuildingSelector selector = Messages.OutdoorParams.BuildingSelector.forNumber(this.buildingSelector_);
            return selector == null ? Messages.OutdoorParams.BuildingSelector.UNRECOGNIZED : selector;
        }

        @Override
        public final int getBuildingSelectorValue() {
            return this.buildingSelector_;
        }

        @Override
        public final boolean getEnableOutdoorPositions() {
            return this.enableOutdoorPositions_;
        }

        @Override
        public final int getMinNumberSatelliteToRunDetector() {
            return this.minNumberSatelliteToRunDetector_;
        }

        @Override
        public final int getMinPercentageToDetectOutdoor() {
            return this.minPercentageToDetectOutdoor_;
        }

        @Override
        public final int getMinSnrToUseSatellite() {
            return this.minSnrToUseSatellite_;
        }

        @Override
        public final int getMinimumOutdoorLocationAccuracy() {
            return this.minimumOutdoorLocationAccuracy_;
        }

        @Override
        public final int getSerializedSize() {
            // Cached after the first call, with -1 meaning not yet computed. The setters and clear
            // methods leave the cache untouched, so a cached size holds only while the fields stay
            // as they were when sized.
            int memoized = this.memoizedSerializedSize;
            if (memoized != -1) {
                return memoized;
            }
            int minNumberSatellite = this.minNumberSatelliteToRunDetector_;
            // Each field counts only when it differs from its default: zero, false, UNKNOWN's
            // number or null. These are the same tests writeTo uses, so an all-default message has
            // size 0. For example, with only enableOutdoorPositions_ true, the size is just the
            // field-6 entry.
            int size = minNumberSatellite != 0 ? 0 + i_2.l(1, minNumberSatellite) : 0;
            int minSnr = this.minSnrToUseSatellite_;
            if (minSnr != 0) {
                size += i_2.l(2, minSnr);
            }
            int minPercentage = this.minPercentageToDetectOutdoor_;
            if (minPercentage != 0) {
                size += i_2.l(3, minPercentage);
            }
            int minAccuracy = this.minimumOutdoorLocationAccuracy_;
            if (minAccuracy != 0) {
                size += i_2.l(4, minAccuracy);
            }
            // The selector is left out when it holds UNKNOWN's number, mirroring the check in
            // writeTo.
            if (this.buildingSelector_ != Messages.OutdoorParams.BuildingSelector.UNKNOWN.getNumber()) {
                size += i_2.c(5, this.buildingSelector_);
            }
            boolean enableOutdoor = this.enableOutdoorPositions_;
            if (enableOutdoor) {
                size += i_2.b(6, enableOutdoor);
            }
            boolean useGeofences = this.useGeofencesInBuildingSelector_;
            if (useGeofences) {
                size += i_2.b(7, useGeofences);
            }
            if (this.backgroundAccuracy_ != null) {
                // Sized through the getter, but the null check just above means the stored
                // Accuracy itself is what gets measured.
                size += i_2.i(8, getBackgroundAccuracy());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final boolean getUseGeofencesInBuildingSelector() {
            return this.useGeofencesInBuildingSelector_;
        }

        @Override
        public final boolean hasBackgroundAccuracy() {
            return this.backgroundAccuracy_ != null;
        }

        @Override
        public final java.lang.Object dynamicMethod(p_2.j_2 method, java.lang.Object obj, java.lang.Object obj2) {
            // Dispatches on the ordinal of the requested operation through a switch map. Case 1
            // makes an empty message, 2 gives the shared default, 3 returns null, 4 gives a new
            // Builder, 5 merges and 6 parses. Case 7 falls out to the final return of
            // DEFAULT_INSTANCE, 8 supplies the parser, and anything else throws
            // UnsupportedOperationException.
            switch (Messages$1.$SwitchMap$i$e$f$p_2$j_2[method.ordinal()]) {
                case 1:
                    return new Messages.OutdoorParams();
                case 2:
                    return DEFAULT_INSTANCE;
                case 3:
                    return null;
                case 4:
                    return new Messages.OutdoorParams.Builder();
                case 5:
                    // Merge: obj is the visitor and obj2 the other message. Each int field is
                    // passed with a flag telling whether it is nonzero on each side, and the
                    // visitor's result becomes this message's value.
                    p_2.k_2 visitor = (p_2.k_2) obj;
                    Messages.OutdoorParams outdoorParams = (Messages.OutdoorParams) obj2;
                    this.minNumberSatelliteToRunDetector_ = visitor.n(this.minNumberSatelliteToRunDetector_ != 0, this.minNumberSatelliteToRunDetector_, outdoorParams.minNumberSatelliteToRunDetector_ != 0, outdoorParams.minNumberSatelliteToRunDetector_);
                    this.minSnrToUseSatellite_ = visitor.n(this.minSnrToUseSatellite_ != 0, this.minSnrToUseSatellite_, outdoorParams.minSnrToUseSatellite_ != 0, outdoorParams.minSnrToUseSatellite_);
                    this.minPercentageToDetectOutdoor_ = visitor.n(this.minPercentageToDetectOutdoor_ != 0, this.minPercentageToDetectOutdoor_, outdoorParams.minPercentageToDetectOutdoor_ != 0, outdoorParams.minPercentageToDetectOutdoor_);
                    this.minimumOutdoorLocationAccuracy_ = visitor.n(this.minimumOutdoorLocationAccuracy_ != 0, this.minimumOutdoorLocationAccuracy_, outdoorParams.minimumOutdoorLocationAccuracy_ != 0, outdoorParams.minimumOutdoorLocationAccuracy_);
                    this.buildingSelector_ = visitor.n(this.buildingSelector_ != 0, this.buildingSelector_, outdoorParams.buildingSelector_ != 0, outdoorParams.buildingSelector_);
                    boolean enableOutdoor = this.enableOutdoorPositions_;
                    // Booleans pass their own value as the presence flag, since true is their only
                    // non-default value.
                    this.enableOutdoorPositions_ = visitor.i(enableOutdoor, enableOutdoor, outdoorParams.enableOutdoorPositions_, outdoorParams.enableOutdoorPositions_);
                    boolean useGeofences = this.useGeofencesInBuildingSelector_;
                    this.useGeofencesInBuildingSelector_ = visitor.i(useGeofences, useGeofences, outdoorParams.useGeofencesInBuildingSelector_, outdoorParams.useGeofencesInBuildingSelector_);
                    // The nested Accuracy is handed over as two references, either of which may be
                    // null.
                    this.backgroundAccuracy_ = visitor.c(this.backgroundAccuracy_, outdoorParams.backgroundAccuracy_);
                    return this;
                case 6:
                    h_2 input = (h_2) obj;
                    m_2 registry = (m_2) obj2;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags are the field number times eight plus the wire type. So 8
                            // through 56 are fields 1 to 7 as varints, and 66 = 8*8+2 is field 8,
                            // length-delimited, matching the numbers writeTo uses.
                            int tag = input.u();
                            // Tag 0 ends the input; unknown fields are skipped until one cannot be.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // A repeated scalar tag simply overwrites the field, so the last
                                // occurrence in the input wins.
                                this.minNumberSatelliteToRunDetector_ = input.o();
                            } else if (tag == 16) {
                                this.minSnrToUseSatellite_ = input.o();
                            } else if (tag == 24) {
                                this.minPercentageToDetectOutdoor_ = input.o();
                            } else if (tag == 32) {
                                this.minimumOutdoorLocationAccuracy_ = input.o();
                            } else if (tag == 40) {
                                this.buildingSelector_ = input.o();
                            } else if (tag == 48) {
                                this.enableOutdoorPositions_ = input.e();
                            } else if (tag == 56) {
                                this.useGeofencesInBuildingSelector_ = input.e();
                            } else if (tag == 66) {
                                // Takes a builder of the current Accuracy before reading, so a
                                // second field 8 in the input is merged onto the first instead of
                                // replacing it. On the first occurrence builder is null and the
                                // parsed value is stored directly.
                                Messages.Accuracy.Builder builder = this.backgroundAccuracy_ != null ? (Messages.Accuracy.Builder) this.backgroundAccuracy_.toBuilder() : null;
                                Messages.Accuracy accuracy = input.j(Messages.Accuracy.parser(), registry);
                                this.backgroundAccuracy_ = accuracy;
                                if (builder != null) {
                                    builder.mergeFrom(accuracy);
                                    this.backgroundAccuracy_ = (Messages.Accuracy) builder.buildPartial();
                                }
                            } else if (!input.z(tag)) {
                                done = true;
                            }
                        } catch (s e) {
                            // Parse failures escape as a RuntimeException wrapping s. An
                            // IOException is first turned into an s carrying its message, so this
                            // case only ever throws the one wrapped form.
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            throw new RuntimeException(new s(e.getMessage()));
                        }
                    }
                    return DEFAULT_INSTANCE;
                case 7:
                    break;
                case 8:
                    // Double-checked locking: the outer test avoids the lock once PARSER exists,
                    // and the inner test stops two threads that both passed the outer test from
                    // each creating one.
                    if (PARSER == null) {
                        synchronized (Messages.OutdoorParams.class) {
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
        public final void writeTo(i_2 output) throws IOException {
            // Writes fields 1 to 8 in ascending order and skips defaults exactly as
            // getSerializedSize does. If one of the two changes without the other, the size cached
            // there will disagree with the bytes written here.
            int minNumberSatellite = this.minNumberSatelliteToRunDetector_;
            if (minNumberSatellite != 0) {
                output.A(1, minNumberSatellite);
            }
            int minSnr = this.minSnrToUseSatellite_;
            if (minSnr != 0) {
                output.A(2, minSnr);
            }
            int minPercentage = this.minPercentageToDetectOutdoor_;
            if (minPercentage != 0) {
                output.A(3, minPercentage);
            }
            int minAccuracy = this.minimumOutdoorLocationAccuracy_;
            if (minAccuracy != 0) {
                output.A(4, minAccuracy);
            }
            if (this.buildingSelector_ != Messages.OutdoorParams.BuildingSelector.UNKNOWN.getNumber()) {
                output.w(5, this.buildingSelector_);
            }
            boolean enableOutdoor = this.enableOutdoorPositions_;
            if (enableOutdoor) {
                output.r(6, enableOutdoor);
            }
            boolean useGeofences = this.useGeofencesInBuildingSelector_;
            if (useGeofences) {
                output.r(7, useGeofences);
            }
            if (this.backgroundAccuracy_ != null) {
                // Written only when present, so reading these bytes back leaves
                // hasBackgroundAccuracy false whenever the field was absent here.
                output.x(8, getBackgroundAccuracy());
            }
        }
    }
}
