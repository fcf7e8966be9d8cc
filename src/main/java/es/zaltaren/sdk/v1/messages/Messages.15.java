/*
 * Holds a protobuf-lite message called Set, whose twelve fields are all single sub-messages, and
 * handles its encoding, decoding and merging. Each field is a reference that stays null until it
 * is assigned or parsed. A has method tests that reference for null, and a get method swaps in the
 * field type's default instance when it is null. writeTo and getSerializedSize walk the present
 * fields in the same order, field numbers 3 to 14. Decoding goes through dynamicMethod's
 * MERGE_FROM_STREAM case, which maps each wire tag back to a field. The static DEFAULT_INSTANCE
 * and the lazily built PARSER are shared by every instance.
 */
package es.zaltaren.sdk.v1.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import es.zaltaren.sdk.v1.core.location.messages.GnssSatellites;
import es.zaltaren.sdk.v1.core.location.messages.Location2;

import java.io.IOException;

/**
 * Outer holder that only nests the Set message; it has no state or behaviour of its own.
 */
public final class Messages {
    /**
     * Message with twelve singular message fields. A null field means absent, so the getters never
     * return null and presence must be checked with the matching has method.
     */
    public static final class Set extends GeneratedMessageLite<Set, Set.Builder> implements SetOrBuilder {
        /**
         * Empty message with every field null. GET_DEFAULT_INSTANCE returns it, the stream merge
         * returns it, and the parser built in GET_PARSER is based on it.
         */
        private static final Set DEFAULT_INSTANCE = new Set();
        /**
         * Created on first GET_PARSER request. It is volatile, so a thread that passes the
         * unlocked null test also sees a fully built parser.
         */
        private static volatile Parser<Set> PARSER;
        /**
         * Field 14, tag 114. Like every field below, null means absent, and writeTo and
         * getSerializedSize skip it.
         */
        private AltimeterReading altimeter_;
        /**
         * Field 12, tag 98.
         */
        private BarometerReading barometer_;
        /**
         * Field 11, tag 90.
         */
        private VisualOdometryReading visualOdometry_;
        /**
         * Field 13, tag 106.
         */
        private PathPositions pathPositions_;
        /**
         * Field 9, tag 74. It has the same type as gnssLocation_ and is told apart only by its
         * tag.
         */
        private Location2 coarseLocation_;
        /**
         * Field 8, tag 66.
         */
        private Location2 gnssLocation_;
        /**
         * Field 10, tag 82.
         */
        private GnssSatellites gnssSatellites_;
        /**
         * Field 6, tag 50. It has the same type as ble_, which is field 7, tag 58.
         */
        private RadioReadingSet wifi_;
        /**
         * Field 7, tag 58.
         */
        private RadioReadingSet ble_;
        /**
         * Field 3, tag 26, the lowest number in this message and the first one written.
         */
        private PedometerReading pedometer_;
        /**
         * Field 4, tag 34.
         */
        private CompassReading compass_;
        /**
         * Field 5, tag 42.
         */
        private MagnetometerReading magnetometer_;

        /**
         * With no altimeter present, the shared default instance is returned instead of null. An
         * empty reading and a missing one look alike here, so use hasAltimeter to tell them apart.
         */
        @Override
        public final AltimeterReading getAltimeter() {
            AltimeterReading altimeterReading = this.altimeter_;
            return altimeterReading == null ? AltimeterReading.getDefaultInstance() : altimeterReading;
        }

        /**
         * Stores whatever the builder produces when this call runs. A null builder fails with
         * NullPointerException at the build call, before the field changes.
         */
        private void setVisualOdometry(VisualOdometryReading.Builder builderForValue) {
            this.visualOdometry_ = builderForValue.build();
        }

        /**
         * The getClass call is only a null check. A null value throws NullPointerException before
         * the assignment, so this setter can never clear the field.
         */
        private void setVisualOdometry(VisualOdometryReading value) {
            value.getClass();
            this.visualOdometry_ = value;
        }

        private void setWifi(RadioReadingSet.Builder builderForValue) {
            this.wifi_ = builderForValue.build();
        }

