/*
 * Defines protocol buffer lite message types. Set holds up to twelve optional nested readings
 * (fields 3 to 14), each with private set, merge and clear helpers. Reset and Stop have no fields:
 * they parse by skipping whatever is on the wire and serialize to zero bytes. Each message class
 * keeps one immutable DEFAULT_INSTANCE, built in its static initializer. Every parseFrom,
 * newBuilder and parser() call starts from that instance. Reset and Stop route library callbacks
 * through dynamicMethod and create their PARSER lazily under a class lock.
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
import es.zaltaren.sdk.v1.common.location.proto.GnssSatellites;
import es.zaltaren.sdk.v1.common.location.proto.Location2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Groups the message types as static nested classes; the outer class holds no fields or behaviour
 * of its own.
 */
public final class Messages  {

    /**
     * Protobuf type {@code Set}
     */
    public  static final class Set extends
            GeneratedMessageLite<
                    Set, Set.Builder> implements
            SetOrBuilder {
        /**
         * Private, so instances come only from the static initializer, parsing or builders; every
         * reading field starts null, meaning unset.
         */
        private Set() {
        }

        /**
         * Returns the shared immutable instance whose fields are all null; parseFrom and
         * newBuilder below also start from it.
         */
        public static Set getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }


        /**
         * <code>PedometerReading pedometer = 3;</code>
         */
        public static final int PEDOMETER_FIELD_NUMBER = 3;
        /**
         * Field 3 as a nested message, null when unset. On the wire it is length-delimited, so its
         * tag byte is (3 << 3) | 2 = 26.
         */
        private PedometerReading pedometer_;
        /**
         * <code>PedometerReading pedometer = 3;</code>
         */
        private void setPedometer(PedometerReading value) {
            // requireNonNull throws NullPointerException on null, so a setter can never unset the
            // field; clearPedometer is the way to return it to null.
            Objects.requireNonNull(value);
            pedometer_ = value;
        }
        /**
         * <code>PedometerReading pedometer = 3;</code>
         */
        @SuppressWarnings("unused")
        private void setPedometer(
                PedometerReading.Builder builderForValue) {
            // Stores the message the builder produces, not the builder itself.
            pedometer_ = builderForValue.build();
        }
        /**
         * <code>PedometerReading pedometer = 3;</code>
         */
        @SuppressWarnings("unused")
        private void mergePedometer(PedometerReading value) {
            // If the field is unset (null) or still the shared default, the incoming value
            // replaces it as is. Otherwise the value's set fields are merged over a builder seeded
            // from the current reading. Example: an unset field merged with V becomes V itself.
            if (pedometer_ != null &&
                    pedometer_ != PedometerReading.getDefaultInstance()) {
                // buildPartial returns the merged result without the initialization check that
                // build() applies, so a merge finishes even if the combined message is incomplete.
                pedometer_ =
                        PedometerReading.newBuilder(pedometer_).mergeFrom(value).buildPartial();
            } else {
                pedometer_ = value;
            }
        }
        /**
         * <code>PedometerReading pedometer = 3;</code>
         */
        @SuppressWarnings("unused")
        private void clearPedometer() {  pedometer_ = null;
        }

        /**
         * <code>CompassReading compass = 4;</code>
         */
        public static final int COMPASS_FIELD_NUMBER = 4;
        /**
         * Field 4, tag byte (4 << 3) | 2 = 34; null means no compass reading is present.
         */
        private CompassReading compass_;
        /**
         * <code>CompassReading compass = 4;</code>
         */
        private void setCompass(CompassReading value) {
            // Same null rule as the pedometer setter: passing null throws instead of clearing.
            Objects.requireNonNull(value);
            compass_ = value;
        }
        /**
         * <code>CompassReading compass = 4;</code>
         */
        @SuppressWarnings("unused")
        private void setCompass(
                CompassReading.Builder builderForValue) {
            compass_ = builderForValue.build();
        }
        /**
         * <code>CompassReading compass = 4;</code>
         */
        @SuppressWarnings("unused")
        private void mergeCompass(CompassReading value) {
            // The identity check against getDefaultInstance means an explicitly stored default is
            // treated like unset and simply overwritten.
            if (compass_ != null &&
                    compass_ != CompassReading.getDefaultInstance()) {
                compass_ =
                        CompassReading.newBuilder(compass_).mergeFrom(value).buildPartial();
            } else {
                compass_ = value;
            }
        }
        /**
         * <code>CompassReading compass = 4;</code>
         */
        @SuppressWarnings("unused")
        private void clearCompass() {  compass_ = null;
        }

