package es.zaltaren.sdk.internal.util;

import es.zaltaren.sdk.model.cartography.Building;
import es.zaltaren.sdk.model.cartography.Floor;
import es.zaltaren.sdk.model.location.BeaconFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Static readers for building custom fields. Every value is cast to String, so a non-String value
 * throws ClassCastException.
 */
public class BuildingCustomFieldsUtils {

    private static final String LOG_TAG = "BuildingCustomFieldsUtils";

    private BuildingCustomFieldsUtils() {
    }

    /**
     * Gets a List of beacon filters from building custom fields with key "beacons_uuids".
     * If {@param building} has no such custom field, returns an empty list.
     */
    public static List<BeaconFilter> getBeaconFiltersFromCustomFields(Building building) {
        String beaconsUUIDs = (String) building.getCustomFields().get("beacons_uuids");
        if (beaconsUUIDs == null) {
            return Collections.emptyList();
        }

        // Entries are comma separated. A blank entry fails UUID parsing below and is skipped, not
        // added.
        String[] explodedBeaconsUUIDs = beaconsUUIDs.split(",");
        List<BeaconFilter> beaconFilters = new ArrayList<>();
        for(String uuid : explodedBeaconsUUIDs) {
            try {
                // Surrounding spaces would make UUID parsing fail, so they are trimmed first.
                uuid = uuid.trim().toLowerCase();
                // Handle UUID strings without '-' separators.
                if (!uuid.contains("-")) {
                    // "0123456789abcdef0123456789abcdef" becomes
                    // "01234567-89ab-cdef-0123-456789abcdef". The last group takes every remaining
                    // hex digit, and UUID.fromString then decides whether the result is valid.
                    uuid = uuid.replaceFirst(
                            "(\\p{XDigit}{8})(\\p{XDigit}{4})(\\p{XDigit}{4})(\\p{XDigit}{4})(\\p{XDigit}+)",
                            "$1-$2-$3-$4-$5");
                }
                // UUID.fromString will throw an IllegalArgumentException
                // if the UUID format is invalid.
                UUID uuidValue = UUID.fromString(uuid);
                // The filter holds the canonical lowercase form from UUID.toString, not the raw
                // entry.
                beaconFilters.add(
                        new BeaconFilter.Builder()
                                .uuid(uuidValue.toString())
                                .build());
            } catch (IllegalArgumentException e) {
                // Invalid UUIDs are skipped.
            }
        }
        return beaconFilters;

    }

    /**
     * Get a list with all the beacon filters found in a list of buildings, using each building's
     * customFields. Each building has a field with key "beacons_uuids", which must be a list
     * with comma-separated UUIDs in string format. Each item corresponds to a uuid beacon filter.
     * Majors, minors or manufacturer ID are not supported in this method.
     */
    public static List<BeaconFilter> getBeaconFiltersFromCustomFields(
            List<Building> buildings) {
        // Filters keep building order. A UUID shared by several buildings appears once per
        // building.
        List<BeaconFilter> beaconFilters = new ArrayList<>();
        for (Building building : buildings) {
            beaconFilters.addAll(getBeaconFiltersFromCustomFields(building));
        }
        return beaconFilters;
    }

    /**
     * Get the custom field named "gps_default_floor_id", if present. The returned floor id has
     * the following guarantees:
     *  - It will be a floor present in the list that {@param floors} represents.
     *  - If "gps_default_floor_id" is present in {@param floors}, it returns its content. Otherwise
     *  it returns the id of the first floor with level 0. If there are no floors with level 0,
     *  it returns the first floor present in {@param floors}.
     */
    public static String getGpsDefaultFloorIdFromCustomFields(Building inBuilding, List<Floor> floors) {
        // This is null when the field is absent; equals(null) is false, so the code falls through
        // to the level-0 search.
        String MCFDefaultFloor = (String) inBuilding.getCustomFields().get("gps_default_floor_id");
        boolean existsMCFDefaultFloorInList = false;
        for (Floor floor : floors) {
            if (floor.getIdentifier().equals(MCFDefaultFloor)) {
                existsMCFDefaultFloorInList = true;
                break;
            }
        }
        if (existsMCFDefaultFloorInList) {
            return MCFDefaultFloor;
        }

        // Picks the first level-0 floor in list order, not the lowest identifier.
        for (Floor floor : floors) {
            if (floor.getLevel() == 0) {
                return floor.getIdentifier();
            }
        }
        // An empty floors list throws IndexOutOfBoundsException here.
        return floors.get(0).getIdentifier();
    }