        /**
         * Same null rule as setVisualOdometry, written as an explicit branch. A non-null value is
         * stored and the method returns; null falls through to the throw.
         */
        private void setWifi(RadioReadingSet value) {
            if (value != null) {
                this.wifi_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * True only after a value was assigned or parsed. getWifi cannot show absence because it
         * substitutes the default instance.
         */
        @Override
        public final boolean hasWifi() {
            return this.wifi_ != null;
        }

        /**
         * Returns the stored set, or the default instance when wifi_ is null.
         */
        @Override
        public final RadioReadingSet getWifi() {
            RadioReadingSet radioReadingSet = this.wifi_;
            return radioReadingSet == null ? RadioReadingSet.getDefaultInstance() : radioReadingSet;
        }

        /**
         * Presence test for field 7. It reads only ble_ and is independent of wifi_, even though
         * both share the RadioReadingSet type.
         */
        @Override
        public final boolean hasBle() {
            return this.ble_ != null;
        }

        @Override
        public final RadioReadingSet getBle() {
            RadioReadingSet radioReadingSet = this.ble_;
            return radioReadingSet == null ? RadioReadingSet.getDefaultInstance() : radioReadingSet;
        }

        /**
         * Each has method below follows the same rule: true exactly when the backing field is
         * non-null.
         */
        @Override
        public final boolean hasPedometer() {
            return this.pedometer_ != null;
        }

        @Override
        public final PedometerReading getPedometer() {
            PedometerReading pedometerReading = this.pedometer_;
            return pedometerReading == null ? PedometerReading.getDefaultInstance() : pedometerReading;
        }

        @Override
        public final boolean hasCompass() {
            return this.compass_ != null;
        }

        @Override
        public final CompassReading getCompass() {
            CompassReading compassReading = this.compass_;
            return compassReading == null ? CompassReading.getDefaultInstance() : compassReading;
        }

        @Override
        public final boolean hasMagnetometer() {
            return this.magnetometer_ != null;
        }

        @Override
        public final MagnetometerReading getMagnetometer() {
            MagnetometerReading magnetometerReading = this.magnetometer_;
            return magnetometerReading == null ? MagnetometerReading.getDefaultInstance() : magnetometerReading;
        }

        /**
         * The single entry point protobuf-lite calls for creating instances and builders, parsing,
         * merging and defaults. Cases not listed throw UnsupportedOperationException.
         */
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Set();
                case NEW_BUILDER:
                    return new Builder();
                // Returns null because there is nothing to freeze. Every field is one message
                // reference, with no lists or maps to make read-only.
                case MAKE_IMMUTABLE:
                    return null;
                // A non-null result reports the message as initialized. There is nothing to check,
                // since every field may be absent.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Double-checked locking. The unlocked test skips the lock once the parser exists;
                // the locked test keeps two threads that both saw null from each creating a
                // parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Set.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Pairs each field of this message with the same field of other and stores
                // whatever the visitor returns. Whether the pass merges, compares or copies
                // depends only on the visitor passed in arg0. Fields are visited in ascending
                // field number, 3 to 14.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Set other = (Set) arg1;
                    this.pedometer_ = visitor.visitMessage(this.pedometer_, other.pedometer_);
                    this.compass_ = visitor.visitMessage(this.compass_, other.compass_);
                    this.magnetometer_ = visitor.visitMessage(this.magnetometer_, other.magnetometer_);
                    this.wifi_ = visitor.visitMessage(this.wifi_, other.wifi_);
                    this.ble_ = visitor.visitMessage(this.ble_, other.ble_);
                    this.gnssLocation_ = visitor.visitMessage(this.gnssLocation_, other.gnssLocation_);
                    this.coarseLocation_ = visitor.visitMessage(this.coarseLocation_, other.coarseLocation_);
                    this.gnssSatellites_ = visitor.visitMessage(this.gnssSatellites_, other.gnssSatellites_);
                    this.visualOdometry_ = visitor.visitMessage(this.visualOdometry_, other.visualOdometry_);
                    this.barometer_ = visitor.visitMessage(this.barometer_, other.barometer_);
                    this.pathPositions_ = visitor.visitMessage(this.pathPositions_, other.pathPositions_);
                    this.altimeter_ = visitor.visitMessage(this.altimeter_, other.altimeter_);
                    return this;
                // Reads tags until the input ends. A tag packs the field number and wire type as
                // number*8+type. Every field here uses type 2 (length-delimited), so field 3
                // arrives as 3*8+2 = 26, and field 14 as 14*8+2 = 114.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Set by end of input or by a failed skip. Either stops the loop.
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of input, which sets done in the final
                            // else branch.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Each known tag is handled in the else of its own test. For
                                // example, tag 26 fails only its first test and lands in the
                                // pedometer block further down; only tags matching none of the
                                // twelve reach skipField.
                                if (tag != 26) {
                                    if (tag != 34) {
                                        if (tag != 42) {
                                            if (tag != 50) {
                                                if (tag != 58) {
                                                    if (tag != 66) {
                                                        if (tag != 74) {
                                                            if (tag != 82) {
                                                                if (tag != 90) {
                                                                    if (tag != 98) {
                                                                        if (tag != 106) {
                                                                            if (tag != 114) {
                                                                                // Unknown fields are skipped so they do not stop
                                                                                // parsing. skipField returns false on an end-group
                                                                                // tag, which ends the loop.
                                                                                if (!input.skipField(tag)) {
                                                                                    done = true;
                                                                                    // Leaves the while loop immediately; done is also
                                                                                    // set.
                                                                                    break;
                                                                                }
                                                                            } else {
                                                                                // The same merge steps are used for every field. Any
                                                                                // value already present is turned into a builder
                                                                                // before reading. The parsed message is stored, then
                                                                                // merged on top of the earlier value, so a field
                                                                                // that occurs twice in the stream combines both
                                                                                // occurrences instead of keeping only the last.
                                                                                AltimeterReading altimeterReading = this.altimeter_;
                                                                                AltimeterReading.Builder builder = altimeterReading != null ? (AltimeterReading.Builder) altimeterReading.toBuilder() : null;
                                                                                AltimeterReading parsed = input.readMessage(AltimeterReading.parser(), extensionRegistry);
                                                                                // Stored before the merge so that, with no earlier
                                                                                // value (builder is null), the parsed message stands
                                                                                // as it is.
                                                                                this.altimeter_ = parsed;
                                                                                if (builder != null) {
                                                                                    builder.mergeFrom(parsed);
                                                                                    // buildPartial skips the initialization check that
                                                                                    // build performs, so the merged result is stored as
                                                                                    // produced.
                                                                                    this.altimeter_ = (AltimeterReading) builder.buildPartial();
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // Tag 106, field 13. Same merge steps as the
                                                                            // altimeter block.
                                                                            PathPositions pathPositions = this.pathPositions_;
                                                                            PathPositions.Builder builder = pathPositions != null ? (PathPositions.Builder) pathPositions.toBuilder() : null;
                                                                            PathPositions parsed = input.readMessage(PathPositions.parser(), extensionRegistry);
                                                                            this.pathPositions_ = parsed;
                                                                            if (builder != null) {
                                                                                builder.mergeFrom(parsed);
                                                                                this.pathPositions_ = (PathPositions) builder.buildPartial();
                                                                            }
                                                                        }
                                                                    } else {
                                                                        // Tag 98, field 12.
                                                                        BarometerReading barometerReading = this.barometer_;
                                                                        BarometerReading.Builder builder = barometerReading != null ? (BarometerReading.Builder) barometerReading.toBuilder() : null;
                                                                        BarometerReading parsed = input.readMessage(BarometerReading.parser(), extensionRegistry);
                                                                        this.barometer_ = parsed;
                                                                        if (builder != null) {
                                                                            builder.mergeFrom(parsed);
                                                                            this.barometer_ = (BarometerReading) builder.buildPartial();
                                                                        }
                                                                    }
                                                                } else {
                                                                    // Tag 90, field 11.
                                                                    VisualOdometryReading visualOdometryReading = this.visualOdometry_;
                                                                    VisualOdometryReading.Builder builder = visualOdometryReading != null ? (VisualOdometryReading.Builder) visualOdometryReading.toBuilder() : null;
                                                                    VisualOdometryReading parsed = input.readMessage(VisualOdometryReading.parser(), extensionRegistry);
                                                                    this.visualOdometry_ = parsed;
                                                                    if (builder != null) {
                                                                        builder.mergeFrom(parsed);
                                                                        this.visualOdometry_ = (VisualOdometryReading) builder.buildPartial();
                                                                    }
                                                                }
                                                            } else {
                                                                // Tag 82, field 10.
                                                                GnssSatellites gnssSatellites = this.gnssSatellites_;
                                                                GnssSatellites.Builder builder = gnssSatellites != null ? (GnssSatellites.Builder) gnssSatellites.toBuilder() : null;
                                                                GnssSatellites parsed = input.readMessage(GnssSatellites.parser(), extensionRegistry);
                                                                this.gnssSatellites_ = parsed;
                                                                if (builder != null) {
                                                                    builder.mergeFrom(parsed);
                                                                    this.gnssSatellites_ = (GnssSatellites) builder.buildPartial();
                                                                }
                                                            }
                                                        } else {
                                                            // Tag 74, field 9. This Location2 goes to
                                                            // coarseLocation_, not gnssLocation_.
                                                            Location2 location2 = this.coarseLocation_;
                                                            Location2.Builder builder = location2 != null ? (Location2.Builder) location2.toBuilder() : null;
                                                            Location2 parsed = input.readMessage(Location2.parser(), extensionRegistry);
                                                            this.coarseLocation_ = parsed;
                                                            if (builder != null) {
                                                                builder.mergeFrom(parsed);
                                                                this.coarseLocation_ = (Location2) builder.buildPartial();
                                                            }
                                                        }
                                                    } else {
                                                        // Tag 66, field 8. This Location2 goes to
                                                        // gnssLocation_.
                                                        Location2 location2 = this.gnssLocation_;
                                                        Location2.Builder builder = location2 != null ? (Location2.Builder) location2.toBuilder() : null;
                                                        Location2 parsed = input.readMessage(Location2.parser(), extensionRegistry);
                                                        this.gnssLocation_ = parsed;
                                                        if (builder != null) {
                                                            builder.mergeFrom(parsed);
                                                            this.gnssLocation_ = (Location2) builder.buildPartial();
                                                        }
                                                    }
                                                } else {
                                                    // Tag 58, field 7. This RadioReadingSet goes to
                                                    // ble_.
                                                    RadioReadingSet radioReadingSet = this.ble_;
                                                    RadioReadingSet.Builder builder = radioReadingSet != null ? (RadioReadingSet.Builder) radioReadingSet.toBuilder() : null;
                                                    RadioReadingSet parsed = input.readMessage(RadioReadingSet.parser(), extensionRegistry);
                                                    this.ble_ = parsed;
                                                    if (builder != null) {
                                                        builder.mergeFrom(parsed);
                                                        this.ble_ = (RadioReadingSet) builder.buildPartial();
                                                    }
                                                }
                                            } else {
                                                // Tag 50, field 6. This RadioReadingSet goes to
                                                // wifi_.
                                                RadioReadingSet radioReadingSet = this.wifi_;
                                                RadioReadingSet.Builder builder = radioReadingSet != null ? (RadioReadingSet.Builder) radioReadingSet.toBuilder() : null;
                                                RadioReadingSet parsed = input.readMessage(RadioReadingSet.parser(), extensionRegistry);
                                                this.wifi_ = parsed;
                                                if (builder != null) {
                                                    builder.mergeFrom(parsed);
                                                    this.wifi_ = (RadioReadingSet) builder.buildPartial();
                                                }
                                            }
                                        } else {
                                            // Tag 42, field 5.
                                            MagnetometerReading magnetometerReading = this.magnetometer_;
                                            MagnetometerReading.Builder builder = magnetometerReading != null ? (MagnetometerReading.Builder) magnetometerReading.toBuilder() : null;
                                            MagnetometerReading parsed = input.readMessage(MagnetometerReading.parser(), extensionRegistry);
                                            this.magnetometer_ = parsed;
                                            if (builder != null) {
                                                builder.mergeFrom(parsed);
                                                this.magnetometer_ = (MagnetometerReading) builder.buildPartial();
                                            }
                                        }
                                    } else {
                                        // Tag 34, field 4.
                                        CompassReading compassReading = this.compass_;
                                        CompassReading.Builder builder = compassReading != null ? (CompassReading.Builder) compassReading.toBuilder() : null;
                                        CompassReading parsed = input.readMessage(CompassReading.parser(), extensionRegistry);
                                        this.compass_ = parsed;
                                        if (builder != null) {
                                            builder.mergeFrom(parsed);
                                            this.compass_ = (CompassReading) builder.buildPartial();
                                        }
                                    }
                                } else {
                                    // Tag 26, field 3, the lowest tag this message reads.
                                    PedometerReading pedometerReading = this.pedometer_;
                                    PedometerReading.Builder builder = pedometerReading != null ? (PedometerReading.Builder) pedometerReading.toBuilder() : null;
                                    PedometerReading parsed = input.readMessage(PedometerReading.parser(), extensionRegistry);
                                    this.pedometer_ = parsed;
                                    if (builder != null) {
                                        builder.mergeFrom(parsed);
                                        this.pedometer_ = (PedometerReading) builder.buildPartial();
                                    }
                                }
                            } else {
                                // Tag 0 means the input is exhausted. It ends the loop and leaves
                                // every parsed field in place.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors leave
                            // wrapped in RuntimeException, with the caught exception as its cause.
                            throw new RuntimeException(e);
                        } catch (IOException e2) {
                            // Other I/O failures are first converted to
                            // InvalidProtocolBufferException with the same message text, then
                            // wrapped the same way. Callers therefore find one cause type for both
                            // kinds of failure.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                        } catch (Throwable throwable) {
                            // Any other throwable, such as a runtime exception or error, is
                            // rethrown unchanged.
                            throw throwable;
                        }
                    }
                    // Falls through to return DEFAULT_INSTANCE. The merged data lives in this
                    // object, not in the return value.
                    break;
                // Shares the final return of the default instance.
                case GET_DEFAULT_INSTANCE:
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only from the stream merge and GET_DEFAULT_INSTANCE; every other case
            // returns or throws earlier.
            return DEFAULT_INSTANCE;
        }

        /**
         * Writes only present fields, in ascending number from 3 to 14. The getters here always
         * return the stored field, because each call is guarded by its null test.
         */
        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if (this.pedometer_ != null) {
                output.writeMessage(3, getPedometer());
            }
            if (this.compass_ != null) {
                output.writeMessage(4, getCompass());
            }
            if (this.magnetometer_ != null) {
                output.writeMessage(5, getMagnetometer());
            }
            if (this.wifi_ != null) {
                output.writeMessage(6, getWifi());
            }
            if (this.ble_ != null) {
                output.writeMessage(7, getBle());
            }
            if (this.gnssLocation_ != null) {
                output.writeMessage(8, getGnssLocation());
            }
            if (this.coarseLocation_ != null) {
                output.writeMessage(9, getCoarseLocation());
            }
            if (this.gnssSatellites_ != null) {
                output.writeMessage(10, getGnssSatellites());
            }
            if (this.visualOdometry_ != null) {
                output.writeMessage(11, getVisualOdometry());
            }
            if (this.barometer_ != null) {
                output.writeMessage(12, getBarometer());
            }
            if (this.pathPositions_ != null) {
                output.writeMessage(13, getPathPositions());
            }
            if (this.altimeter_ != null) {
                output.writeMessage(14, getAltimeter());
            }
        }

