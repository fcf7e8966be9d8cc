package es.zaltaren.sdk.model.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.internal.RouteSegmentMapper;
import es.zaltaren.sdk.model.cartography.Point;
import es.zaltaren.sdk.model.directions.Indication;
import es.zaltaren.sdk.model.directions.RouteSegment;
import es.zaltaren.sdk.model.directions.RouteStep;
import es.zaltaren.sdk.model.location.Location;

import java.util.List;

/**
 * Built through Builder, whose constructor clamps distances, fills in EMPTY defaults and derives
 * times. Instances read from a Parcel skip all of that.
 */
public class NavigationProgress implements Parcelable {


    /**
     * Velocity of walking. Estimation in meters/seconds.
     */
    private double speed = 1.0;
    /**
     * The coordinate of the latest known location inside the route.
     */
    private Location closestLocationInRoute;

    /**
     * The closest point in route.
     *
     * @deprecated replaced by {@link #closestLocationInRoute}.
     */
    @Deprecated
    private Point closestPointInRoute;

    /**
     * The distance between the triggering location and the nearest point in route.
     */
    private double distanceToClosestPointInRoute;

    /**
     * Distance in meters remaining until the end of the current route step.
     */
    private double distanceToEndStep;
    /**
     * Distance in meters remaining to the end of the route.
     */
    private double distanceToGoal;

    /**
     * Estimated time remaining in seconds until the end of current route step.
     */
    private double timeToEndStep;

    /**
     * Estimated time remaining in seconds until the end of the route.
     */
    private double timeToGoal;

    /**
     * The current route step in the route
     */
    private RouteStep routeStep;
    /**
     * The indication to show to the user
     */
    private Indication currentIndication;

    /**
     * The corresponding indication that will be notified at next step.
     */
    private Indication nextIndication;

    /**
     * All the calculated route points that the user has traversed so far.
     */
    private List<Point> points;

    /**
     * Every field is optional. Defaults and derived values are applied only in
     * NavigationProgress(Builder).
     */
    public static final class Builder {
        private double speed;
        @Deprecated
        private Point closestPointInRoute;
        private Location closestLocationInRoute;
        private double distanceToClosestPointInRoute;
        private double distanceToEndStep;
        private double distanceToGoal;
        private double timeToGoal;
        private double timeToEndStep;
        private RouteStep routeStep;
        private Indication currentIndication;
        private Indication nextIndication;
        private List<Point> points;

        /**
         * Speed and both times are copied too, but build() ignores speed and recomputes the times.
         * Only distances and references carry over.
         */
        public Builder(NavigationProgress navigationProgress) {
            this.speed = navigationProgress.speed;
            this.closestPointInRoute = navigationProgress.closestPointInRoute;
            this.closestLocationInRoute = navigationProgress.closestLocationInRoute;
            this.distanceToClosestPointInRoute = navigationProgress.distanceToClosestPointInRoute;
            this.distanceToEndStep = navigationProgress.distanceToEndStep;
            this.distanceToGoal = navigationProgress.distanceToGoal;
            this.timeToGoal = navigationProgress.timeToGoal;
            this.timeToEndStep = navigationProgress.timeToEndStep;
            this.routeStep = navigationProgress.routeStep;
            this.currentIndication = navigationProgress.currentIndication;
            this.nextIndication = navigationProgress.nextIndication;
            this.points = navigationProgress.points;
        }

        public Builder() {
        }

        /**
         * The value stays in the builder; build() never reads it.
         */
        public final Builder speed(double speed) {
            this.speed = speed;
            return this;
        }

        /**
         * Current closest point in route from which the user hast traversed so far.
         */
        public final Builder closestRoutePoint(Point closestPointInRoute) {
            this.closestPointInRoute = closestPointInRoute;
            return this;
        }

        /**
         * Current closest location in route from which the user hast traversed so far.
         */
        public final Builder closestLocationInRoute(Location closestLocationInRoute) {
            this.closestLocationInRoute = closestLocationInRoute;
            // Order matters here. This overwrites a point set earlier with closestRoutePoint, and
            // a later closestRoutePoint overwrites this one. Passing null throws
            // NullPointerException.
            this.closestPointInRoute = closestLocationInRoute.getPosition();
            return this;
        }

        /**
         * Multiple points that defines the travel from origin.
         */
        public final Builder points(List<Point> points) {
            // The list is stored by reference and may be null. The built instance keeps null as it
            // is.
            this.points = points;
            return this;
        }

        /**
         * Distance in meters to the point in route.
         */
        public final Builder distanceToClosestRoutePoint(double distanceToClosestPointInRoute) {
            this.distanceToClosestPointInRoute = distanceToClosestPointInRoute;
            return this;
        }

        /**
         * Distance in meters to the end point of the current RouteStep.
         */
        public final Builder distanceToEndStep(double distanceToEndStep) {
            this.distanceToEndStep = distanceToEndStep;
            return this;
        }

