package es.zaltaren.sdk.communication;

import android.graphics.Bitmap;

import es.zaltaren.sdk.error.CommonErrorConstant;
import es.zaltaren.sdk.model.cartography.Building;
import es.zaltaren.sdk.model.cartography.BuildingInfo;
import es.zaltaren.sdk.model.cartography.CalibrationArea;
import es.zaltaren.sdk.model.cartography.Floor;
import es.zaltaren.sdk.model.cartography.Geofence;
import es.zaltaren.sdk.model.cartography.Poi;
import es.zaltaren.sdk.model.cartography.PoiCategory;
import es.zaltaren.sdk.model.cartography.calibration.Scans;
import es.zaltaren.sdk.model.geofencing.EventAction;
import es.zaltaren.sdk.model.geofencing.EventOccurrence;
import es.zaltaren.sdk.model.organization.OrganizationTheme;
import es.zaltaren.sdk.utils.Handler;
import es.zaltaren.sdk.v1.ZaltarenEvent;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Entry point for the dashboard calls. Every fetch takes a Handler that receives either the data
 * or an error. Deprecated overloads take a Building or an untyped options Map; the newer ones take
 * an identifier String and a CommunicationConfig.
 */
public interface CommunicationManager {

    /**
     * Error codes added to the common ones. The HTTP_* values equal their HTTP status numbers,
     * while SDK-specific codes use the 4011 and 4021 series.
     */
    interface Code extends CommonErrorConstant.Code {
        /**
         * Something went wrong with your request.
         */
        int HTTP_REQUEST_FAILED = 402;

        /**
         * Network problem
         */
        int NETWORK_ERROR = 0x00000000;

        /**
         * HTTP Error code: 400
         */
        int HTTP_BAD_REQUEST = 400;

        /**
         * HTTP Error code: 401
         */
        int HTTP_UNAUTHORIZED = 401;

        /**
         * HTTP Error code: 404
         */
        int HTTP_NOT_FOUND = 404;

        /**
         * HTTP Error code: 500.
         */
        int HTTP_SERVER_ERROR = 500;

        /**
         * The parameters passed into the call are incorrect somehow.
         */
        int INVALID_REQUEST_PARAMETERS = 4011;

        /**
         * The JSON you tried to parse was malformed or not expected.
         */
        int MALFORMED_JSON = 4012;

        /**
         * Codes 4021 and 4022 form the file group, kept apart from the 4011 and 4012 request and
         * JSON group.
         */
        int FILE_NOT_SAVED = 4021;

        int FILE_NOT_FOUND = 4022;
    }

    /**
     * Adds URL and METHOD to the common property keys so a request's address and HTTP method can
     * travel with an error.
     */
    interface PropertyKey extends CommonErrorConstant.PropertyKey {
        String URL = "URL";
        String METHOD = "METHOD";
    }

    /**
     * prefetch positioning information (buildings, floors, maps ...) for building Ids
     *
     * @param buildingIds Ids of the buildings to be downloaded.
     * @param handler     Will receive the fetched data or an error.
     */
    boolean prefetchPositioningInfo(List<String> buildingIds, Handler<String> handler);

    /**
     * prefetch positioning information (buildings, floors, maps ...) for the current user configuration
     *
     * @param handler Will receive the fetched data or an error.
     */
    boolean prefetchPositioningInfo(Handler<String> handler);

    /**
     * prefetch positioning information (buildings, floors, maps ...) for building Ids
     *
     * @param buildingIds Ids of the buildings to be downloaded.
     * @param handler     Will receive the fetched data or an error.
     * @param config      Optional param to configure the methods.
     */
    boolean prefetchPositioningInfo(List<String> buildingIds, CommunicationConfig config, Handler<String> handler);

    /**
     * prefetch positioning information (buildings, floors, maps ...) for the current user configuration
     *
     * @param config  Optional param to configure the methods.
     * @param handler Will receive the fetched data or an error.
     */
    boolean prefetchPositioningInfo(CommunicationConfig config, Handler<String> handler);

    /**
     * Deprecated form that takes options as an untyped Map. The overload with CommunicationConfig
     * takes the same building ids and handler with typed options.
     */
    @Deprecated
    boolean prefetchPositioningInfo(List<String> buildingIds, Map<String, Object> options, Handler<String> handler);

