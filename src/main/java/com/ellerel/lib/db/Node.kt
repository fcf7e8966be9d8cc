/*
 * A stored route-graph node copied from the web Node. Its field names match its columns, which
 * BeanRow reflects on.
 */
package com.ellerel.lib.db

/**
 * A point of the route graph; facility_id is set on the nodes of facilities.
 */
class Node() : TableInterface {
    override var id = 0
    /**
     * Stored by BeanRow as 0 or 1, and read back as true only for 1.
     */
    var barrier_free = false
    var floor_id = 0
    /**
     * Because it is nullable, BeanRow writes SQL NULL for null and reads NULL back as null rather
     * than 0.
     */
    var facility_id: Int? = null
    var point_type = 0
    var x = 0
    var y = 0
    var place_id = 0

    override val TableName get() = "nodes"
    override val columns
        get() = mapOf(
            "id" to "INTEGER PRIMARY KEY", "barrier_free" to "INTEGER", "floor_id" to "INTEGER",
            "facility_id" to "INTEGER", "point_type" to "INTEGER", "x" to "INTEGER", "y" to "INTEGER",
            "place_id" to "INTEGER"
        )

    constructor(web: com.ellerel.lib.web.Node) : this() {
        id = web.id
        barrier_free = web.barrier_free
        floor_id = web.floor_id
        facility_id = web.facility_id
        point_type = web.point_type
        x = web.x
        y = web.y
        place_id = web.place_id
    }
}