        /**
         * Distance in meters to the end of the route for a given User.
         */
        public final Builder distanceToGoal(double distanceToGoal) {
            this.distanceToGoal = distanceToGoal;
            return this;
        }

        public final Builder routeStep(RouteStep routeStep) {
            this.routeStep = routeStep;
            return this;
        }

        /**
         * Navigation indication that is the most important in this moment for the user to know.
         */
        public final Builder indication(Indication currentIndication) {
            this.currentIndication = currentIndication;
            return this;
        }

        /**
         * Navigation indication that is the next important indication.
         */
        public final Builder nextIndication(Indication nextIndication) {
            this.nextIndication = nextIndication;
            return this;
        }

        public final NavigationProgress build() {
            return new NavigationProgress(this);
        }
    }

    private NavigationProgress(Builder b) {

        // A missing step, point or indication becomes its EMPTY constant. closestLocationInRoute
        // and points get no default and may stay null.
        this.routeStep = b.routeStep != null ? b.routeStep : RouteStep.EMPTY;
        this.closestPointInRoute = b.closestPointInRoute != null ? b.closestPointInRoute : Point.EMPTY_INDOOR;
        this.closestLocationInRoute = b.closestLocationInRoute;

        // Zero, negative and NaN distances all become 0, because NaN > 0 is false.
        this.distanceToClosestPointInRoute = b.distanceToClosestPointInRoute > 0
                ? b.distanceToClosestPointInRoute
                : 0;
        this.distanceToGoal = b.distanceToGoal > 0
                ? b.distanceToGoal
                : 0;
        this.currentIndication =
                b.currentIndication != null ? b.currentIndication : Indication.EMPTY;
        this.nextIndication =
                b.nextIndication != null ? b.nextIndication : Indication.EMPTY;
        // A non-positive distance falls back to the straight-line cartesian distance from the
        // closest point to the step's end. The check reads the builder's raw values, so an EMPTY
        // default never feeds this calculation. NaN is not <= 0, so a NaN distance passes through
        // unchanged, unlike the other two distances.
        if (b.distanceToEndStep <= 0) {
            if (b.closestPointInRoute != null && b.routeStep != null) {
                // Example: a closest point at (0, 0) and a step ending at (3, 4) give 5.0.
                this.distanceToEndStep = b.closestPointInRoute.getCartesianCoordinate().distanceTo(b.routeStep.getTo().getCartesianCoordinate());
            } else {
                this.distanceToEndStep = 0;
            }
        } else {
            this.distanceToEndStep = b.distanceToEndStep;
        }
        // the builder's speed is not taken over; the default speed is used
        this.timeToEndStep = distanceToEndStep * speed;
        // With speed at 1.0 each time equals its distance. For example, 12 m to the step end gives
        // a timeToEndStep of 12.0.
        this.timeToGoal = distanceToGoal * speed;
        this.points = b.points;
    }


    /**
     * Get the distance in meters to the end point of the {@link #getRouteStep()}.
     */
    public double getDistanceToEndStep() {
        return distanceToEndStep;
    }

    /**
     * Get the distance to the end of the route from the current device position estimation in
     * meters.
     */
    public double getDistanceToGoal() {
        return distanceToGoal;
    }

    /**
     * Get the current indication navigation that must be shown to the user.
     */
    public Indication getCurrentIndication() {
        return currentIndication;
    }

    /**
     * Get the next indication navigation that should be noticed by the user.
     */
    public Indication getNextIndication() {
        return nextIndication;
    }

    /**
     * Get the closest latest location in route that the user has visited so far.
     */
    public Location getClosestLocationInRoute() {
        return closestLocationInRoute;
    }

    /**
     * Get the distance to the closest point in route that the user has visited so far.
     */
    public double getDistanceToClosestPointInRoute() {
        return distanceToClosestPointInRoute;
    }

    /**
     * Get the re-calculated route points that the player has traversed so far.
     */
    public List<Point> getPoints() {
        return points;
    }

    /**
     * Get estimated time remaining in seconds until the end of the current {@link #getRouteStep()}.
     */
    public double getTimeToEndStep() {
        return timeToEndStep;
    }

    /**
     * Get estimated time remaining in seconds until the end of the route.
     */
    public double getTimeToGoal() {
        return timeToGoal;
    }

    /**
     * Get the current route step that contains information about the closest indication in the way to their
     * target. Also, it contains information about the current {@link #getSegments()}.
     */
    public RouteStep getRouteStep() {
        return routeStep;
    }

    /**
     * Get the latest closest point in route that the user has visited so far.
     * Replaced by {@link #getClosestLocationInRoute()}.
     */
    public Point getClosestPointInRoute() {
        return closestPointInRoute;
    }