    /**
     * Return true if the building has a custom field "is_movable" set to "true". Returns false
     * if such custom field is absent or has has a value different to "true".
     */
    public static boolean isMovable(Building building) {
        Map customFields = building.getCustomFields();
        // A present key must map to a non-null String, since its value is dereferenced below.
        if (!customFields.containsKey("is_movable")) {
            return false;
        }

        String isMovable = (String) customFields.get("is_movable");
        return isMovable.equalsIgnoreCase("true");
    }

    /**
     * Return true if the building has a custom field "positioning_mode" set to "power_proximity". Returns false
     * if such custom field is absent or has has a value different to "power_proximity".
     */
    public static boolean isPowerProximity(Building building) {
        Map customFields = building.getCustomFields();
        // As with is_movable, a present key must map to a non-null String.
        if (!customFields.containsKey("positioning_mode")) {
            return false;
        }

        String powerProximity = (String) customFields.get("positioning_mode");
        return powerProximity.equalsIgnoreCase("power_proximity");
    }

    /**
     * Check if WiFi virtual MAC is supported on this platform. This is done if the building
     * contains the custom field "wifi_virtual_mac_support", where its value corresponds to a
     * String representation of a boolean.
     * If such custom field is absent, false is returned.
     */
    public static boolean isWifiVirtualMacSupportEnabled(Building building) {
        // get() is null-checked here, so an absent key and a null value both give false.
        String field = (String) building.getCustomFields().get("wifi_virtual_mac_support");
        if (field == null) {
            return false;
        }
        return field.equalsIgnoreCase("true");
    }

    /**
     * Check if BLE floor classifier should be used. If no custom fields present, returns true.
     * If the custom field is {@code use_ble_floor_classifier=false} a false is returned, otherwise
     * it returns true.
     */
    public static boolean useBleFloorClassifier(Building building) {
        // Only "false", in any case, disables the classifier. Values such as "no" or "0" keep it
        // on. A present key must map to a non-null String.
        if (!building.getCustomFields().containsKey("use_ble_floor_classifier")) {
            return true;
        } else {
            String value = (String) building.getCustomFields().get("use_ble_floor_classifier");
            return !value.equalsIgnoreCase("false");
        }
    }

    /**
     * Check if GPS is allowed. If no custom fields present, returns true.
     * If the custom field is {@code use_gps=false} a false is returned, otherwise
     * it returns true.
     */
    public static boolean useGps(Building building) {
        // Same rule as the BLE classifier flag: only "false", in any case, turns GPS off.
        if (!building.getCustomFields().containsKey("use_gps")) {
            return true;
        } else {
            String value = (String) building.getCustomFields().get("use_gps");
            return !value.equalsIgnoreCase("false");
        }
    }

    /**
     * Check if WiFi floor classifier should be used. If no custom fields present, returns true.
     * If the custom field is {@code use_wifi_floor_classifier=false} a false is returned, otherwise
     * it returns true.
     */
    public static boolean useWifiFloorClassifier(Building building) {
        // Same rule as the BLE classifier flag: only "false", in any case, turns the Wi-Fi
        // classifier off.
        if (!building.getCustomFields().containsKey("use_wifi_floor_classifier")) {
            return true;
        } else {
            String value = (String) building.getCustomFields().get("use_wifi_floor_classifier");
            return !value.equalsIgnoreCase("false");
        }
    }
}
