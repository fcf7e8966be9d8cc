package com.ellerel.lib

/**
 * A shop id of the content server, which the map data maps to its own shop id.
 */
data class CsShopId(val id: Int) {
    companion object {
        @JvmStatic
        fun contains(ids: List<CsShopId>, id: Int): Boolean = ids.any { it.id == id }
    }
}
