package es.zaltaren.sdk.navigation;

import es.zaltaren.sdk.model.directions.Route;

/**
 * Settings for one navigation session, created only through Builder. Every value not set on the
 * builder keeps its DEFAULT_ constant. Nothing is range-checked, so zero or negative values pass
 * through unchanged.
 */
public class NavigationRequest{

    private static final String TAG = NavigationRequest.class.getSimpleName();

    // Default values
    public static final double DEFAULT_DISTANCE_THRESHOLD = 15;
    /**
     * Equal to DEFAULT_DISTANCE_THRESHOLD but a separate constant; changing one leaves the other
     * as it is.
     */
    public static final double DEFAULT_DISTANCE_CHANGE_FLOOR = 15;
    public static final double DEFAULT_DISTANCE_TO_CHANGE_INDICATION = 8;
    public static final double DEFAULT_DISTANCE_TO_IGNORE_FIRST_INDICATION = 0;
    public static final long DEFAULT_INDICATIONS_INTERVAL = 0;
    public static final long DEFAULT_TIME_TO_FIRST_INDICATION = 0;
    public static final int DEFAULT_ROUND_INDICATION_STEP = 0;
    public static final int DEFAULT_TIME_TO_IGNORE_UNEXPECTED_FLOOR_CHANGES = 0;
    public static final boolean DEFAULT_IGNORE_LOW_QUALITY_LOCATIONS = false;

    private Route route;
    /**
     * Both the goal and outside-route thresholds start from DEFAULT_DISTANCE_THRESHOLD, so
     * changing that constant moves both.
     */
    private double distanceToGoalThreshold = DEFAULT_DISTANCE_THRESHOLD;
    private double outsideRouteThreshold = DEFAULT_DISTANCE_THRESHOLD;
    private double distanceToIgnoreFirstIndication = DEFAULT_DISTANCE_TO_IGNORE_FIRST_INDICATION;
    private double distanceToChangeFloorThreshold = DEFAULT_DISTANCE_CHANGE_FLOOR;
    private double distanceToChangeIndicationThreshold = DEFAULT_DISTANCE_TO_CHANGE_INDICATION;
    private long indicationsInterval = DEFAULT_INDICATIONS_INTERVAL;
    private long timeToFirstIndication = DEFAULT_TIME_TO_FIRST_INDICATION;
    private int roundIndicationsStep = DEFAULT_ROUND_INDICATION_STEP;
    private int timeToIgnoreUnexpectedFloorChanges = DEFAULT_TIME_TO_IGNORE_UNEXPECTED_FLOOR_CHANGES;
    private boolean ignoreLowQualityLocations = DEFAULT_IGNORE_LOW_QUALITY_LOCATIONS;

    /**
     * Field initializers run before this body, so each field already holds its default. A null in
     * the builder means not set and keeps that default.
     */
    private NavigationRequest(Builder builder) {
        if (builder.route != null) {
            route = builder.route;
        }
        if (builder.distanceToGoalThreshold != null) {
            // Unboxing happens only after the null check, so an unset value cannot throw here.
            distanceToGoalThreshold = builder.distanceToGoalThreshold;
        }
        if (builder.outsideRouteThreshold != null) {
            outsideRouteThreshold = builder.outsideRouteThreshold;
        }
        if (builder.distanceToIgnoreFirstIndication != null) {
            distanceToIgnoreFirstIndication = builder.distanceToIgnoreFirstIndication;
        }
        if (builder.distanceToChangeFloorThreshold != null) {
            distanceToChangeFloorThreshold = builder.distanceToChangeFloorThreshold;
        }
        if (builder.distanceToChangeIndicationThreshold != null) {
            distanceToChangeIndicationThreshold = builder.distanceToChangeIndicationThreshold;
        }
        if (builder.indicationsInterval != null) {
            indicationsInterval = builder.indicationsInterval;
        }
        if (builder.timeToFirstIndication != null) {
            timeToFirstIndication = builder.timeToFirstIndication;
        }
        if (builder.roundIndicationsStep != null) {
            roundIndicationsStep = builder.roundIndicationsStep;
        }
        if (builder.timeToIgnoreUnexpectedFloorChanges != null) {
            timeToIgnoreUnexpectedFloorChanges = builder.timeToIgnoreUnexpectedFloorChanges;
        }
        if (builder.ignoreLowQualityLocations != null) {
            ignoreLowQualityLocations = builder.ignoreLowQualityLocations;
        }
    }

