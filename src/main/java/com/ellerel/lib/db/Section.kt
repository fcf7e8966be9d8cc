package com.ellerel.lib.db

/**
 * A shop's area on a floor: its pin at x, y and the route node in front of it.
 */
class Section() : TableInterface {
    override var id = 0
    var x = 0
    var y = 0
    var place_id = 0
    var floor_id = 0
    var node_id = 0
    var section_id = ""
    var shop_id = 0

    override val TableName get() = "sections"
    override val columns
        get() = mapOf(
            "id" to "INTEGER PRIMARY KEY", "x" to "INTEGER", "y" to "INTEGER", "place_id" to "INTEGER",
            "floor_id" to "INTEGER", "node_id" to "INTEGER", "section_id" to "TEXT", "shop_id" to "INTEGER"
        )

    constructor(web: com.ellerel.lib.web.Section) : this() {
        id = web.id
        x = web.x
        y = web.y
        place_id = web.place_id
        floor_id = web.floor_id
        node_id = web.node_id
        section_id = web.section_id
        shop_id = web.shop_id
    }
}