        /**
         * Adds up the encoded size of each present field, using the same numbers and order as
         * writeTo, so the result matches the bytes writeTo produces.
         */
        @Override
        public final int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first computation. Any other value is a
            // cached total, returned without walking the fields.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            // Example: with only pedometer set and its own encoding 5 bytes long,
            // computeMessageSize(3, …) counts a one-byte tag, a one-byte length and the 5 bytes,
            // so size2 becomes 7. Every field number here is below 16, so each tag takes one byte.
            if (this.pedometer_ != null) {
                size2 = 0 + CodedOutputStream.computeMessageSize(3, getPedometer());
            }
            if (this.compass_ != null) {
                size2 += CodedOutputStream.computeMessageSize(4, getCompass());
            }
            if (this.magnetometer_ != null) {
                size2 += CodedOutputStream.computeMessageSize(5, getMagnetometer());
            }
            if (this.wifi_ != null) {
                size2 += CodedOutputStream.computeMessageSize(6, getWifi());
            }
            if (this.ble_ != null) {
                size2 += CodedOutputStream.computeMessageSize(7, getBle());
            }
            if (this.gnssLocation_ != null) {
                size2 += CodedOutputStream.computeMessageSize(8, getGnssLocation());
            }
            if (this.coarseLocation_ != null) {
                size2 += CodedOutputStream.computeMessageSize(9, getCoarseLocation());
            }
            if (this.gnssSatellites_ != null) {
                size2 += CodedOutputStream.computeMessageSize(10, getGnssSatellites());
            }
            if (this.visualOdometry_ != null) {
                size2 += CodedOutputStream.computeMessageSize(11, getVisualOdometry());
            }
            if (this.barometer_ != null) {
                size2 += CodedOutputStream.computeMessageSize(12, getBarometer());
            }
            if (this.pathPositions_ != null) {
                size2 += CodedOutputStream.computeMessageSize(13, getPathPositions());
            }
            if (this.altimeter_ != null) {
                size2 += CodedOutputStream.computeMessageSize(14, getAltimeter());
            }
            // Caches the total so later calls return at the check above.
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Field 8 presence. It is separate from hasCoarseLocation even though both fields hold
         * Location2.
         */
        @Override
        public final boolean hasGnssLocation() {
            return this.gnssLocation_ != null;
        }

