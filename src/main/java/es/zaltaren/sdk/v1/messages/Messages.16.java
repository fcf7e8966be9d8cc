/*
 * Declares a bundle of sensor readings, Set, with twelve optional fields running from altimeter
 * and barometer to Wi-Fi. It also declares a Builder for changing a Set and a read-only
 * SetOrBuilder view. Builder reads pass straight through to its held Set instance. Every clear,
 * merge and set call first runs copyOnWrite(), then forwards to the same-named method on that
 * instance, then returns the builder. Set and Builder both implement SetOrBuilder, so code that
 * only reads fields can take either one. Every builder starts from one shared DEFAULT_INSTANCE.
 */
package es.zaltaren.sdk.v1.messages;

import es.zaltaren.sdk.v1.sensors.location.model.GnssSatellites;
import es.zaltaren.sdk.v1.sensors.location.model.GnssSatellites.GnssSatellitesBuilder;
import es.zaltaren.sdk.v1.sensors.location.model.Location2;
import es.zaltaren.sdk.v1.sensors.location.model.Location2.LocationBuilder;
import i.e.f.p_2;
import i.e.f.x;
import i.e.f.y;

/**
 * A final holder class with no members of its own; it only groups the Set message type with its
 * SetOrBuilder view.
 */
public final class Messages {

    /**
     * Extends p_2 with itself and its own Builder as type arguments, so inherited methods can be
     * typed to Set and Set.Builder rather than to a general base.
     */
    public static final class Set extends p_2<Set, Set.Builder> implements SetOrBuilder {
        /**
         * Created once, when Set is first initialized, and handed to every new Builder as its
         * starting point. It is shared, and nothing in this file changes it directly; builder
         * changes all go through copyOnWrite() first.
         */
        private static final Set DEFAULT_INSTANCE = new Set();

        /**
         * Is both a p_2.b over Set and a SetOrBuilder, so it offers the same getters and presence
         * checks as Set alongside its mutators. Its working message sits in the inherited instance
         * field, which is cast to Set at each use.
         */
        public static final class Builder extends p_2.b<Set, Builder> implements SetOrBuilder {
            /**
             * Private, so builders can only be created from inside Set or Messages; each one
             * begins from DEFAULT_INSTANCE.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Every mutator here follows the same three steps: copyOnWrite(), then the matching
             * call on the held Set, then return this. Calls can therefore be chained, for example
             * builder.clearAltimeter().clearBarometer().setWifi(w), and each step sees the result
             * of the one before.
             */
            public final Builder clearAltimeter() {
                // Comes before the instance is touched. this.instance is read only after this
                // call, so the change lands on whatever instance copyOnWrite() leaves in place. A
                // new mutator added here must keep this call first, as every existing one does.
                copyOnWrite();
                ((Set) this.instance).clearAltimeter();
                return this;
            }

            public final Builder clearBarometer() {
                copyOnWrite();
                ((Set) this.instance).clearBarometer();
                return this;
            }

            public final Builder clearBle() {
                copyOnWrite();
                ((Set) this.instance).clearBle();
                return this;
            }

            public final Builder clearCoarseLocation() {
                copyOnWrite();
                ((Set) this.instance).clearCoarseLocation();
                return this;
            }

            public final Builder clearCompass() {
                copyOnWrite();
                ((Set) this.instance).clearCompass();
                return this;
            }

            public final Builder clearGnssLocation() {
                copyOnWrite();
                ((Set) this.instance).clearGnssLocation();
                return this;
            }

            public final Builder clearGnssSatellites() {
                copyOnWrite();
                ((Set) this.instance).clearGnssSatellites();
                return this;
            }

            public final Builder clearMagnetometer() {
                copyOnWrite();
                ((Set) this.instance).clearMagnetometer();
                return this;
            }

            public final Builder clearPathPositions() {
                copyOnWrite();
                ((Set) this.instance).clearPathPositions();
                return this;
            }

            public final Builder clearPedometer() {
                copyOnWrite();
                ((Set) this.instance).clearPedometer();
                return this;
            }

            public final Builder clearVisualOdometry() {
                copyOnWrite();
                ((Set) this.instance).clearVisualOdometry();
                return this;
            }