        /**
         * <code>MagnetometerReading magnetometer = 5;</code>
         */
        public static final int MAGNETOMETER_FIELD_NUMBER = 5;
        /**
         * Field 5, tag byte (5 << 3) | 2 = 42.
         */
        private MagnetometerReading magnetometer_;
        /**
         * <code>MagnetometerReading magnetometer = 5;</code>
         */
        private void setMagnetometer(MagnetometerReading value) {
            // Rejects null before assigning, so magnetometer_ becomes null only through
            // clearMagnetometer.
            Objects.requireNonNull(value);
            magnetometer_ = value;
        }
        /**
         * <code>MagnetometerReading magnetometer = 5;</code>
         */
        @SuppressWarnings("unused")
        private void setMagnetometer(
                MagnetometerReading.Builder builderForValue) {
            magnetometer_ = builderForValue.build();
        }
        /**
         * <code>MagnetometerReading magnetometer = 5;</code>
         */
        @SuppressWarnings("unused")
        private void mergeMagnetometer(MagnetometerReading value) {
            // A merge into an existing non-default reading combines field by field through a fresh
            // builder instead of mutating the stored message.
            if (magnetometer_ != null &&
                    magnetometer_ != MagnetometerReading.getDefaultInstance()) {
                magnetometer_ =
                        MagnetometerReading.newBuilder(magnetometer_).mergeFrom(value).buildPartial();
            } else {
                magnetometer_ = value;
            }
        }
        /**
         * <code>MagnetometerReading magnetometer = 5;</code>
         */
        @SuppressWarnings("unused")
        private void clearMagnetometer() {  magnetometer_ = null;
        }

        /**
         * <code>RadioReadingSet wifi = 6;</code>
         */
        public static final int WIFI_FIELD_NUMBER = 6;
        /**
         * Field 6, tag byte (6 << 3) | 2 = 50. In this class it is written only through mergeWifi
         * and clearWifi.
         */
        private RadioReadingSet wifi_;
        /**
         * <code>RadioReadingSet wifi = 6;</code>
         */
        @SuppressWarnings("unused")
        private void mergeWifi(RadioReadingSet value) {
            // With no plain setter, a first value reaches wifi_ through the else branch: a null
            // field simply takes the given value.
            if (wifi_ != null &&
                    wifi_ != RadioReadingSet.getDefaultInstance()) {
                wifi_ =
                        RadioReadingSet.newBuilder(wifi_).mergeFrom(value).buildPartial();
            } else {
                // This value is stored without a null check, so a null argument leaves the field
                // unset.
                wifi_ = value;
            }
        }
        /**
         * <code>RadioReadingSet wifi = 6;</code>
         */
        @SuppressWarnings("unused")
        private void clearWifi() {  wifi_ = null;
        }

        /**
         * <code>RadioReadingSet ble = 7;</code>
         */
        public static final int BLE_FIELD_NUMBER = 7;
        /**
         * Field 7, tag byte (7 << 3) | 2 = 58. It has the same RadioReadingSet type as wifi_ but
         * is a separate, independent slot.
         */
        private RadioReadingSet ble_;
        /**
         * <code>RadioReadingSet ble = 7;</code>
         */
        private void setBle(RadioReadingSet value) {
            // Throws NullPointerException on null, which keeps a set ble_ non-null until clearBle
            // runs.
            Objects.requireNonNull(value);
            ble_ = value;
        }
        /**
         * <code>RadioReadingSet ble = 7;</code>
         */
        @SuppressWarnings("unused")
        private void setBle(
                RadioReadingSet.Builder builderForValue) {
            ble_ = builderForValue.build();
        }
        /**
         * <code>RadioReadingSet ble = 7;</code>
         */
        @SuppressWarnings("unused")
        private void mergeBle(RadioReadingSet value) {
            // Merging here never touches wifi_, even though both hold RadioReadingSet values.
            if (ble_ != null &&
                    ble_ != RadioReadingSet.getDefaultInstance()) {
                ble_ =
                        RadioReadingSet.newBuilder(ble_).mergeFrom(value).buildPartial();
            } else {
                ble_ = value;
            }
        }
        /**
         * <code>RadioReadingSet ble = 7;</code>
         */
        @SuppressWarnings("unused")
        private void clearBle() {  ble_ = null;
        }

