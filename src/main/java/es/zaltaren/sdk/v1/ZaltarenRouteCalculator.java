package es.zaltaren.sdk.v1;

import es.zaltaren.sdk.ZaltarenSdk;
import es.zaltaren.sdk.directions.DirectionsRequest;
import es.zaltaren.sdk.directions.impl.DirectionsManagerImpl;
import es.zaltaren.sdk.location.util.CoordinateConverter;
import es.zaltaren.sdk.model.cartography.Building;
import es.zaltaren.sdk.model.cartography.Floor;
import es.zaltaren.sdk.model.cartography.Point;
import es.zaltaren.sdk.model.directions.Route;
import es.zaltaren.sdk.model.directions.RouteStep;
import es.zaltaren.sdk.model.directions.routing.graph.Graph;
import es.zaltaren.sdk.model.directions.routing.graph.Node;
import es.zaltaren.sdk.model.location.Angle;
import es.zaltaren.sdk.model.location.CartesianCoordinate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Adapts the directions engine to ZaltarenFloorPoint, which holds cartesian x/y and an integer floor,
 * converting to and from Point around each route calculation.
 */
@Deprecated
public class ZaltarenRouteCalculator {

    private static final String LOG_TAG = "ZaltarenRouteCalculator";

    private Building building;
    private Collection<Floor> floors;
    private Graph graph;
    private CoordinateConverter coordinateConverter;

    private boolean accessible;

    /**
     * With this constructor graph stays null, so computeRoute returns an empty list and
     * fitPositionToNearestPath returns null.
     */
    public ZaltarenRouteCalculator(){
    }

    @Deprecated
    public ZaltarenRouteCalculator(Building building, Collection<Floor> floors, Graph graph) {
        this.building = building;
        this.floors = floors;
        this.graph = graph;

        // toPoint relies on both building and this converter.
        if (building != null) {
            this.coordinateConverter = new CoordinateConverter(building.getDimensions(), building.getCenter(), building.getRotation());
        }
    }