        @Override
        public final Location2 getGnssLocation() {
            Location2 location2 = this.gnssLocation_;
            return location2 == null ? Location2.getDefaultInstance() : location2;
        }

        @Override
        public final boolean hasCoarseLocation() {
            return this.coarseLocation_ != null;
        }

        /**
         * The default instance stands in for a missing coarse location, exactly as getGnssLocation
         * does for field 8.
         */
        @Override
        public final Location2 getCoarseLocation() {
            Location2 location2 = this.coarseLocation_;
            return location2 == null ? Location2.getDefaultInstance() : location2;
        }

        @Override
        public final boolean hasGnssSatellites() {
            return this.gnssSatellites_ != null;
        }

        @Override
        public final GnssSatellites getGnssSatellites() {
            GnssSatellites gnssSatellites = this.gnssSatellites_;
            return gnssSatellites == null ? GnssSatellites.getDefaultInstance() : gnssSatellites;
        }

        @Override
        public final boolean hasVisualOdometry() {
            return this.visualOdometry_ != null;
        }

        /**
         * Reading this without checking hasVisualOdometry cannot tell a parsed empty reading from
         * none at all.
         */
        @Override
        public final VisualOdometryReading getVisualOdometry() {
            VisualOdometryReading visualOdometryReading = this.visualOdometry_;
            return visualOdometryReading == null ? VisualOdometryReading.getDefaultInstance() : visualOdometryReading;
        }

        @Override
        public final boolean hasBarometer() {
            return this.barometer_ != null;
        }

        @Override
        public final BarometerReading getBarometer() {
            BarometerReading barometerReading = this.barometer_;
            return barometerReading == null ? BarometerReading.getDefaultInstance() : barometerReading;
        }

        @Override
        public final boolean hasPathPositions() {
            return this.pathPositions_ != null;
        }

        @Override
        public final PathPositions getPathPositions() {
            PathPositions pathPositions = this.pathPositions_;
            return pathPositions == null ? PathPositions.getDefaultInstance() : pathPositions;
        }

        /**
         * Presence test for field 14, the highest number here, which is written last by writeTo.
         */
        @Override
        public final boolean hasAltimeter() {
            return this.altimeter_ != null;
        }
    }
}