        /**
         * <code>Location2 gnssLocation = 8;</code>
         */
        public static final int GNSSLOCATION_FIELD_NUMBER = 8;
        /**
         * Field 8, tag byte (8 << 3) | 2 = 66. It holds a Location2 from the common location
         * package.
         */
        private Location2 gnssLocation_;
        /**
         * <code>Location2 gnssLocation = 8;</code>
         */
        private void setGnssLocation(Location2 value) {
            Objects.requireNonNull(value);
            gnssLocation_ = value;
        }
        /**
         * <code>Location2 gnssLocation = 8;</code>
         */
        @SuppressWarnings("unused")
        private void setGnssLocation(
                Location2.LocationBuilder builderForValue) {
            // Location2's builder type is named LocationBuilder, not Builder; build() turns it
            // into the stored message.
            gnssLocation_ = builderForValue.build();
        }
        /**
         * <code>Location2 gnssLocation = 8;</code>
         */
        @SuppressWarnings("unused")
        private void mergeGnssLocation(Location2 value) {
            // Same replace-or-merge rule; Location2.newBuilder(current) seeds the merge with the
            // existing location.
            if (gnssLocation_ != null &&
                    gnssLocation_ != Location2.getDefaultInstance()) {
                gnssLocation_ =
                        Location2.newBuilder(gnssLocation_).mergeFrom(value).buildPartial();
            } else {
                gnssLocation_ = value;
            }
        }
        /**
         * <code>Location2 gnssLocation = 8;</code>
         */
        @SuppressWarnings("unused")
        private void clearGnssLocation() {  gnssLocation_ = null;
        }

        /**
         * <code>Location2 coarseLocation = 9;</code>
         */
        public static final int COARSELOCATION_FIELD_NUMBER = 9;
        /**
         * Field 9, tag byte (9 << 3) | 2 = 74. It is the same type as gnssLocation_, but its value
         * and merges are kept separately.
         */
        private Location2 coarseLocation_;
        /**
         * <code>Location2 coarseLocation = 9;</code>
         */
        private void setCoarseLocation(Location2 value) {
            // Null is rejected here as for the other setters; clearCoarseLocation resets it.
            Objects.requireNonNull(value);
            coarseLocation_ = value;
        }
        /**
         * <code>Location2 coarseLocation = 9;</code>
         */
        @SuppressWarnings("unused")
        private void setCoarseLocation(
                Location2.LocationBuilder builderForValue) {
            coarseLocation_ = builderForValue.build();
        }
        /**
         * <code>Location2 coarseLocation = 9;</code>
         */
        @SuppressWarnings("unused")
        private void mergeCoarseLocation(Location2 value) {
            // Merging a coarse location never affects gnssLocation_, and the reverse holds too.
            if (coarseLocation_ != null &&
                    coarseLocation_ != Location2.getDefaultInstance()) {
                coarseLocation_ =
                        Location2.newBuilder(coarseLocation_).mergeFrom(value).buildPartial();
            } else {
                coarseLocation_ = value;
            }
        }
        /**
         * <code>Location2 coarseLocation = 9;</code>
         */
        @SuppressWarnings("unused")
        private void clearCoarseLocation() {  coarseLocation_ = null;
        }