    /**
     * Returns the distance threshold to consider that the user is changing floors.
     * @return the value of the distance threshold to change floor.
     */
    public double getDistanceToChangeFloorThreshold() {
        return distanceToChangeFloorThreshold;
    }

    /**
     * Returns the distance threshold to consider that the next indication is at a <i>change indication</i> distance.
     * @return the value of the distance threshold to switch to the next indication's threshold.
     */
    public double getDistanceToChangeIndicationThreshold() {
        return distanceToChangeIndicationThreshold;
    }

    /**
     * Returns the distance to a point to be considered at destination.
     *
     * @return the distance that is considered to be at the specified goal.
     */
    public double getDistanceToGoalThreshold() {
        return distanceToGoalThreshold;
    }

    /**
     * Returns the first distance to start indications description
     * @return the first distance to start indications description
     */
    public double getDistanceToIgnoreFirstIndication() {
        return distanceToIgnoreFirstIndication;
    }

    /**
     * Returns the interval between indications.
     * @return the interval between indications.
     */
    public long getIndicationsInterval() {
        return indicationsInterval;
    }

    /**
     * Returns the minimum distance from the route to consider that the user diverges from the route.
     * @return the value of the threshold to consider that the user is diverged.
     */
    public double getOutsideRouteThreshold() {
        return outsideRouteThreshold;
    }

    /**
     * Returns the round of indications distance
     * @return the round of indications distance
     */
    public int getRoundIndicationsStep() {
        return roundIndicationsStep;
    }

    /**
     * Returns the route that the navigation is tracking
     *
     * @return the route that the navigation is tracking
     */
    public Route getRoute() {
        return route;
    }

    /**
     * Returns the first time to send indication description
     * @return the first time to send indication description
     */
    public long getTimeToFirstIndication() {
        return timeToFirstIndication;
    }

    /**
     * Returns the time to ignore unexpected locations when a floor change happens.
     *
     * @return The time to ignore unexpected locations when a floor change happens.
     */
    public int getTimeToIgnoreLocationInWrongFloorDuringFloorChange() {
        // Returns the value set through Builder.timeToIgnoreUnexpectedFloorChanges; the getter
        // name differs from the field and setter names.
        return timeToIgnoreUnexpectedFloorChanges;
    }

    /**
     * Returns whether the navigation ignores low quality locations.
     *
     * @return true if the navigation ignores low quality locations.
     */
    public boolean ignoreLowQualityLocations() {
        return ignoreLowQualityLocations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NavigationRequest that = (NavigationRequest) o;

        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0.
        // This matches the bit-based hash below; with ==, two equal requests could hash
        // differently.
        if (Double.compare(that.distanceToGoalThreshold, distanceToGoalThreshold) != 0) {
            return false;
        }
        if (Double.compare(that.outsideRouteThreshold, outsideRouteThreshold) != 0) {
            return false;
        }
        if (Double.compare(that.distanceToIgnoreFirstIndication, distanceToIgnoreFirstIndication) != 0) {
            return false;
        }
        if (Double.compare(that.distanceToChangeFloorThreshold, distanceToChangeFloorThreshold) != 0) {
            return false;
        }
        if (Double.compare(that.distanceToChangeIndicationThreshold, distanceToChangeIndicationThreshold) != 0) {
            return false;
        }
        if (indicationsInterval != that.indicationsInterval) return false;
        if (timeToFirstIndication != that.timeToFirstIndication) return false;
        if (roundIndicationsStep != that.roundIndicationsStep) return false;
        if (timeToIgnoreUnexpectedFloorChanges != that.timeToIgnoreUnexpectedFloorChanges) return false;
        if (ignoreLowQualityLocations != that.ignoreLowQualityLocations) return false;
        // Route is compared last and null-safely, so two requests without a route can be equal.
        return route != null ? route.equals(that.route) : that.route == null;
    }