            public final Builder clearWifi() {
                copyOnWrite();
                ((Set) this.instance).clearWifi();
                return this;
            }

            /**
             * Getters and presence checks do not call copyOnWrite(). They read the held instance
             * as it is at call time, so a value read here reflects every mutation made so far
             * through this builder.
             */
            @Override
            public final AltimeterReading getAltimeter() {
                return ((Set) this.instance).getAltimeter();
            }

            @Override
            public final BarometerReading getBarometer() {
                return ((Set) this.instance).getBarometer();
            }

            /**
             * Ble and Wi-Fi share the RadioReadingSet type but are separate fields, each with its
             * own get, has, clear, merge and set methods, so callers must pick the method for the
             * intended radio.
             */
            @Override
            public final RadioReadingSet getBle() {
                return ((Set) this.instance).getBle();
            }

            /**
             * Coarse and GNSS locations both use Location2 but are distinct fields with separate
             * accessors; getCoarseLocation never reads the GNSS field, and getGnssLocation never
             * reads the coarse one.
             */
            @Override
            public final Location2 getCoarseLocation() {
                return ((Set) this.instance).getCoarseLocation();
            }

            @Override
            public final CompassReading getCompass() {
                return ((Set) this.instance).getCompass();
            }

            @Override
            public final Location2 getGnssLocation() {
                return ((Set) this.instance).getGnssLocation();
            }

            @Override
            public final GnssSatellites getGnssSatellites() {
                return ((Set) this.instance).getGnssSatellites();
            }

            @Override
            public final MagnetometerReading getMagnetometer() {
                return ((Set) this.instance).getMagnetometer();
            }

            @Override
            public final PathPositions getPathPositions() {
                return ((Set) this.instance).getPathPositions();
            }

            @Override
            public final PedometerReading getPedometer() {
                return ((Set) this.instance).getPedometer();
            }

            @Override
            public final VisualOdometryReading getVisualOdometry() {
                return ((Set) this.instance).getVisualOdometry();
            }

            @Override
            public final RadioReadingSet getWifi() {
                return ((Set) this.instance).getWifi();
            }

            /**
             * The presence checks are plain reads like the getters, so checking a field never
             * alters the builder's instance.
             */
            @Override
            public final boolean hasAltimeter() {
                return ((Set) this.instance).hasAltimeter();
            }

            @Override
            public final boolean hasBarometer() {
                return ((Set) this.instance).hasBarometer();
            }

            @Override
            public final boolean hasBle() {
                return ((Set) this.instance).hasBle();
            }

            @Override
            public final boolean hasCoarseLocation() {
                return ((Set) this.instance).hasCoarseLocation();
            }

            @Override
            public final boolean hasCompass() {
                return ((Set) this.instance).hasCompass();
            }

            @Override
            public final boolean hasGnssLocation() {
                return ((Set) this.instance).hasGnssLocation();
            }

            @Override
            public final boolean hasGnssSatellites() {
                return ((Set) this.instance).hasGnssSatellites();
            }

            @Override
            public final boolean hasMagnetometer() {
                return ((Set) this.instance).hasMagnetometer();
            }

            @Override
            public final boolean hasPathPositions() {
                return ((Set) this.instance).hasPathPositions();
            }

            @Override
            public final boolean hasPedometer() {
                return ((Set) this.instance).hasPedometer();
            }

            @Override
            public final boolean hasVisualOdometry() {
                return ((Set) this.instance).hasVisualOdometry();
            }

            @Override
            public final boolean hasWifi() {
                return ((Set) this.instance).hasWifi();
            }

            /**
             * The merge variants take a finished reading and forward it unchanged to the
             * instance's matching merge method, which decides how it combines with any value
             * already there.
             */
            public final Builder mergeAltimeter(AltimeterReading value) {
                copyOnWrite();
                ((Set) this.instance).mergeAltimeter(value);
                return this;
            }

            public final Builder mergeBarometer(BarometerReading value) {
                copyOnWrite();
                ((Set) this.instance).mergeBarometer(value);
                return this;
            }

