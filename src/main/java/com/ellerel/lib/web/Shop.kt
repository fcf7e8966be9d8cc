/*
 * Ties a shop name and cs_shop_id to a place through place_id.
 */
package com.ellerel.lib.web

data class Shop (
    val id: Int,
    val cs_shop_id: Int,
    val place_id: Int,
    val shop_name: String
)