    /**
     * Deprecated Map-options form for the current user configuration; see the CommunicationConfig
     * overload.
     */
    @Deprecated
    boolean prefetchPositioningInfo(Map<String, Object> options, Handler<String> handler);

    /**
     * Authenticate the current user credentials configured when the app was initialized
     *
     * @param handler A handler object with your own implementation.
     */
    boolean validateUserCredentials(Handler<Object> handler);

    /**
     * Logout. Removes user profile from SDK.
     *
     * @param handler A handler object with your own implementation to get notified.
     */
    boolean logout(Handler<Object> handler);

    /**
     * Invalidates the client cache
     */
    void invalidateCache();

    /**
     * Retrieves the list of buildings of the current user.
     *
     * @param handler A handler object with your own implementation to get notified when
     *                data is retrieved or an error happens.
     */
    boolean fetchBuildings(Handler<Collection<Building>> handler);

    /**
     * Retrieves the list of buildings of the current user.
     *
     * @param handler A handler object with your own implementation to get notified when
     *                data is retrieved or an error happens.
     * @param config A communication config object with the method params.
     */
    boolean fetchBuildings(CommunicationConfig config, Handler<Collection<Building>> handler);

    /**
     * Deprecated Map-options form of fetchBuildings; the CommunicationConfig overload takes typed
     * options.
     */
    @Deprecated
    boolean fetchBuildings(Map<String, Object> options, Handler<Collection<Building>> handler);

    /**
     * Retrieves the list of floors of the given building.
     *
     * @param buildingIdentifier The Id of the building you want to retrieve the floor list.
     * @param handler A handler object with your own implementation to get notified when
     *                data is retrieved or an error happens.
     */
    boolean fetchFloorsFromBuilding(String buildingIdentifier, Handler<Collection<Floor>> handler);

    /**
     * Retrieves the list of floors of the given building.
     *
     * @param buildingIdentifier The Id of the building you want to retrieve the floor list.
     * @param handler A handler object with your own implementation to get notified when
     *                data is retrieved or an error happens.
     * @param config A communication config object with the method params.
     */
    boolean fetchFloorsFromBuilding(String buildingIdentifier, CommunicationConfig config, Handler<Collection<Floor>> handler);

    /**
     * Deprecated form that takes the whole Building; the String overload takes only its
     * identifier.
     */
    @Deprecated
    boolean fetchFloorsFromBuilding(Building building, Handler<Collection<Floor>> handler);

    /**
     * Deprecated Building plus Map form; the String and CommunicationConfig overload replaces both
     * arguments.
     */
    @Deprecated
    boolean fetchFloorsFromBuilding(Building building, Map<String, Object> options, Handler<Collection<Floor>> handler);

    /**
     * Retrieves a bitmap map of a given floor.
     *
     * @param floor   Floor containing the id of the floor you want the map.
     * @param handler A handler object with your own implementation to get notified and receive
     *                the Map as a Bitmap.
     */
    boolean fetchMapFromFloor(Floor floor, Handler<Bitmap> handler);

    /**
     * Retrieves a bitmap map of a given floor.
     *
     * @param floor   Floor containing the id of the floor you want the map.
     * @param handler A handler object with your own implementation to get notified and receive
     *                the Map as a Bitmap.
     * @param config A communication config object with the method params.
     */
    boolean fetchMapFromFloor(Floor floor, CommunicationConfig config, Handler<Bitmap> handler);

    /**
     * Deprecated Map-options form of fetchMapFromFloor; the CommunicationConfig overload takes the
     * same floor and handler.
     */
    @Deprecated
    boolean fetchMapFromFloor(Floor floor, Map<String, Object> options, Handler<Bitmap> handler);

    /**
     * Retrieves the indoor POIs for a given building.
     *
     * @param buildingIdentifier Identifier of the building.
     * @param handler    A handler object, to notify success or error.
     */
    boolean fetchIndoorPOIsFromBuilding(String buildingIdentifier, Handler<Collection<Poi>> handler);

    /**
     * Retrieves the indoor POIs for a given building.
     *
     * @param buildingIdentifier Identifier of the building.
     * @param handler    A handler object, to notify success or error.
     * @param config configure the operation.
     */
    boolean fetchIndoorPOIsFromBuilding(String buildingIdentifier, CommunicationConfig config, Handler<Collection<Poi>> handler);

