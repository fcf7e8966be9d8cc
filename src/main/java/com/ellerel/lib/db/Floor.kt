/*
 * A stored floor row copied field by field from the web Floor. Every field is named like its
 * column, so BeanRow can read and write it by reflection.
 */
package com.ellerel.lib.db

class Floor() : TableInterface {
    override var id = 0
    var place_id = 0
    var building_id = 0
    var number = 0
    var name = ""
    var floor_url = ""
    var floor_width = 0
    var floor_height = 0
    var navi_url = ""
    var navi_width = 0
    var navi_height = 0
    var scale = 0.0
    var angle = 0.0
    var offset_x = 0.0
    var offset_y = 0.0
    var standard_latitude = 0.0

    override val TableName get() = "floors"
    /**
     * getSQLCreateTable joins these entries in map order, and mapOf keeps insertion order, so this
     * order sets the table's column order.
     */
    override val columns
        get() = mapOf(
            "id" to "INTEGER PRIMARY KEY", "place_id" to "INTEGER", "building_id" to "INTEGER", "number" to "INTEGER",
            "name" to "TEXT", "floor_url" to "TEXT", "floor_width" to "INTEGER", "floor_height" to "INTEGER",
            "navi_url" to "TEXT", "navi_width" to "INTEGER", "navi_height" to "INTEGER", "scale" to "REAL",
            "angle" to "REAL", "offset_x" to "REAL", "offset_y" to "REAL", "standard_latitude" to "REAL"
        )

    /**
     * BeanRow copies only the keys of columns. A new field therefore needs an entry there and a
     * line here, or it is neither stored nor filled.
     */
    constructor(web: com.ellerel.lib.web.Floor) : this() {
        id = web.id
        place_id = web.place_id
        building_id = web.building_id
        number = web.number
        name = web.name
        floor_url = web.floor_url
        floor_width = web.floor_width
        floor_height = web.floor_height
        navi_url = web.navi_url
        navi_width = web.navi_width
        navi_height = web.navi_height
        scale = web.scale
        angle = web.angle
        offset_x = web.offset_x
        offset_y = web.offset_y
        standard_latitude = web.standard_latitude
    }
}
