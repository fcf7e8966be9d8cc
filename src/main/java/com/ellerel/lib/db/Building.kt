/*
 * A stored building row copied field by field from the web Building. Its field names equal its
 * column names, which BeanRow's reflection relies on.
 */
package com.ellerel.lib.db

class Building() : TableInterface {
    override var id = 0
    var name = ""
    var place_id = 0

    override val TableName get() = "buildings"
    override val columns get() = mapOf("id" to "INTEGER PRIMARY KEY", "name" to "TEXT", "place_id" to "INTEGER")

    constructor(web: com.ellerel.lib.web.Building) : this() {
        id = web.id
        name = web.name
        place_id = web.place_id
    }
}