    /**
     * Deprecated Building form of the indoor POI fetch; the String overload takes the building
     * identifier.
     */
    @Deprecated
    boolean fetchIndoorPOIsFromBuilding(Building building, Handler<Collection<Poi>> handler);

    /**
     * Deprecated Building plus Map form of the indoor POI fetch; see the String and
     * CommunicationConfig overload.
     */
    @Deprecated
    boolean fetchIndoorPOIsFromBuilding(Building building, Map<String, Object> options, Handler<Collection<Poi>> handler);

    /**
     * Retrieves the Outdoor POIs for a given building.
     *
     * @param buildingIdentifier Identifier of the building.
     * @param handler    A handler object, to notify success or error.
     */
    boolean fetchOutdoorPOIsFromBuilding(String buildingIdentifier, Handler<Collection<Poi>> handler);

    /**
     * Retrieves the Outdoor POIs for a given building.
     *
     * @param buildingIdentifier Identifier of the building.
     * @param handler    A handler object, to notify success or error.
     * @param config to configure the call.
     */
    boolean fetchOutdoorPOIsFromBuilding(String buildingIdentifier, CommunicationConfig config, Handler<Collection<Poi>> handler);

    /**
     * Deprecated Building form of the outdoor POI fetch; the String overload takes the building
     * identifier.
     */
    @Deprecated
    boolean fetchOutdoorPOIsFromBuilding(Building building, Handler<Collection<Poi>> handler);

    /**
     * Deprecated Building plus Map form of the outdoor POI fetch; see the String and
     * CommunicationConfig overload.
     */
    @Deprecated
    boolean fetchOutdoorPOIsFromBuilding(Building building, Map<String, Object> options, Handler<Collection<Poi>> handler);

    /**
     * Retrieves all the POIs of the current user.
     *
     * @param handler    A handler object, to notify success or error.
     */
    boolean fetchAllPOIsFromUser(Handler<Collection<Poi>> handler);

    /**
     * Retrieves all the POIs of the current user.
     *
     * @param config to configure the call.
     * @param handler    A handler object, to notify success or error.
     */
    boolean fetchAllPOIsFromUser(CommunicationConfig config, Handler<Collection<Poi>> handler);

    /**
     * Retrieves the geofences for a given building.
     *
     * @param building The building whose geofences are retrieved.
     * @param handler    A handler object, to notify success or error.
     */
    boolean fetchGeofencesFromBuilding(Building building, Handler<List<Geofence>> handler);

    /**
     * Retrieves the geofences for a given building.
     *
     * @param building The building whose geofences are retrieved.
     * @param config to configure the call.
     * @param handler    A handler object, to notify success or error.
     */
    boolean fetchGeofencesFromBuilding(Building building, CommunicationConfig config, Handler<List<Geofence>> handler);

    /**
     * Deprecated Map-options form of the geofence fetch. Unlike the POI fetches, every geofence
     * overload, including the newer one, still takes a Building.
     */
    @Deprecated
    boolean fetchGeofencesFromBuilding(Building building, Map<String, Object> options, Handler<List<Geofence>> handler);

    /**
     * Retrieves the PoiCategories for the current user organization.
     *
     * @param handler A handler object with your own implementation to get notified when
     *                data is retrieved or an error happens.
     */
    boolean fetchPoiCategories(Handler<Collection<PoiCategory>> handler);

    /**
     * Retrieves the PoiCategories for the current user organization.
     *
     * @param handler A handler object with your own implementation to get notified when
     *                data is retrieved or an error happens.
     * @param config configures the call.
     */
    boolean fetchPoiCategories(CommunicationConfig config, Handler<Collection<PoiCategory>> handler);

    /**
     * Deprecated Map-options form of fetchPoiCategories; the CommunicationConfig overload takes
     * typed options.
     */
    @Deprecated
    boolean fetchPoiCategories(Map<String, Object> options, Handler<Collection<PoiCategory>> handler);

    /**
     * Retrieves the width of the rails of a building.
     *
     * @param buildingIdentifier Building identifier.
     * @param handler Object which will receive the width of the building rail as a float or an error.
     */
    boolean fetchRailWidth(String buildingIdentifier, Handler<Float> handler);