        /**
         * <code>GnssSatellites gnssSatellites = 10;</code>
         */
        public static final int GNSSSATELLITES_FIELD_NUMBER = 10;
        /**
         * Field 10, tag byte (10 << 3) | 2 = 82.
         */
        private GnssSatellites gnssSatellites_;
        /**
         * <code>GnssSatellites gnssSatellites = 10;</code>
         */
        private void setGnssSatellites(GnssSatellites value) {
            Objects.requireNonNull(value);
            gnssSatellites_ = value;
        }
        /**
         * <code>GnssSatellites gnssSatellites = 10;</code>
         */
        @SuppressWarnings("unused")
        private void setGnssSatellites(
                GnssSatellites.GnssSatellitesBuilder builderForValue) {
            // GnssSatellites uses a builder type named GnssSatellitesBuilder.
            gnssSatellites_ = builderForValue.build();
        }
        /**
         * <code>GnssSatellites gnssSatellites = 10;</code>
         */
        @SuppressWarnings("unused")
        private void mergeGnssSatellites(GnssSatellites value) {
            // When gnssSatellites_ is already a non-default message, the value is merged into a
            // copy seeded from it rather than replacing it.
            if (gnssSatellites_ != null &&
                    gnssSatellites_ != GnssSatellites.getDefaultInstance()) {
                gnssSatellites_ =
                        GnssSatellites.newBuilder(gnssSatellites_).mergeFrom(value).buildPartial();
            } else {
                gnssSatellites_ = value;
            }
        }
        /**
         * <code>GnssSatellites gnssSatellites = 10;</code>
         */
        @SuppressWarnings("unused")
        private void clearGnssSatellites() {  gnssSatellites_ = null;
        }

        /**
         * <code>VisualOdometryReading visualOdometry = 11;</code>
         */
        public static final int VISUALODOMETRY_FIELD_NUMBER = 11;
        /**
         * Field 11, tag byte (11 << 3) | 2 = 90. This class changes it only through merge and
         * clear.
         */
        private VisualOdometryReading visualOdometry_;
        /**
         * <code>VisualOdometryReading visualOdometry = 11;</code>
         */
        @SuppressWarnings("unused")
        private void mergeVisualOdometry(VisualOdometryReading value) {
            // An unset or default field takes the value directly, so the first merge acts as a
            // set.
            if (visualOdometry_ != null &&
                    visualOdometry_ != VisualOdometryReading.getDefaultInstance()) {
                visualOdometry_ =
                        VisualOdometryReading.newBuilder(visualOdometry_).mergeFrom(value).buildPartial();
            } else {
                visualOdometry_ = value;
            }
        }
        /**
         * <code>VisualOdometryReading visualOdometry = 11;</code>
         */
        @SuppressWarnings("unused")
        private void clearVisualOdometry() {  visualOdometry_ = null;
        }

        /**
         * <code>BarometerReading barometer = 12;</code>
         */
        public static final int BAROMETER_FIELD_NUMBER = 12;
        /**
         * Field 12, tag byte (12 << 3) | 2 = 98.
         */
        private BarometerReading barometer_;
        /**
         * <code>BarometerReading barometer = 12;</code>
         */
        private void setBarometer(BarometerReading value) {
            // requireNonNull guards the assignment, so a stored barometer reading is never
            // replaced by null here.
            Objects.requireNonNull(value);
            barometer_ = value;
        }
        /**
         * <code>BarometerReading barometer = 12;</code>
         */
        @SuppressWarnings("unused")
        private void setBarometer(
                BarometerReading.Builder builderForValue) {
            barometer_ = builderForValue.build();
        }
        /**
         * <code>BarometerReading barometer = 12;</code>
         */
        @SuppressWarnings("unused")
        private void mergeBarometer(BarometerReading value) {
            // Same replace-or-merge rule as the other reading fields.
            if (barometer_ != null &&
                    barometer_ != BarometerReading.getDefaultInstance()) {
                barometer_ =
                        BarometerReading.newBuilder(barometer_).mergeFrom(value).buildPartial();
            } else {
                barometer_ = value;
            }
        }
        /**
         * <code>BarometerReading barometer = 12;</code>
         */
        @SuppressWarnings("unused")
        private void clearBarometer() {  barometer_ = null;
        }

