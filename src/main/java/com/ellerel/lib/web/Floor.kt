package com.ellerel.lib.web

/**
 * フロア: the map image, the route image, and how latitude and longitude turn into map pixels
 * (scale, angle in radians, offsets, standard latitude in degrees)
 */
data class Floor(
    val id: Int,
    val place_id: Int,
    val building_id: Int,
    val number: Int,
    val name: String,
    val floor_url: String,
    val floor_width: Int,
    val floor_height: Int,
    val navi_url: String,
    val navi_width: Int,
    val navi_height: Int,
    val scale: Double,
    val angle: Double,
    val offset_x: Double,
    val offset_y: Double,
    val standard_latitude: Double
)
