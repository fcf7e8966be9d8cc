/*
 * Carries a change to location parameters: a route the location may be limited to, a building
 * identifier and the devices to follow. Instances are created only through the nested Builder,
 * whose values the private constructor copies field by field. No setters exist afterwards, but the
 * route point and device lists are shared by reference with the builder and with whoever calls the
 * getters.
 */
package es.zaltaren.sdk.location;

import es.zaltaren.sdk.model.cartography.Point;

import java.util.ArrayList;
import java.util.List;

public class LocationParametersUpdate {

    private int routeId;
    private String buildingIdentifier;
    private boolean locationDelimitedByRoute;
    private List<Point> routePoints;

    private int identifier;
    private boolean updateDevicesToFollow;
    private List<String> devicesToFollow;

    private LocationParametersUpdate(final Builder builder) {
        routeId = builder.routeId;
        locationDelimitedByRoute = builder.locationDelimitedByRoute;
        buildingIdentifier = builder.buildingIdentifier;
        routePoints = builder.routePoints;
        identifier = builder.identifier;
        updateDevicesToFollow = builder.updateDevicesToFollow;
        devicesToFollow = builder.devicesToFollow;
    }

    {
        // Runs before the constructor body, so these defaults are replaced at once by the
        // builder's values and serve only as the starting state.
        this.identifier = 0;
        this.buildingIdentifier = "";
        this.locationDelimitedByRoute = false;
        this.routeId = 0;
        this.routePoints = new ArrayList<>();
        this.updateDevicesToFollow = false;
        this.devicesToFollow = new ArrayList<>();
    }

    public String getBuildingIdentifier() {
        return buildingIdentifier;
    }

    public List<String> getDevicesToFollow() {
        return devicesToFollow;
    }

    public int getIdentifier() {
        return identifier;
    }

    public boolean getUpdateDevicesToFollow() {
        return updateDevicesToFollow;
    }

    public boolean isLocationDelimitedByRoute() {
        return locationDelimitedByRoute;
    }

    @Override
    public String toString() {
        // Prints only the device-follow settings, followed by Object's default class name and hash
        // from super.toString.
        return "LocationParametersUpdate{" +
                "considerDevices='" + getUpdateDevicesToFollow() + '\'' +
                ", devices='" + getDevicesToFollow() +
                "} " + super.toString();
    }

    public int getRouteId() {
        return routeId;
    }

    public List<Point> getRoutePoints() {
        return routePoints;
    }

    public static final class Builder {

        private String buildingIdentifier;

        private boolean locationDelimitedByRoute;
        private int routeId;
        private List<Point> routePoints;
        private boolean updateDevicesToFollow;
        private List<String> devicesToFollow;

        private int identifier;

        public Builder() {
        }

        /**
         * Copies only the route fields, so building identifier, identifier and device settings
         * stay at the initializer defaults. The point list is taken by reference, so
         * addRoutePoints on this builder also appends to the source instance's list.
         */
        public Builder(final LocationParametersUpdate locationParametersUpdate) {
            this();
            locationDelimitedByRoute = locationParametersUpdate.locationDelimitedByRoute;
            routeId = locationParametersUpdate.routeId;
            routePoints = locationParametersUpdate.routePoints;
        }

        {
            identifier = 0;
            buildingIdentifier = "";

            locationDelimitedByRoute = false;
            routeId = 0;
            routePoints = new ArrayList<>();
            updateDevicesToFollow = false;
            devicesToFollow = new ArrayList<>();
        }

        public final Builder buildingIdentifier(String buildingIdentifier) {
            this.buildingIdentifier = buildingIdentifier;
            return this;
        }

        public final Builder locationDelimitedByRoute(boolean locationDelimitedByRoute) {
            this.locationDelimitedByRoute = locationDelimitedByRoute;
            return this;
        }

        public final Builder routeId(int routeId) {
            this.routeId = routeId;
            return this;
        }

        /**
         * Appends to the existing list rather than replacing it, so repeated calls accumulate
         * points in call order.
         */
        public final Builder addRoutePoints(List<Point> routePoints) {
            this.routePoints.addAll(routePoints);
            return this;
        }

        public final Builder updateDevicesToFollow(boolean updateDevicesToFollow) {
            this.updateDevicesToFollow = updateDevicesToFollow;
            return this;
        }

        /**
         * Replaces the list and keeps the caller's own reference, unlike addRoutePoints.
         */
        public final Builder devicesToFollow(List<String> devicesToFollow) {
            this.devicesToFollow = devicesToFollow;
            return this;
        }

        /**
         * Each build shares the builder's current lists with the new instance, so later
         * addRoutePoints calls on the same builder also change instances already built.
         */
        public final LocationParametersUpdate build() {
            return new LocationParametersUpdate(this);
        }
    }

}