        /**
         * <code>PathPositions pathPositions = 13;</code>
         */
        public static final int PATHPOSITIONS_FIELD_NUMBER = 13;
        /**
         * Field 13, tag byte (13 << 3) | 2 = 106.
         */
        private PathPositions pathPositions_;
        /**
         * <code>PathPositions pathPositions = 13;</code>
         */
        private void setPathPositions(PathPositions value) {
            Objects.requireNonNull(value);
            pathPositions_ = value;
        }
        /**
         * <code>PathPositions pathPositions = 13;</code>
         */
        @SuppressWarnings("unused")
        private void setPathPositions(
                PathPositions.Builder builderForValue) {
            pathPositions_ = builderForValue.build();
        }
        /**
         * <code>PathPositions pathPositions = 13;</code>
         */
        @SuppressWarnings("unused")
        private void mergePathPositions(PathPositions value) {
            // Existing path positions are merged with the incoming ones through PathPositions'
            // builder; under standard protobuf merging, repeated fields in the value are appended.
            if (pathPositions_ != null &&
                    pathPositions_ != PathPositions.getDefaultInstance()) {
                pathPositions_ =
                        PathPositions.newBuilder(pathPositions_).mergeFrom(value).buildPartial();
            } else {
                pathPositions_ = value;
            }
        }
        /**
         * <code>PathPositions pathPositions = 13;</code>
         */
        @SuppressWarnings("unused")
        private void clearPathPositions() {  pathPositions_ = null;
        }

        /**
         * <code>AltimeterReading altimeter = 14;</code>
         */
        public static final int ALTIMETER_FIELD_NUMBER = 14;
        /**
         * Field 14, tag byte (14 << 3) | 2 = 114, the highest field number here. It still fits in
         * one tag byte because it is below 128.
         */
        private AltimeterReading altimeter_;
        /**
         * <code>AltimeterReading altimeter = 14;</code>
         */
        private void setAltimeter(AltimeterReading value) {
            Objects.requireNonNull(value);
            altimeter_ = value;
        }
        /**
         * <code>AltimeterReading altimeter = 14;</code>
         */
        @SuppressWarnings("unused")
        private void setAltimeter(
                AltimeterReading.Builder builderForValue) {
            altimeter_ = builderForValue.build();
        }
        /**
         * <code>AltimeterReading altimeter = 14;</code>
         */
        @SuppressWarnings("unused")
        private void mergeAltimeter(AltimeterReading value) {
            // If the current altimeter reading is the shared default instance, it is overwritten
            // rather than merged into.
            if (altimeter_ != null &&
                    altimeter_ != AltimeterReading.getDefaultInstance()) {
                altimeter_ =
                        AltimeterReading.newBuilder(altimeter_).mergeFrom(value).buildPartial();
            } else {
                altimeter_ = value;
            }
        }
        /**
         * <code>AltimeterReading altimeter = 14;</code>
         */
        @SuppressWarnings("unused")
        private void clearAltimeter() {  altimeter_ = null;
        }