    @Override
    public int hashCode() {
        // Uses the same eleven fields as equals; keep both in step when adding a setting.
        int result;
        long temp;
        result = route != null ? route.hashCode() : 0;
        // Hashes the double by its IEEE bits and folds the high word into the low one. For 15.0
        // the bits are 0x402E000000000000, which gives 0x402E0000, that is 1076756480.
        temp = Double.doubleToLongBits(distanceToGoalThreshold);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(outsideRouteThreshold);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(distanceToIgnoreFirstIndication);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(distanceToChangeFloorThreshold);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(distanceToChangeIndicationThreshold);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Long values are folded the same way as the doubles' bits, so values above 2^32 still
        // change the hash.
        result = 31 * result + (int) (indicationsInterval ^ (indicationsInterval >>> 32));
        result = 31 * result + (int) (timeToFirstIndication ^ (timeToFirstIndication >>> 32));
        result = 31 * result + roundIndicationsStep;
        result = 31 * result + timeToIgnoreUnexpectedFloorChanges;
        result = 31 * result + (ignoreLowQualityLocations ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NavigationRequest{" +
                "route=" + route +
                ", distanceToGoalThreshold=" + distanceToGoalThreshold +
                ", outsideRouteThreshold=" + outsideRouteThreshold +
                ", distanceToIgnoreFirstIndication=" + distanceToIgnoreFirstIndication +
                ", distanceToChangeFloorThreshold=" + distanceToChangeFloorThreshold +
                ", distanceToChangeIndicationThreshold=" + distanceToChangeIndicationThreshold +
                ", indicationsInterval=" + indicationsInterval +
                ", timeToFirstIndication=" + timeToFirstIndication +
                ", roundIndicationsStep=" + roundIndicationsStep +
                ", timeToIgnoreUnexpectedFloorChanges=" + timeToIgnoreUnexpectedFloorChanges +
                ", ignoreLowQualityLocations=" + ignoreLowQualityLocations +
                '}';
    }

    public static final class Builder {
        /**
         * Boxed types let null mean not set. Setters take primitives, so once a value is set it
         * cannot be cleared back to unset; pass the DEFAULT_ constant instead.
         */
        private Double distanceToGoalThreshold;
        private Double outsideRouteThreshold;
        private Double distanceToIgnoreFirstIndication;
        private Double distanceToChangeFloorThreshold;
        private Double distanceToChangeIndicationThreshold;
        private Long indicationsInterval;
        private Long timeToFirstIndication;
        private Integer roundIndicationsStep;
        private Integer timeToIgnoreUnexpectedFloorChanges;
        private Boolean ignoreLowQualityLocations;
        private Route route;

        public Builder() {
        }

        public Builder(NavigationRequest navigationRequest) {
            // Every field is copied into a non-null box, so a copy marks all values as set,
            // defaults included, and building it reproduces the source exactly. The route is
            // shared, not copied.
            route = navigationRequest.route;
            distanceToGoalThreshold = navigationRequest.distanceToGoalThreshold;
            outsideRouteThreshold = navigationRequest.outsideRouteThreshold;
            distanceToIgnoreFirstIndication = navigationRequest.distanceToIgnoreFirstIndication;
            distanceToChangeFloorThreshold = navigationRequest.distanceToChangeFloorThreshold;
            distanceToChangeIndicationThreshold = navigationRequest.distanceToChangeIndicationThreshold;
            indicationsInterval = navigationRequest.indicationsInterval;
            timeToFirstIndication = navigationRequest.timeToFirstIndication;
            roundIndicationsStep = navigationRequest.roundIndicationsStep;
            timeToIgnoreUnexpectedFloorChanges = navigationRequest.timeToIgnoreUnexpectedFloorChanges;
            ignoreLowQualityLocations = navigationRequest.ignoreLowQualityLocations;
        }

        /**
         * The route that navigation will track.
         *
         * @param route the new route.
         */
        public final Builder route(Route route) {
            // A null route is accepted; build does not require a route.
            this.route = route;
            return this;
        }

        /**
         * Sets the difference between the current location and the end of the route to consider that the route is done.
         * By default it uses 15.
         *
         * @param distanceToGoalThreshold the new distance to consider that the route has ended.
         */
        public final Builder distanceToGoalThreshold(double distanceToGoalThreshold) {
            this.distanceToGoalThreshold = distanceToGoalThreshold;
            return this;
        }


        /**
         * Sets the difference between the current location and the route to consider that the user is out of the route.
         * By default it uses 15.
         *
         * @param outsideRouteThreshold the new distance to consider that the user is not in the route.
         */
        public final Builder outsideRouteThreshold(double outsideRouteThreshold) {
            this.outsideRouteThreshold = outsideRouteThreshold;
            return this;
        }

        /**
         * Sets the first distance to start indications description.
         * @param distanceToIgnoreFirstIndication the first distance to start indications description
         */
        public final Builder distanceToIgnoreFirstIndication(double distanceToIgnoreFirstIndication) {
            this.distanceToIgnoreFirstIndication = distanceToIgnoreFirstIndication;
            return this;
        }

        /**
         * Sets the distance threshold to consider that the user is changing
         * the floors.
         * @param distanceToChangeFloorThreshold the new distance to
         *                                       consider that the user is changing floors.
         */
        public final Builder distanceToChangeFloorThreshold(double distanceToChangeFloorThreshold) {
            this.distanceToChangeFloorThreshold = distanceToChangeFloorThreshold;
            return this;
        }

        /**
         * Sets the distance used to generate a new indication.
         * @param distanceToChangeIndicationThreshold the new distance to trigger a new indication.
         */
        public final Builder distanceToChangeIndicationThreshold(double distanceToChangeIndicationThreshold) {
            this.distanceToChangeIndicationThreshold = distanceToChangeIndicationThreshold;
            return this;
        }

        /**
         * Sets the time interval between indications.
         * @param indicationsInterval the new time interval between indications.
         */
        public final Builder indicationsInterval(long indicationsInterval) {
            this.indicationsInterval = indicationsInterval;
            return this;
        }

        /**
         * Sets the time to ignore unexpected locations when a floor change happens.
         *
         * @param timeToIgnoreUnexpectedFloorChanges The time to ignore location when a floor change happens.
         */
        public final Builder timeToIgnoreUnexpectedFloorChanges(int timeToIgnoreUnexpectedFloorChanges) {
            this.timeToIgnoreUnexpectedFloorChanges = timeToIgnoreUnexpectedFloorChanges;
            return this;
        }

        /**
         * Sets whether the navigation ignores low quality locations.
         *
         * @param ignoreLowQualityLocations Whether the navigation ignores low quality locations.
         */
        public final Builder ignoreLowQualityLocations(boolean ignoreLowQualityLocations) {
            this.ignoreLowQualityLocations = ignoreLowQualityLocations;
            return this;
        }

        /**
         * Sets the step to which the indications distances are rounded.
         * @param roundIndicationsStep The step of the indications distances.
         */
        public final Builder roundIndicationsStep(int roundIndicationsStep) {
            this.roundIndicationsStep = roundIndicationsStep;
            return this;
        }

        /**
         * Sets the first time to send indication
         * @param timeToFirstIndication to send first indication
         */
        public final Builder timeToFirstIndication(long timeToFirstIndication) {
            this.timeToFirstIndication = timeToFirstIndication;
            return this;
        }

        /**
         * Each build reads the current builder state into a new request. Later setter calls do not
         * affect requests already built, though the route object is shared.
         */
        public final NavigationRequest build() {
            return new NavigationRequest(this);
        }
    }

}
