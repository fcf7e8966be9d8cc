/*
 * Maps a CsShopId to the string form of its id property.
 */
package com.ellerel.lib

internal object ShopIdToString : (CsShopId) -> String {
    override fun invoke(id: CsShopId): String {
        return id.id.toString()
    }
}
