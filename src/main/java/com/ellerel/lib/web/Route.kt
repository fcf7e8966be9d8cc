/*
 * Holds a route on one floor as a list of node ids.
 */
package com.ellerel.lib.web

data class Route (
    val floor_id: Int,
    val node_ids: List<Int>
)