    /**
     * Deprecated Building form of fetchRailWidth; the String overload takes the building
     * identifier.
     */
    @Deprecated
    boolean fetchRailWidth(Building building, Handler<Float> handler);

    /**
     * Sets the rail width for the building with the given identifier. The handler gets an Object
     * on success or an error.
     */
    boolean updateRailWidth(String buildingIdentifier, float width, Handler<Object> handler);

    /**
     * Deprecated Building form of updateRailWidth; the String overload takes the building
     * identifier.
     */
    @Deprecated
    boolean updateRailWidth(Building building, float width, Handler<Object> handler);

    /**
     * Downloads the Zaltaren events of a building.
     *
     * @param buildingId Identifier of the building.
     * @param handler    A handler object with your own implementation, to notify success or error.
     */
    boolean fetchEventsFromBuilding(String buildingId, Handler<Collection<ZaltarenEvent>> handler);

    /**
     * Downloads the Zaltaren events of a building.
     *
     * @param buildingId   Identifier of the building.
     * @param handler      A handler object with your own implementation, to notify success or error.
     * @param communicationConfig Configure fetch policy and other communication options.
     */
    boolean fetchEventsFromBuilding(String buildingId, CommunicationConfig communicationConfig, Handler<Collection<ZaltarenEvent>> handler);

    /**
     * Downloads the Zaltaren events of a building.
     *
     * @param building    The Building whose Events are to be downloaded.
     * @param handler A handler object with your own implementation, to notify success or error.
     */
    @Deprecated
    boolean fetchEventsFromBuilding(Building building, Handler<Collection<ZaltarenEvent>> handler);

    /**
     * Downloads the Zaltaren events of a building.
     *
     * @param building    The Building whose Events are to be downloaded.
     * @param handler A handler object with your own implementation, to notify success or error.
     * @param options Additional optional information to configure the method.
     */
    @Deprecated
    boolean fetchEventsFromBuilding(Building building, Map<String, Object> options, Handler<Collection<ZaltarenEvent>> handler);

    /**
     * Reports that an event was seen.
     *
     * @param event       The seen Event.
     * @param handler A handler object with your own implementation, to notify success or error.
     */
    @Deprecated
    boolean eventSeen(ZaltarenEvent event, Handler<EventOccurrence> handler);

    /**
     * Reports that an event was seen.
     *
     * @param event       The seen Event.
     * @param additionalData Dictionary of additional custom data.
     * @param handler A handler object with your own implementation, to notify success or error.
     */
    @Deprecated
    boolean eventSeen(ZaltarenEvent event, Map<String, Object> additionalData, Handler<EventOccurrence> handler);

    /**
     * Reports that an event occurrence was converted.
     *
     * @param event       The event occurrence.
     * @param handler A handler object with your own implementation, to notify success or error.
     */
    @Deprecated
    boolean eventConverted(EventOccurrence event, Handler<EventOccurrence> handler);

    /**
     * Reports that an event occurrence was converted.
     *
     * @param event       The event occurrence.
     * @param additionalData Dictionary of additional custom data.
     * @param handler A handler object with your own implementation, to notify success or error.
     */
    @Deprecated
    boolean eventConverted(EventOccurrence event, Map<String, Object> additionalData, Handler<EventOccurrence> handler);

    /**
     * Reports that an event occurrence was clicked.
     *
     * @param event       The event occurrence.
     * @param handler A handler object with your own implementation, to notify success or error.
     */
    @Deprecated
    boolean eventClicked(EventOccurrence event, Handler<EventOccurrence> handler);

    /**
     * Reports that an event occurrence was clicked.
     *
     * @param event       The event occurrence.
     * @param additionalData Dictionary of additional custom data.
     * @param handler A handler object with your own implementation, to notify success or error.
     */
    @Deprecated
    boolean eventClicked(EventOccurrence event, Map<String, Object> additionalData, Handler<EventOccurrence> handler);

    /**
     * Create the event occurrence.
     *
     * @param event       The zaltaren event.
     * @param handler A handler object with your own implementation, to notify success or error.
     */
    boolean createOccurrenceForEvent(ZaltarenEvent event, Handler<EventOccurrence> handler);

    /**
     * Cancel or converts an occurrence.
     *
     * @param occurrence The Occurrence to be updated.
     * @param eventAction With one of the event actions to cancel or convert the occurrence.
     * @param handler a handler object, to notify success or error.
     */
    boolean updateOccurrence(EventOccurrence occurrence, EventAction eventAction, Handler<EventOccurrence> handler);

