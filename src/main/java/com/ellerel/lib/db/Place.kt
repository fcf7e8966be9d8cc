/*
 * A stored mall row built from the web Place. Latitude and longitude become doubles, and
 * last_update is parsed from the server's value. Building one also stamps last_use through touch.
 */
package com.ellerel.lib.db

import app.DispatchHelper
import java.sql.Timestamp

/**
 * 施設 (a mall). last_use orders the stored malls for eviction.
 */
class Place() : TableInterface {
    override var id = 0
    var cs_mall_id = 0
    var code = ""
    var name = ""
    var latitude = 0.0
    var longitude = 0.0
    /**
     * BeanRow stores these as milliseconds and a null as SQL NULL, which reads back as null.
     */
    var last_update: Timestamp? = null
    var last_use: Timestamp? = null

    override val TableName get() = "places"
    override val columns
        get() = mapOf(
            "id" to "INTEGER PRIMARY KEY", "cs_mall_id" to "INTEGER", "code" to "TEXT", "name" to "TEXT",
            "latitude" to "REAL", "longitude" to "REAL", "last_update" to "INTEGER", "last_use" to "INTEGER"
        )

    constructor(web: com.ellerel.lib.web.Place) : this() {
        id = web.id
        cs_mall_id = web.cs_mall_id
        code = web.code
        name = web.name
        latitude = web.latitude.toDouble()
        longitude = web.longitude.toDouble()
        last_update = DispatchHelper.parseTimestamp(web.last_update)
        touch()
    }

    /**
     * Changes only this object. The new last_use reaches the table only when the record is written
     * again.
     */
    fun touch() {
        last_use = DispatchHelper.now()
    }
}
