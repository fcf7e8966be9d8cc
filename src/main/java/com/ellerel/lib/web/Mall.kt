package com.ellerel.lib.web

/**
 * Mall: フロア情報
 */
internal data class Mall(
    val building: List<Building>,
    val floor: List<Floor>,
    val node: List<Node>,
    val place: Place,
    val section: List<Section>,
    val shop: List<Shop>
)