            public final Builder mergeBle(RadioReadingSet value) {
                copyOnWrite();
                ((Set) this.instance).mergeBle(value);
                return this;
            }

            public final Builder mergeCoarseLocation(Location2 value) {
                copyOnWrite();
                ((Set) this.instance).mergeCoarseLocation(value);
                return this;
            }

            public final Builder mergeCompass(CompassReading value) {
                copyOnWrite();
                ((Set) this.instance).mergeCompass(value);
                return this;
            }

            public final Builder mergeGnssLocation(Location2 value) {
                copyOnWrite();
                ((Set) this.instance).mergeGnssLocation(value);
                return this;
            }

            /**
             * Takes GnssSatellites from the location model package, not a reading type from this
             * package, but follows the same copy-then-forward steps.
             */
            public final Builder mergeGnssSatellites(GnssSatellites value) {
                copyOnWrite();
                ((Set) this.instance).mergeGnssSatellites(value);
                return this;
            }

            public final Builder mergeMagnetometer(MagnetometerReading value) {
                copyOnWrite();
                ((Set) this.instance).mergeMagnetometer(value);
                return this;
            }

            public final Builder mergePathPositions(PathPositions value) {
                copyOnWrite();
                ((Set) this.instance).mergePathPositions(value);
                return this;
            }

            public final Builder mergePedometer(PedometerReading value) {
                copyOnWrite();
                ((Set) this.instance).mergePedometer(value);
                return this;
            }

            public final Builder mergeVisualOdometry(VisualOdometryReading value) {
                copyOnWrite();
                ((Set) this.instance).mergeVisualOdometry(value);
                return this;
            }

            public final Builder mergeWifi(RadioReadingSet value) {
                copyOnWrite();
                ((Set) this.instance).mergeWifi(value);
                return this;
            }

            /**
             * Each field has two setter overloads: this one takes the reading's nested Builder,
             * and the next takes a built reading. Both pass the argument as given to the Set
             * method with the same parameter type.
             */
            public final Builder setAltimeter(AltimeterReading.Builder builderForValue) {
                copyOnWrite();
                ((Set) this.instance).setAltimeter(builderForValue);
                return this;
            }

            public final Builder setAltimeter(AltimeterReading value) {
                copyOnWrite();
                ((Set) this.instance).setAltimeter(value);
                return this;
            }

            public final Builder setBarometer(BarometerReading.Builder builderForValue) {
                copyOnWrite();
                ((Set) this.instance).setBarometer(builderForValue);
                return this;
            }

            public final Builder setBarometer(BarometerReading value) {
                copyOnWrite();
                ((Set) this.instance).setBarometer(value);
                return this;
            }

            public final Builder setBle(RadioReadingSet.Builder builderForValue) {
                copyOnWrite();
                ((Set) this.instance).setBle(builderForValue);
                return this;
            }

            public final Builder setBle(RadioReadingSet value) {
                copyOnWrite();
                ((Set) this.instance).setBle(value);
                return this;
            }

            /**
             * The location setters take LocationBuilder, nested in Location2, instead of a type
             * named Builder. The builder overload here therefore differs from the reading types
             * above, whose builder overloads take their own nested Builder.
             */
            public final Builder setCoarseLocation(LocationBuilder builder) {
                copyOnWrite();
                ((Set) this.instance).setCoarseLocation(builder);
                return this;
            }

            public final Builder setCoarseLocation(Location2 value) {
                copyOnWrite();
                ((Set) this.instance).setCoarseLocation(value);
                return this;
            }

            public final Builder setCompass(CompassReading.Builder builderForValue) {
                copyOnWrite();
                ((Set) this.instance).setCompass(builderForValue);
                return this;
            }

            public final Builder setCompass(CompassReading value) {
                copyOnWrite();
                ((Set) this.instance).setCompass(value);
                return this;
            }

            /**
             * The GNSS location builder overload takes the same LocationBuilder type as
             * setCoarseLocation, so which field is filled depends only on the method name called.
             */
            public final Builder setGnssLocation(LocationBuilder builder) {
                copyOnWrite();
                ((Set) this.instance).setGnssLocation(builder);
                return this;
            }

