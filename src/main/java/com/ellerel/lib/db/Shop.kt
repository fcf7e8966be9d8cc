/*
 * A stored shop row copied from the web Shop, holding cs_shop_id beside its own id. Its field
 * names match the columns that BeanRow reflects on.
 */
package com.ellerel.lib.db

class Shop() : TableInterface {
    override var id = 0
    var cs_shop_id = 0
    var place_id = 0
    var shop_name = ""

    override val TableName get() = "shops"
    override val columns
        get() = mapOf("id" to "INTEGER PRIMARY KEY", "cs_shop_id" to "INTEGER", "place_id" to "INTEGER", "shop_name" to "TEXT")

    constructor(web: com.ellerel.lib.web.Shop) : this() {
        id = web.id
        cs_shop_id = web.cs_shop_id
        place_id = web.place_id
        shop_name = web.shop_name
    }
}
