package com.ellerel.lib

/**
 * Floors named by building id and floor number instead of floor id.
 */
class BuildingIdsFloorNumbers(val list: List<BuildingIdFloorNumber>) {
    class BuildingIdFloorNumber(val buildingId: Int, val floorNumber: Int)
}