    /**
     * Used to fetch the icon of a PoiCategory.
     *
     * @param poiCategory The category whose icon is fetched.
     * @param selected whether the selected version of the icon is fetched.
     * @param handler   A handler object with your own implementation, to notify success or error.
     */
    boolean fetchPoiCategoryIcon(PoiCategory poiCategory, boolean selected, Handler<Bitmap> handler);

    /**
     * Used to fetch the icon of a PoiCategory.
     *
     * @param poiCategory The category whose icon is fetched.
     * @param selected whether the selected version of the icon is fetched.
     * @param options to configure the call.
     * @param handler   A handler object with your own implementation, to notify success or error.
     */
    boolean fetchPoiCategoryIcon(PoiCategory poiCategory, boolean selected, CommunicationConfig options, Handler<Bitmap> handler);

    /**
     * Used to fetch the normal icon of a PoiCategory.
     *
     * @param poiCategory The category whose icon is fetched.
     * @param handler   A handler object with your own implementation, to notify success or error.
     */
    @Deprecated
    boolean fetchPoiCategoryIconNormal(PoiCategory poiCategory, Handler<Bitmap> handler);

    /**
     * Used to fetch the selected icon of a PoiCategory.
     *
     * @param poiCategory The category whose icon is fetched.
     * @param handler   A handler object with your own implementation, to notify success or error.
     */
    @Deprecated
    boolean fetchPoiCategoryIconSelected(PoiCategory poiCategory, Handler<Bitmap> handler);

    /**
     * Used to fetch the normal icon of a PoiCategory.
     *
     * @param poiCategory The category whose icon is fetched.
     * @param options Additional optional information to configure the method.
     * @param handler   A handler object with your own implementation, to notify success or error.
     */
    @Deprecated
    boolean fetchPoiCategoryIconNormal(PoiCategory poiCategory, Map<String, Object> options, Handler<Bitmap> handler);

    /**
     * Used to fetch the selected icon of a PoiCategory.
     *
     * @param poiCategory The category whose icon is fetched.
     * @param options Additional optional information to configure the method.
     * @param handler   A handler object with your own implementation, to notify success or error.
     */
    @Deprecated
    boolean fetchPoiCategoryIconSelected(PoiCategory poiCategory, Map<String, Object> options, Handler<Bitmap> handler);

    /**
     * Returns the current HttpRequestExecutor, which can be used to make customized http requests.
     */
    HttpRequestExecutor getHttpRequestExecutor();

    /**
     * Retrieves the OrganizationTheme.
     *
     * @param handler The `Handler` instance to use for data retrieved from this function.
     */
    boolean fetchOrganizationTheme(Handler<OrganizationTheme> handler);

    /**
     * Returns the list of calibration areas for the given building and floor.
     */
    @Deprecated
    boolean fetchCalibratedArea(Building building, Floor mFloor, Handler<Collection<CalibrationArea>> handler);

    /**
     * Deprecated fetch of calibration Wi-Fi scans for one building and floor, delivered as Scans.
     */
    @Deprecated
    boolean fetchCalibrationWifiScans(Building building, Floor mFloor, Handler<Scans> handler);

    /**
     * Deprecated fetch of calibration BLE scans for one building and floor, delivered as Scans.
     */
    @Deprecated
    boolean fetchCalibrationBleScans(Building building, Floor mFloor, Handler<Scans> handler);

    /**
     * Returns the BuildingInfo for the given building identifier.
     */
    boolean fetchBuildingInfo(String buildingIdentifier, Handler<BuildingInfo> handler);

    /**
     * Returns the BuildingInfo for the given building.
     */
    @Deprecated
    boolean fetchBuildingInfo(Building building, Handler<BuildingInfo> handler);

    /**
     * Returns the BuildingInfo for the given building identifier.
     */
    boolean fetchBuildingInfo(String buildingIdentifier, CommunicationConfig communicationConfig, Handler<BuildingInfo> handler);

   /**
     * Returns the BuildingInfo for the given building.
     */
    @Deprecated
    boolean fetchBuildingInfo(Building building, Map<String, Object> options, Handler<BuildingInfo> handler);
}