            public final Builder setGnssLocation(Location2 value) {
                copyOnWrite();
                ((Set) this.instance).setGnssLocation(value);
                return this;
            }

            /**
             * GnssSatellitesBuilder is imported from GnssSatellites; as with the location fields,
             * the builder type is not a nested class named Builder.
             */
            public final Builder setGnssSatellites(GnssSatellitesBuilder builder) {
                copyOnWrite();
                ((Set) this.instance).setGnssSatellites(builder);
                return this;
            }

            public final Builder setGnssSatellites(GnssSatellites value) {
                copyOnWrite();
                ((Set) this.instance).setGnssSatellites(value);
                return this;
            }

            public final Builder setMagnetometer(MagnetometerReading.Builder builderForValue) {
                copyOnWrite();
                ((Set) this.instance).setMagnetometer(builderForValue);
                return this;
            }

            public final Builder setMagnetometer(MagnetometerReading value) {
                copyOnWrite();
                ((Set) this.instance).setMagnetometer(value);
                return this;
            }

            public final Builder setPathPositions(PathPositions.Builder builderForValue) {
                copyOnWrite();
                ((Set) this.instance).setPathPositions(builderForValue);
                return this;
            }

            public final Builder setPathPositions(PathPositions value) {
                copyOnWrite();
                ((Set) this.instance).setPathPositions(value);
                return this;
            }

            public final Builder setPedometer(PedometerReading.Builder builderForValue) {
                copyOnWrite();
                ((Set) this.instance).setPedometer(builderForValue);
                return this;
            }

            public final Builder setPedometer(PedometerReading value) {
                copyOnWrite();
                ((Set) this.instance).setPedometer(value);
                return this;
            }

            public final Builder setVisualOdometry(VisualOdometryReading.Builder builderForValue) {
                copyOnWrite();
                ((Set) this.instance).setVisualOdometry(builderForValue);
                return this;
            }

            public final Builder setVisualOdometry(VisualOdometryReading value) {
                copyOnWrite();
                ((Set) this.instance).setVisualOdometry(value);
                return this;
            }

            public final Builder setWifi(RadioReadingSet.Builder builderForValue) {
                copyOnWrite();
                ((Set) this.instance).setWifi(builderForValue);
                return this;
            }

            /**
             * The final Wi-Fi setter takes the same RadioReadingSet type that setBle accepts, so
             * nothing in the types stops a BLE reading being stored as Wi-Fi or the reverse.
             */
            public final Builder setWifi(RadioReadingSet value) {
                copyOnWrite();
                ((Set) this.instance).setWifi(value);
                return this;
            }
        }
    }

    /**
     * The read-only contract that Set and its Builder both meet: twelve getters and twelve
     * presence checks, plus the default-instance and initialization queries. It extends y, so code
     * that only inspects a reading bundle can take this interface and accept either a built Set or
     * a Builder still in progress.
     */
    public interface SetOrBuilder extends y {
        AltimeterReading getAltimeter();

        BarometerReading getBarometer();

        RadioReadingSet getBle();

        Location2 getCoarseLocation();

        CompassReading getCompass();

        /**
         * Redeclared from a supertype with return type x. The Builder above does not define it, so
         * a concrete Builder must get it from p_2.b or a supertype.
         */
        @Override
        x getDefaultInstanceForType();

        Location2 getGnssLocation();

        GnssSatellites getGnssSatellites();

        MagnetometerReading getMagnetometer();

        PathPositions getPathPositions();

        PedometerReading getPedometer();

        VisualOdometryReading getVisualOdometry();

        RadioReadingSet getWifi();

        boolean hasAltimeter();

        boolean hasBarometer();

        boolean hasBle();

        boolean hasCoarseLocation();

        boolean hasCompass();

        boolean hasGnssLocation();

        boolean hasGnssSatellites();

        boolean hasMagnetometer();

        boolean hasPathPositions();

        boolean hasPedometer();

        boolean hasVisualOdometry();

        boolean hasWifi();

        /**
         * Also not defined in the Builder itself, so the Builder gets it from the p_2.b chain or a
         * supertype; callers can ask it of a Set or a Builder alike.
         */
        boolean isInitialized();
    }
}