    /**
     * Returns the integer corresponding to a String, or 0 if can not be cast to integer.
     * @param value String to convert.
     * @return integer or 0 if not an integer.
     */
    private static int parseIntOrZero(String value) {
        try {
            // A null or non-numeric identifier raises NumberFormatException, so "3" gives 3 while
            // "B1" or null gives 0.
            return Integer.valueOf(value);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Translate ZaltarenFloorPoint to Point.
     * @param point ZaltarenFloorPoint to translate.
     * @return Translated point.
     */
    private Point toPoint(ZaltarenFloorPoint point) {
        CartesianCoordinate cartesianCoordinate = new CartesianCoordinate(point.getX(), point.getY());
        // The integer floor becomes the floor identifier string. toFloorPoint reverses this with
        // parseIntOrZero, so the round trip holds only for numeric identifiers.
        return new Point(building.getIdentifier(), String.valueOf(point.getFloor()), coordinateConverter.toCoordinate(cartesianCoordinate), cartesianCoordinate);
    }

    /**
     * Translate from Point to ZaltarenPoint.
     * @param point Point to translate from.
     * @return Translated ZaltarenFloorPoint.
     */
    private static ZaltarenFloorPoint toFloorPoint(Point point) {
        return new ZaltarenFloorPoint(point.getCartesianCoordinate().getX(), point.getCartesianCoordinate().getY(), parseIntOrZero(point.getFloorIdentifier()));
    }

    /**
     * Finds the nearest node on the same floor from current {@link Point} to input nodes list.
     * @param currentPoint current {@link Point} to compare.
     * @param nodes list of nodes to compare to.
     * @return the nearest of given points, or null if no valid point could be found.
     */
    private static ZaltarenFloorPoint findNearestNode(Point currentPoint, Iterable<Node> nodes) {
        // Only nodes closer than 500 cartesian units are candidates. If every same-floor node is
        // at 500 or more, the result is null.
        double minDistance = 500;
        Point nearestPoint = null;

        Iterator<Node> it = nodes.iterator();
        while (it.hasNext()) {
            Point point = it.next();
            if (currentPoint.sameFloor(point)) {
                double distance = currentPoint.getCartesianCoordinate().distanceTo(point.getCartesianCoordinate());
                // A strict comparison means the first node met wins a tie.
                if (distance < minDistance) {
                    minDistance = distance;
                    nearestPoint = point;
                }
            }
        }

        if (nearestPoint == null) {
            return null;
        }

        return new ZaltarenFloorPoint(
                nearestPoint.getCartesianCoordinate().getX(),
                nearestPoint.getCartesianCoordinate().getY(),
                parseIntOrZero(nearestPoint.getFloorIdentifier())
        );
    }

    /**
     * Computes a list of {@link ZaltarenFloorPoint points} absolute coordinates for a {@link Route}.
     * @param route {@link Route} to compute coordinates for
     * @return list of {@link ZaltarenFloorPoint points} absolute coordinates.
     */
    private static List<ZaltarenFloorPoint> toFloorPoints(Route route) {
        // A route with n steps gives n + 1 points: each step's start, then the final destination.
        List<ZaltarenFloorPoint> floorPoints = new ArrayList<>();
        for(RouteStep routeStep : route.getSteps()) {
            floorPoints.add(toFloorPoint(routeStep.getFrom()));
        }
        floorPoints.add(toFloorPoint(route.getLastStep().getTo()));
        return floorPoints;
    }

    /**
     * Calculates distance to goal (last point in path) of a given path.
     *
     * @param path list of {@link ZaltarenFloorPoint points}.
     * @return distance to goal.
     * <li>FLOAT_MAX if given path is empty.</li>
     * <li>0 if given path has null points.</li>
     */
    public static float distanceToGoal(List<ZaltarenFloorPoint> path) {
        if (path.isEmpty()) {
            // invalid path
            return Float.MAX_VALUE;
        }

        // Sums the gaps between neighbours. For example, (0,0),(3,4),(3,10) gives 5 + 6 = 11 if
        // Point2f.dist is Euclidean. A single point gives 0.
        float distanceToGoal = 0;
        for (int i = 1; i < path.size(); i++) {
            ZaltarenFloorPoint point = path.get(i);
            ZaltarenFloorPoint proxPoint = path.get(i - 1);

            // Any null pair returns 0 for the whole path, not a partial sum.
            if (point == null || proxPoint == null)
                return 0.0f;

            distanceToGoal += Point2f.dist(point, proxPoint);
        }

        return distanceToGoal;
    }

    /**
     * Calculates the route of a path between two {@link ZaltarenFloorPoint points}.
     * <ul>
     * <li>If accessible is set to true, it will compute an accessible path.</li>
     * <li>If no graph was given to the constructor, an empty list is returned.</li>
     * </ul>
     *
     * @param pointA     start point of the path.
     * @param pointB     end point of the path.
     * @param accessible if true it will compute an accessible path.
     * @return list of points from A to B.
     */
    public List<ZaltarenFloorPoint> computeRoute(ZaltarenFloorPoint pointA, ZaltarenFloorPoint pointB, boolean accessible) {
        // Kept so a later fitPositionToNearestPath snaps to the same graph variant (accessible or
        // default) as this route.
        this.accessible = accessible;
        if (graph == null) {
            return Collections.emptyList();
        } else {
            DirectionsRequest directionsRequest = new DirectionsRequest.Builder()
                    .isAccessible(accessible)
                    .from(toPoint(pointA), Angle.EMPTY)
                    .to(toPoint(pointB))
                    .build();

            ZaltarenSdk.directionsManager();
            Route route = DirectionsManagerImpl.calculateRoute(building, floors , graph, directionsRequest);

            // The result is a new mutable empty list, unlike the immutable one returned when there
            // is no graph.
            if (route == null || route.getSteps() == null) {
                return new ArrayList<>();
            }

            return toFloorPoints(route);
        }
    }

    /**
     * Returns the nearest point of path of current graph to given position.
     *
     * @param zaltarenFloorPoint position to find nearest point of path.
     * @return nearest {@link ZaltarenFloorPoint point} or null if no point found.
     */
    public ZaltarenFloorPoint fitPositionToNearestPath(ZaltarenFloorPoint zaltarenFloorPoint) {
        if (graph == null) {
            return null;
        }
        // The accessible flag comes from the last computeRoute call. Before any call it is false,
        // so the default graph is used.
        return findNearestNode(toPoint(zaltarenFloorPoint), accessible ? graph.accessibleGraph.getNodes() : graph.defaultGraph.getNodes());
    }


}