        /**
         * Delegates to GeneratedMessageLite using DEFAULT_INSTANCE as the type template; malformed
         * bytes raise InvalidProtocolBufferException.
         */
        public static Set parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        /**
         * The registry variant lets the library resolve extensions while parsing.
         */
        public static Set parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Parses the whole array as exactly one Set.
         */
        public static Set parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Set parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the stream until it ends, so the stream must contain one Set and nothing after it.
         */
        public static Set parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Set parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then that many bytes, so several messages can share one
         * stream. It returns null when the stream is already at its end.
         */
        public static Set parseDelimitedFrom(InputStream input)

                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Set parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Works on an already wrapped CodedInputStream, which lets the caller control its limits.
         */
        public static Set parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Set parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * getParserForType asks the message's dynamicMethod for its parser through GET_PARSER.
         */
        public static Parser<Set> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * toBuilder on the empty default instance gives a builder with every field unset.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts empty and merges the prototype in, so the builder begins with the prototype's set
         * fields.
         */
        public static Builder newBuilder(Set prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Assigned exactly once in the static block below, before any static method can use it.
         */
        private static final Set DEFAULT_INSTANCE;
        static {
            Set defaultInstance = new Set();
            DEFAULT_INSTANCE = defaultInstance;
            // Freezes the shared instance so no caller can change what every parse and builder
            // starts from; this must run after the assignment.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private static volatile Parser<Messages.Set> PARSER;
    }

    /**
     * Protobuf type {@code Reset}
     */
    public  static final class Reset extends
            GeneratedMessageLite<
                    Reset, Reset.Builder> implements
            ResetOrBuilder {
        /**
         * Reset has no fields, so a default-constructed instance already holds its whole state.
         */
        private Reset() {
        }
        /**
         * Every Reset carries the same empty content, so this shared instance works wherever a
         * Reset is needed.
         */
        public static Reset getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Since Reset has no fields, parsing only checks that the bytes are well-formed wire data;
         * the data itself is read and dropped.
         */
        public static Reset parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Reset parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * An empty array is a valid encoding and yields an empty Reset.
         */
        public static Reset parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Reset parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Consumes the stream to its end; any fields found are skipped by MERGE_FROM_STREAM.
         */
        public static Reset parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Reset parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * The length prefix marks where this Reset ends. A prefix of 0 is a complete empty Reset,
         * which is what writeTo produces.
         */
        public static Reset parseDelimitedFrom(InputStream input)

                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Reset parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads from a caller-supplied coded stream; any bytes before the end are treated as
         * skippable fields.
         */
        public static Reset parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Reset parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Goes through dynamicMethod's GET_PARSER case, which builds the parser on first use.
         */
        public static Parser<Reset> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The builder has nothing to set, so build() yields an empty Reset.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Merging a prototype adds nothing, since Reset has no fields to copy.
         */
        public static Builder newBuilder(Reset prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Single entry point the lite runtime calls for type-specific work, selected by method.
         * Cases that break fall through to the final return of DEFAULT_INSTANCE.
         */
        @java.lang.Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1)
                 {
            switch (method) {
                // Gives the runtime a fresh mutable instance to parse or merge into.
                case NEW_MUTABLE_INSTANCE: {
                    return new Reset();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing to freeze, as Reset holds no fields or lists.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // The Builder constructor seeds itself from DEFAULT_INSTANCE.
                case NEW_BUILDER: {
                    return new Builder();
                }
                // With no fields to compare or copy, visiting returns this instance unchanged.
                case VISIT: {
                    return this;
                }
                // Reads tags until the input ends, skipping each field, so unknown data is
                // discarded rather than kept.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    // No known fields: skip every field until the end of the input.
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 once the input is exhausted.
                            int tag = input.readTag();
                            // skipField consumes the field's payload and returns false only on an
                            // end-group tag. Example: bytes 08 05 read as tag 8 (field 1, varint),
                            // skipField eats 05, and the next readTag returns 0, which ends the
                            // loop.
                            if (tag != 0 && input.skipField(tag)) {
                                continue;
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped unchecked because dynamicMethod declares no checked
                            // exceptions; the protocol error is kept as the cause.
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            // Other I/O failures become an InvalidProtocolBufferException cause,
                            // so callers see the same exception type as for bad data.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                        }
                    }
                    // Leaves the switch and returns DEFAULT_INSTANCE at the end of the method.
                    break;
                }
                // Breaks out so the shared final return supplies DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    // Reads the volatile field once into a local so the common path costs a single
                    // volatile read.
                    Parser<Reset> parser = PARSER;
                    if (parser == null) {
                        // Double-checked locking: only the first callers contend on the class
                        // lock, and the re-read inside stops two threads from both creating a
                        // parser.
                        synchronized (Reset.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Reset>(DEFAULT_INSTANCE);
                                // The volatile write publishes a fully built parser to other
                                // threads.
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Any operation not handled above is rejected.
                    throw new UnsupportedOperationException();
            }
            // Shared result for the cases that break, namely MERGE_FROM_STREAM and
            // GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }

        /**
         * An encoded Reset is always zero bytes long. Any memoized value other than -1 is returned
         * as is; otherwise 0 is stored and returned.
         */
        @java.lang.Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            memoizedSerializedSize = 0;
            return 0;
        }

        /**
         * Writes nothing; with no fields, the empty byte sequence is the full encoding.
         */
        @java.lang.Override
        public final void writeTo(CodedOutputStream output) {
        }

        /**
         * Protobuf type {@code Reset}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Reset, Builder> implements
                ResetOrBuilder {
            // Construct using es.zaltaren.sdk.v1.messages.Messages.Reset.newBuilder()
            private Builder() {
                // Builds on DEFAULT_INSTANCE, so a new builder starts from the empty message.
                super(DEFAULT_INSTANCE);
            }
        }
        private static final Reset DEFAULT_INSTANCE;
        static {
            Reset defaultInstance = new Reset();
            DEFAULT_INSTANCE = defaultInstance;
            // Made immutable right after the assignment so the shared instance can't be modified
            // through any later path.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Stays null until GET_PARSER first runs; volatile is needed for the double-checked
         * locking above.
         */
        private static volatile Parser<Messages.Reset> PARSER;
    }

    /**
     * Read-side view shared by Reset and its Builder.
     */
    public interface ResetOrBuilder extends
            MessageLiteOrBuilder {
        @java.lang.Override
        MessageLite getDefaultInstanceForType();

        /**
         * Reports whether the message counts as fully initialized.
         */
        boolean isInitialized();
    }

    /**
     * Protobuf type {@code Stop}
     */
    public  static final class Stop extends
            GeneratedMessageLite<
                    Stop, Stop.Builder> implements
            StopOrBuilder {
        /**
         * Stop has no fields; like Reset, it exists only as a fieldless message.
         */
        private Stop() {
        }

        /**
         * Parsing only validates and skips wire data, because Stop defines no fields.
         */
        public static Stop parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Stop parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * An empty array decodes to an empty Stop.
         */
        public static Stop parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Stop parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads until the stream ends; all content is skipped.
         */
        public static Stop parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Stop parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Expects a varint length prefix; a prefix of 0 matches what writeTo emits. It returns
         * null when the stream is already at its end.
         */
        public static Stop parseDelimitedFrom(InputStream input)

                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Stop parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Consumes fields from the coded stream until readTag reports the end.
         */
        public static Stop parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Stop parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The parser comes from GET_PARSER and is cached in PARSER after the first call.
         */
        public static Parser<Stop> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The builder has no setters, so build() gives an empty Stop.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(Stop prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Runtime dispatch, with the same cases as Reset's dynamicMethod but typed for Stop.
         */
        @java.lang.Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1)
                 {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh mutable Stop for the runtime to fill while parsing.
                    return new Stop();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // No state to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    return this;
                }
                // Skips every field until readTag returns 0 or skipField meets an end-group tag;
                // nothing read is kept.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    // No known fields: skip every field until the end of the input.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0 && input.skipField(tag)) {
                                continue;
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Unchecked wrap that keeps the protocol error as its cause.
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            // Converts other read failures into a protocol exception cause.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()));
                        }
                    }
                    break;
                }
                // Breaks out to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    break;
                }
                case GET_PARSER: {
                    Parser<Stop> parser = PARSER;
                    if (parser == null) {
                        // Only the first callers lock; the re-check inside keeps creation to a
                        // single parser.
                        synchronized (Stop.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Stop>(DEFAULT_INSTANCE);
                                // Published through the volatile field so other threads see a
                                // complete parser.
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Unhandled operations fail fast.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Always zero for Stop. The first call stores 0 in the memo, and later calls return it
         * directly.
         */
        @java.lang.Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            memoizedSerializedSize = 0;
            return 0;
        }

        /**
         * Emits nothing; an encoded Stop is zero bytes.
         */
        @java.lang.Override
        public final void writeTo(CodedOutputStream output) {
        }

        /**
         * Protobuf type {@code Stop}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Stop, Builder> implements
                StopOrBuilder {
            // Construct using es.zaltaren.sdk.v1.messages.Messages.Stop.newBuilder()
            private Builder() {
                // Seeds the builder with the immutable empty Stop.
                super(DEFAULT_INSTANCE);
            }
        }
        private static final Stop DEFAULT_INSTANCE;
        static {
            Stop defaultInstance = new Stop();
            DEFAULT_INSTANCE = defaultInstance;
            // Freezes the shared Stop that parsing and builders start from.
            DEFAULT_INSTANCE.makeImmutable();
        }
        /**
         * Returns the single shared empty Stop; the static block above has set it up before any
         * call can reach here.
         */
        public static Stop getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Filled lazily by GET_PARSER; volatile so the unlocked first read is safe across threads.
         */
        private static volatile Parser<Messages.Stop> PARSER;
    }

    /**
     * Read-side view shared by Stop and its Builder.
     */
    public interface StopOrBuilder extends
            MessageLiteOrBuilder {
        @java.lang.Override
        MessageLite getDefaultInstanceForType();

        /**
         * Declares the initialization check for Stop.
         */
        boolean isInitialized();
    }
}
