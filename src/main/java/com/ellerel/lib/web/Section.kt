/*
 * Holds a section's x/y position and the ids tying it to its place, floor, node and shop.
 */
package com.ellerel.lib.web

data class Section (
    val id: Int,
    val x: Int,
    val y: Int,
    val place_id: Int,
    val floor_id: Int,
    val node_id: Int,
    val section_id: String,
    val shop_id: Int
)
