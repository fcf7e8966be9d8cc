package com.ellerel.lib.web

/**
 * ノード
 */
data class Node(
    val barrier_free: Boolean,
    val floor_id: Int,
    val facility_id: Int?,
    val point_type: Int,
    val id: Int,
    val x: Int,
    val y: Int,
    val place_id: Int
)
