package com.ellerel.lib.db

/**
 * A floor as the positioning engine names it: its building and floor id.
 */
class ZaltarenFloor : TableInterface {
    override var id = 0
    var building_id = ""

    override val TableName get() = "zaltaren_floors"
    override val columns get() = mapOf("id" to "INTEGER", "building_id" to "TEXT")
}