    /**
     * A new mapping is made from points on every call. Nothing is cached.
     */
    public List<RouteSegment> getSegments() {
        return RouteSegmentMapper.toRouteSegments(points);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NavigationProgress that = (NavigationProgress) o;

        // Instances built here always hold speed 1.0. Parcel-read ones carry whatever speed was
        // written, so they can differ.
        if (Double.compare(that.speed, speed) != 0) return false;
        if (Double.compare(that.distanceToClosestPointInRoute, distanceToClosestPointInRoute) != 0)
            return false;
        if (Double.compare(that.distanceToEndStep, distanceToEndStep) != 0) return false;
        if (Double.compare(that.timeToEndStep, timeToEndStep) != 0) return false;
        if (Double.compare(that.distanceToGoal, distanceToGoal) != 0) return false;
        if (Double.compare(that.timeToGoal, timeToGoal) != 0) return false;
        if (Double.compare(that.timeToEndStep, timeToEndStep) != 0) return false;
        if (closestPointInRoute != null ? !closestPointInRoute.equals(that.closestPointInRoute) : that.closestPointInRoute != null)
            return false;
        if (closestLocationInRoute != null ? !closestLocationInRoute.equals(that.closestLocationInRoute) : that.closestLocationInRoute != null)
            return false;
        if (routeStep != null ? !routeStep.equals(that.routeStep) : that.routeStep != null)
            return false;
        if (currentIndication != null ? !currentIndication.equals(that.currentIndication) : that.currentIndication != null)
            return false;
        if (nextIndication != null ? !nextIndication.equals(that.nextIndication) : that.nextIndication != null)
            return false;
        return points != null ? points.equals(that.points) : that.points == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(speed);
        result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + (closestPointInRoute != null ? closestPointInRoute.hashCode() : 0);
        result = 31 * result + (closestLocationInRoute != null ? closestLocationInRoute.hashCode() : 0);
        temp = Double.doubleToLongBits(distanceToClosestPointInRoute);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(distanceToEndStep);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(timeToEndStep);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(distanceToGoal);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(timeToGoal);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(timeToEndStep);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (routeStep != null ? routeStep.hashCode() : 0);
        result = 31 * result + (currentIndication != null ? currentIndication.hashCode() : 0);
        result = 31 * result + (nextIndication != null ? nextIndication.hashCode() : 0);
        result = 31 * result + (points != null ? points.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NavigationProgress{" +
                "speed=" + speed +
                ", closestPointInRoute=" + closestPointInRoute +
                ", closestLocationInRoute=" + closestLocationInRoute +
                ", distanceToClosestPointInRoute=" + distanceToClosestPointInRoute +
                ", distanceToEndStep=" + distanceToEndStep +
                ", timeToEndStep=" + timeToEndStep +
                ", distanceToGoal=" + distanceToGoal +
                ", timeToGoal=" + timeToGoal +
                ", routeStep=" + routeStep +
                ", currentIndication=" + currentIndication +
                ", nextIndication=" + nextIndication +
                ", points=" + points + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in NavigationProgress(Parcel). A new field
        // needs the same position in both.
        dest.writeDouble(this.speed);
        dest.writeParcelable(this.closestPointInRoute, flags);
        dest.writeParcelable(closestLocationInRoute, flags);
        dest.writeDouble(this.distanceToClosestPointInRoute);
        dest.writeDouble(this.distanceToEndStep);
        dest.writeDouble(this.timeToEndStep);
        dest.writeDouble(this.distanceToGoal);
        dest.writeDouble(this.timeToGoal);
        dest.writeParcelable(this.routeStep, flags);
        dest.writeParcelable(this.currentIndication, flags);
        dest.writeParcelable(this.nextIndication, flags);
        // writeTypedList writes -1 for a null list, and createTypedArrayList reads that back as
        // null, so a null points list survives the round trip.
        dest.writeTypedList(this.points);
    }

    /**
     * No clamping, defaults or time derivation happen here. Values come back exactly as written,
     * nulls and negative distances included.
     */
    public NavigationProgress(Parcel in) {
        this.speed = in.readDouble();
        this.closestPointInRoute = in.readParcelable(Point.class.getClassLoader());
        this.closestLocationInRoute = in.readParcelable(Location.class.getClassLoader());
        this.distanceToClosestPointInRoute = in.readDouble();
        this.distanceToEndStep = in.readDouble();
        this.timeToEndStep = in.readDouble();
        this.distanceToGoal = in.readDouble();
        this.timeToGoal = in.readDouble();
        this.routeStep = in.readParcelable(RouteStep.class.getClassLoader());
        this.currentIndication = in.readParcelable(Indication.class.getClassLoader());
        this.nextIndication = in.readParcelable(Indication.class.getClassLoader());
        this.points = in.createTypedArrayList(Point.CREATOR);
    }

    public static final Creator<NavigationProgress> CREATOR = new Creator<NavigationProgress>() {
        @Override
        public NavigationProgress createFromParcel(Parcel source) {
            return new NavigationProgress(source);
        }

        @Override
        public NavigationProgress[] newArray(int size) {
            return new NavigationProgress[size];
        }
    };
}
