package com.ellerel.lib

/**
 * What gets a pin on the drawn floors: shops by content-server id, and facilities by facility id.
 */
class CsPinIds @JvmOverloads constructor(
    val csShopIds: List<CsShopId> = emptyList(),
    val facilityIds: List<Int> = emptyList()
)
